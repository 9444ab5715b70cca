/*
 * Carries a TLObject tree through an Android Parcel. write flattens an object and, recursively,
 * its children into the parcel, and read rebuilds them in the same field order. An
 * IdentityCollection passed through each call tree gives every distinct object one integer key, so
 * an object reached twice is written once and comes back as one shared instance. Each top-level
 * writeToParcel or CREATOR read starts a fresh collection.
 */
package com.lorlevik.tengugo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TLObject$$Parcelable implements Parcelable, ParcelWrapper<com.lorlevik.tengugo.model.TLObject> {
    /**
     * Android looks up this static field to recreate the wrapper from a parcel.
     */
    public static final Creator$$6 CREATOR = new Creator$$6();

    private com.lorlevik.tengugo.model.TLObject object;

    public TLObject$$Parcelable(com.lorlevik.tengugo.model.TLObject wrapped) { object = wrapped; }
    @Override
    public int describeContents() { return 0; }

    public static final class Creator$$6 implements android.os.Parcelable.Creator<com.lorlevik.tengugo.model.TLObject$$Parcelable> {

        @Override
        public com.lorlevik.tengugo.model.TLObject$$Parcelable createFromParcel(Parcel source) {
            return new com.lorlevik.tengugo.model.TLObject$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public com.lorlevik.tengugo.model.TLObject$$Parcelable[] newArray(int size) { return new com.lorlevik.tengugo.model.TLObject$$Parcelable[size]; }
    }

    public static void write(com.lorlevik.tengugo.model.TLObject object, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int id = identityCollection.getKey(object);
        // A known object writes only its key. For example, a child listed twice under one parent
        // is stored as its key plus fields the first time, and as just the same key the second
        // time.
        if(id != -1) {

            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityCollection.put(object));

            // -1 keeps a null list apart from an empty one. Children are written before this
            // object's own fields, and read must consume them in that same order.
            if((object.children == null)) { parcel.writeInt(-1); } else { parcel.writeInt(object.children.size());
                for (com.lorlevik.tengugo.model.TLObject item : object.children) { write(item, parcel, flags, identityCollection); }

            }

            //hasChildren
            if (object.hasChildren) {
                parcel.writeInt(1);
            } else { parcel.writeInt(0);

            }

            //sortOrder

            parcel.writeInt(object.sortOrder);

            //name
            parcel.writeString(object.name);

            //errorMessage
            parcel.writeString(object.errorMessage);

            //ID
            parcel.writeString(object.ID);

            //type
            parcel.writeString(object.type);

            //body
            parcel.writeString(object.body);
        }
    }

    @Override
    public com.lorlevik.tengugo.model.TLObject getParcel() { return object; }

    @Override
    public void writeToParcel(Parcel out, int flags) { write(object, out, flags, new IdentityCollection()); }public static com.lorlevik.tengugo.model.TLObject read(Parcel in, IdentityCollection identityCollection) {

        com.lorlevik.tengugo.model.TLObject wrapper;

        int id = in.readInt();
        if (identityCollection.containsKey(id)) { if(identityCollection.isReserved(id)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
            wrapper = (com.lorlevik.tengugo.model.TLObject) identityCollection.get(id); } else {

            // The new instance is registered under its key before its children are read, so a
            // child that refers back to it resolves to this same object.
            id = identityCollection.reserve();

            // The no-arg constructor leaves errorMessage null until the parcel value is read
            // below.
            wrapper = new com.lorlevik.tengugo.model.TLObject();

            identityCollection.put(id, wrapper);

            //children
            int modLength = in.readInt();

            ArrayList<com.lorlevik.tengugo.model.TLObject> children = null;
            // A negative count leaves children null, so a later getChildren call will populate it
            // again.
            if(modLength >= 0) { children = new ArrayList<>(modLength); for (int i = 0; i < modLength; i++) {
                com.lorlevik.tengugo.model.TLObject item = read(in, identityCollection);

                children.add(item);  } }

            wrapper.children = children;

            //hasChildren
            wrapper.hasChildren = in.readInt() == 1 ? true : false;
            //sortOrder
            wrapper.sortOrder = in.readInt();

            //name
            wrapper.name = in.readString();

            //errorMessage
            wrapper.errorMessage = in.readString();

            //ID
            wrapper.ID = in.readString();

            //type
            wrapper.type = in.readString();

            //body
            wrapper.body = in.readString();

        }
        return wrapper;

    }
}
