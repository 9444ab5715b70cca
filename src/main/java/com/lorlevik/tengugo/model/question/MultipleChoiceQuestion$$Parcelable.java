/*
 * Flattens a MultipleChoiceQuestion into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an object reached twice in one pass is written once and read back as
 * the same instance. writeToParcel and the Creator each start a fresh IdentityCollection and hand
 * it to the static write and read, which pass it on to TLObject$$Parcelable for every child. write
 * emits the four answer texts, then the Question fields, then the TLObject fields, and read
 * consumes them in exactly that order, so a change to one sequence must be mirrored in the other.
 */
package com.lorlevik.tengugo.model.question;

import android.os.Parcelable;

import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.TLObject$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MultipleChoiceQuestion$$Parcelable implements Parcelable, ParcelWrapper<com.lorlevik.tengugo.model.question.MultipleChoiceQuestion> {

    /**
     * Android looks this static field up by name to recreate the wrapper from a Parcel.
     */
    public static final MultipleChoiceQuestion$$Parcelable.Creator$$4 CREATOR = new MultipleChoiceQuestion$$Parcelable.Creator$$4();
    /**
     * The wrapped question; it is set by the constructor and returned unchanged by getParcel.
     */
    private com.lorlevik.tengugo.model.question.MultipleChoiceQuestion multipleChoiceQuestion$$0;

    public MultipleChoiceQuestion$$Parcelable(com.lorlevik.tengugo.model.question.MultipleChoiceQuestion multipleChoiceQuestion$$2) {
        multipleChoiceQuestion$$0 = multipleChoiceQuestion$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new identity map per top-level write, so ids start afresh for each parcel.
        write(multipleChoiceQuestion$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Each object begins with an int. If the object was already written earlier in this pass, that
     * int is its earlier id and nothing follows. Otherwise it is a newly assigned id followed by
     * every field.
     */
    public static void write(com.lorlevik.tengugo.model.question.MultipleChoiceQuestion multipleChoiceQuestion$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey yields -1 for an object that is not in the map yet.
        int identity$$0 = (identityMap$$0.getKey(multipleChoiceQuestion$$1));
        if ((identity$$0 != -1)) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the object and returns its new id; read relies on the same numbering
            // to find the instance again.
            parcel$$1.writeInt(identityMap$$0.put(multipleChoiceQuestion$$1));
            parcel$$1.writeString(multipleChoiceQuestion$$1.answer1_Text);
            parcel$$1.writeString(multipleChoiceQuestion$$1.answer2_Text);
            // answer4 is written before answer3, and read takes them in the same order, so the two
            // sequences must stay aligned.
            parcel$$1.writeString(multipleChoiceQuestion$$1.answer4_Text);
            parcel$$1.writeString(multipleChoiceQuestion$$1.answer3_Text);
            // A null list is written as length -1 so read can restore null. An empty list is
            // written as 0 and comes back as an empty list.
            if ((multipleChoiceQuestion$$1.options == null)) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(multipleChoiceQuestion$$1.options.size());
                for (java.lang.String string$$0 : multipleChoiceQuestion$$1.options) {
                    parcel$$1.writeString(string$$0);
                }
            }
            parcel$$1.writeInt(multipleChoiceQuestion$$1.correctOptionIndex);
            parcel$$1.writeString(multipleChoiceQuestion$$1.correctAnswer);
            if ((TLObject$$PackageHelper.accessTLObject$FG$children(multipleChoiceQuestion$$1) == null)) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$children(multipleChoiceQuestion$$1).size());
                // Children go through TLObject$$Parcelable with the same identity map, so a child
                // already written in this pass costs only its id.
                for (com.lorlevik.tengugo.model.TLObject tLObject$$1 : (ArrayList<TLObject>) TLObject$$PackageHelper.accessTLObject$FG$children(multipleChoiceQuestion$$1)) {
                    com.lorlevik.tengugo.model.TLObject$$Parcelable.write(tLObject$$1, parcel$$1, flags, identityMap$$0);
                }
            }
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$hasChildren(multipleChoiceQuestion$$1) ? 1 : 0);
            parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$sortOrder(multipleChoiceQuestion$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$name(multipleChoiceQuestion$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$errorMessage(multipleChoiceQuestion$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$ID(multipleChoiceQuestion$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$type(multipleChoiceQuestion$$1));
            parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$body(multipleChoiceQuestion$$1));
        }
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public com.lorlevik.tengugo.model.question.MultipleChoiceQuestion getParcel() {
        return multipleChoiceQuestion$$0;
    }

    /**
     * Reads the leading id. A known id returns the instance already built in this pass. A new id
     * creates a MultipleChoiceQuestion and fills its fields in write's order.
     */
    public static com.lorlevik.tengugo.model.question.MultipleChoiceQuestion read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        com.lorlevik.tengugo.model.question.MultipleChoiceQuestion multipleChoiceQuestion$$3;
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved id with no finished instance cannot be resolved, so reading stops with
            // ParcelerRuntimeException.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            multipleChoiceQuestion$$3 = ((com.lorlevik.tengugo.model.question.MultipleChoiceQuestion) identityMap$$1.get(identity$$1));
        } else {
            // The new instance is stored under its id before any field is read, so a nested child
            // that refers back to this question resolves to it instead of being rebuilt.
            int reservation$$0 = identityMap$$1.reserve();
            multipleChoiceQuestion$$3 = new com.lorlevik.tengugo.model.question.MultipleChoiceQuestion();
            identityMap$$1.put(reservation$$0, multipleChoiceQuestion$$3);
            multipleChoiceQuestion$$3.answer1_Text = parcel$$2.readString();
            multipleChoiceQuestion$$3.answer2_Text = parcel$$2.readString();
            multipleChoiceQuestion$$3.answer4_Text = parcel$$2.readString();
            multipleChoiceQuestion$$3.answer3_Text = parcel$$2.readString();
            int int$$7 = parcel$$2.readInt();
            java.util.ArrayList<java.lang.String> arrayList$$5;
            // A negative count is the -1 that write uses for a null list.
            if ((int$$7 < 0)) {
                arrayList$$5 = null;
            } else {
                arrayList$$5 = new java.util.ArrayList<java.lang.String>(int$$7);
                for (int int$$8 = 0; (int$$8 < int$$7); int$$8++) {
                    java.lang.String string$$2 = parcel$$2.readString();
                    arrayList$$5.add(string$$2);
                }
            }
            multipleChoiceQuestion$$3.options = arrayList$$5;
            multipleChoiceQuestion$$3.correctOptionIndex = parcel$$2.readInt();
            multipleChoiceQuestion$$3.correctAnswer = parcel$$2.readString();
            int int$$9 = parcel$$2.readInt();
            java.util.ArrayList<com.lorlevik.tengugo.model.TLObject> arrayList$$6;
            if ((int$$9 < 0)) {
                arrayList$$6 = null;
            } else {
                arrayList$$6 = new java.util.ArrayList<com.lorlevik.tengugo.model.TLObject>(int$$9);
                for (int int$$10 = 0; (int$$10 < int$$9); int$$10++) {
                    com.lorlevik.tengugo.model.TLObject tLObject$$3 = com.lorlevik.tengugo.model.TLObject$$Parcelable.read(parcel$$2, identityMap$$1);
                    arrayList$$6.add(tLObject$$3);
                }
            }
            // children is set before the remaining TLObject fields because write placed the
            // children ahead of them.
            TLObject$$PackageHelper.accessTLObject$FS$children(multipleChoiceQuestion$$3, arrayList$$6);
            TLObject$$PackageHelper.accessTLObject$FS$hasChildren(multipleChoiceQuestion$$3, (parcel$$2.readInt() == 1));
            TLObject$$PackageHelper.accessTLObject$FS$sortOrder(multipleChoiceQuestion$$3, parcel$$2.readInt());
            TLObject$$PackageHelper.accessTLObject$FS$name(multipleChoiceQuestion$$3, parcel$$2.readString());
            TLObject$$PackageHelper.accessTLObject$FS$errorMessage(multipleChoiceQuestion$$3, parcel$$2.readString());
            TLObject$$PackageHelper.accessTLObject$FS$ID(multipleChoiceQuestion$$3, parcel$$2.readString());
            TLObject$$PackageHelper.accessTLObject$FS$type(multipleChoiceQuestion$$3, parcel$$2.readString());
            TLObject$$PackageHelper.accessTLObject$FS$body(multipleChoiceQuestion$$3, parcel$$2.readString());
        }
        return multipleChoiceQuestion$$3;
    }

    public static final class Creator$$4 implements Parcelable.Creator<MultipleChoiceQuestion$$Parcelable> {


        @Override
        public MultipleChoiceQuestion$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A fresh map per top-level read matches the fresh map that writeToParcel used.
            return new com.lorlevik.tengugo.model.question.MultipleChoiceQuestion$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public MultipleChoiceQuestion$$Parcelable[] newArray(int size) {
            return new MultipleChoiceQuestion$$Parcelable[size];
        }
    }

}
