/*
 * Parceler wrapper that writes a Question into an Android Parcel and rebuilds it, sharing one
 * IdentityCollection per top-level pass so repeated objects are written once and read back as the
 * same instance. write and read share a fixed field order: options, correctOptionIndex,
 * correctAnswer, the TLObject children, then hasChildren, sortOrder, name, errorMessage, ID, type
 * and body. read always creates a plain Question, so subclass fields such as
 * MultipleChoiceQuestion's answer texts are not carried by this wrapper.
 */
package com.lorlevik.tengugo.model.question;

import android.os.Parcelable;

import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.TLObject$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Question$$Parcelable implements Parcelable, ParcelWrapper<com.lorlevik.tengugo.model.question.Question> {

    /**
     * Android looks this static field up by name to rebuild the wrapper.
     */
    public static final Question$$Parcelable.Creator$$5 CREATOR = new Question$$Parcelable.Creator$$5();
    private com.lorlevik.tengugo.model.question.Question question$$0;

    public Question$$Parcelable(com.lorlevik.tengugo.model.question.Question question$$2) {
        question$$0 = question$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new identity map for every top-level write.
        write(question$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An object already in the map is written as its id alone. Otherwise it is registered, and its
     * new id is written followed by every field.
     */
    public static void write(com.lorlevik.tengugo.model.question.Question question$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = (identityMap$$0.getKey(question$$1));
        if ((identity$$0 != -1)) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(question$$1));
            // A null list is written as -1. A list of three strings is written as 3 followed by
            // the three strings.
            if ((question$$1.options == null)) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(question$$1.options.size());
                for (java.lang.String string$$0 : question$$1.options) {
                    parcel$$1.writeString(string$$0);
                }
            }
            parcel$$1.writeInt(question$$1.correctOptionIndex);
            parcel$$1.writeString(question$$1.correctAnswer);
            if ((TLObject$$PackageHelper.accessTLObject$FG$children(question$$1) == null)) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$children(question$$1).size());
                // Each child is written through TLObject$$Parcelable with the same map, so a child
                // already written in this pass is reduced to its id.
                for (com.lorlevik.tengugo.model.TLObject tLObject$$1 : (ArrayList<TLObject>) TLObject$$PackageHelper.accessTLObject$FG$children(question$$1)) {
                    com.lorlevik.tengugo.model.TLObject$$Parcelable.write(tLObject$$1, parcel$$1, flags, identityMap$$0);
                }
            }
            // Stored as 1 or 0; read treats only 1 as true.
            parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$hasChildren(question$$1) ? 1 : 0);
            parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$sortOrder(question$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$name(question$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$errorMessage(question$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$ID(question$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$type(question$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$body(question$$1));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.lorlevik.tengugo.model.question.Question getParcel() {
        return question$$0;
    }

    /**
     * Mirrors write. A known id returns the existing instance; a new id builds a Question and
     * reads its fields in write's order.
     */
    public static com.lorlevik.tengugo.model.question.Question read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        com.lorlevik.tengugo.model.question.Question question$$3;
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved id with no finished instance cannot be resolved, so reading stops with an
            // exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            question$$3 = ((com.lorlevik.tengugo.model.question.Question) identityMap$$1.get(identity$$1));
        } else {
            // The instance is stored under its id before its fields are read, so a child that
            // points back to it gets this same object.
            int reservation$$0 = identityMap$$1.reserve();
            question$$3 = new com.lorlevik.tengugo.model.question.Question();
            identityMap$$1.put(reservation$$0, question$$3);
            int int$$1 = parcel$$2.readInt();
            java.util.ArrayList<java.lang.String> arrayList$$1;
            // A negative count is write's marker for a null list.
            if ((int$$1 < 0)) {
                arrayList$$1 = null;
            } else {
                arrayList$$1 = new java.util.ArrayList<java.lang.String>(int$$1);
                for (int int$$2 = 0; (int$$2 < int$$1); int$$2++) {
                    java.lang.String string$$1 = parcel$$2.readString();
                    arrayList$$1.add(string$$1);
                }
            }
            question$$3.options = arrayList$$1;
            // Taken from the same position write used, right after the options list.
            question$$3.correctOptionIndex = parcel$$2.readInt();
            question$$3.correctAnswer = parcel$$2.readString();
            int int$$3 = parcel$$2.readInt();
            java.util.ArrayList<com.lorlevik.tengugo.model.TLObject> arrayList$$2;
            if ((int$$3 < 0)) {
                arrayList$$2 = null;
            } else {
                arrayList$$2 = new java.util.ArrayList<com.lorlevik.tengugo.model.TLObject>(int$$3);
                for (int int$$4 = 0; (int$$4 < int$$3); int$$4++) {
                    com.lorlevik.tengugo.model.TLObject tLObject$$3 = com.lorlevik.tengugo.model.TLObject$$Parcelable.read(parcel$$2, identityMap$$1);
                    arrayList$$2.add(tLObject$$3);
                }
            }
            // The children list goes in before the other TLObject fields because write put it
            // first.
            TLObject$$PackageHelper.accessTLObject$FS$children(question$$3, arrayList$$2);
            TLObject$$PackageHelper.accessTLObject$FS$hasChildren(question$$3, (parcel$$2.readInt() == 1));
            TLObject$$PackageHelper.accessTLObject$FS$sortOrder(question$$3, parcel$$2.readInt());
            TLObject$$PackageHelper.accessTLObject$FS$name(question$$3, parcel$$2.readString());
            TLObject$$PackageHelper.accessTLObject$FS$errorMessage(question$$3, parcel$$2.readString());
            TLObject$$PackageHelper.accessTLObject$FS$ID(question$$3, parcel$$2.readString());
            TLObject$$PackageHelper.accessTLObject$FS$type(question$$3, parcel$$2.readString());
            TLObject$$PackageHelper.accessTLObject$FS$body(question$$3, parcel$$2.readString());
        }
        return question$$3;
    }

    public static final class Creator$$5 implements Parcelable.Creator<Question$$Parcelable> {


        @Override
        public Question$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A fresh map here matches the fresh map used by writeToParcel.
            return new com.lorlevik.tengugo.model.question.Question$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Question$$Parcelable[] newArray(int size) {
            return new Question$$Parcelable[size];
        }
    }

}
