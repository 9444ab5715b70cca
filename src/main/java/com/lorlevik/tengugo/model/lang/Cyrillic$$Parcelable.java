/*
 * Wraps a Cyrillic so it can travel in an Android Parcel: write emits its six letter strings and
 * then the inherited TLObject fields in a fixed order, and read consumes them in exactly that
 * order. An IdentityCollection shared across one whole write or read gives each object an integer
 * key, so an object met again is written as its key alone and read back as the same instance.
 * Children are handed to TLObject$$Parcelable with the same map, keeping keys consistent across
 * the object graph. writeToParcel and the Creator each start a fresh map for every top-level call.
 */
package com.lorlevik.tengugo.model.lang;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.TLObject$$PackageHelper;
import com.lorlevik.tengugo.model.TLObject$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cyrillic$$Parcelable
    implements Parcelable, ParcelWrapper<Cyrillic>
{

    /**
     * The wrapped instance; getParcel returns it as is and writeToParcel serializes it.
     */
    private Cyrillic cyrillic;
    /**
     * Android finds this public static CREATOR field by reflection to rebuild the wrapper from a
     * parcel.
     */
    public final static Cyrillic$$Parcelable.Creator$$1 CREATOR = new Cyrillic$$Parcelable.Creator$$1();

    public Cyrillic$$Parcelable(Cyrillic cyrillic) {
        this.cyrillic = cyrillic;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cyrillic, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int written is always an identity key; the field values follow only the first time
     * an instance is seen, and their order must match read exactly.
     */
    public static void write(Cyrillic cyrillic, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means the instance has not been recorded in this write yet.
        int identity = identityMap .getKey(cyrillic);
        if (identity != (-1)) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new key, which is written before the
            // fields so read can register the instance under the same key.
            parcel.writeInt(identityMap .put(cyrillic));
            parcel.writeString(cyrillic.cyrillic_letter_type);
            parcel.writeString(cyrillic.cyrillic_letter_upper);
            parcel.writeString(cyrillic.cyrillic_letter_lower);
            parcel.writeString(cyrillic.cyrillic_audio);
            parcel.writeString(cyrillic.cyrillic_transliteration);
            parcel.writeString(cyrillic.cyrillic_pronounciation);
            // A null child list is written as -1 so read restores null; an empty list is written
            // as 0 and comes back as an empty list.
            if (TLObject$$PackageHelper.accessTLObject$FG$children(cyrillic) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(TLObject$$PackageHelper.accessTLObject$FG$children(cyrillic).size());
                for (TLObject child : TLObject$$PackageHelper.accessTLObject$FG$children(cyrillic)) {
                    TLObject$$Parcelable.write(child, parcel, flags, identityMap);
                }
            }
            // The boolean is encoded as 1 or 0; read treats only 1 as true.
            parcel.writeInt(TLObject$$PackageHelper.accessTLObject$FG$hasChildren(cyrillic)?1 :0);
            parcel.writeInt(TLObject$$PackageHelper.accessTLObject$FG$sortOrder(cyrillic));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$name(cyrillic));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$errorMessage(cyrillic));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$ID(cyrillic));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$type(cyrillic));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$body(cyrillic));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Cyrillic getParcel() {
        return cyrillic;
    }

    /**
     * Reads one identity key; a known key returns the instance already built, and an unknown one
     * builds a new Cyrillic from the following values.
     */
    public static Cyrillic read(Parcel parcel, IdentityCollection identityMap) {
        Cyrillic cyrillic;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved key belongs to an object still under construction, so a reference back to
            // it cannot be resolved and reading stops.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            cyrillic = ((Cyrillic) identityMap .get(identity));
        } else {
            int reservation = identityMap .reserve();
            cyrillic = new Cyrillic();
            // The new instance is stored under its key before any field is read, so a child that
            // refers back to this Cyrillic resolves to this same object.
            identityMap .put(reservation, cyrillic);
            cyrillic.cyrillic_letter_type = parcel .readString();
            cyrillic.cyrillic_letter_upper = parcel .readString();
            cyrillic.cyrillic_letter_lower = parcel .readString();
            cyrillic.cyrillic_audio = parcel .readString();
            cyrillic.cyrillic_transliteration = parcel .readString();
            cyrillic.cyrillic_pronounciation = parcel .readString();
            int childCount = parcel .readInt();
            ArrayList<TLObject> children;
            // Any negative count, as written for a null list, restores null instead of a list.
            if (childCount <0) {
                children = null;
            } else {
                children = new ArrayList<TLObject>(childCount);
                for (int i = 0; (i <childCount); i ++) {
                    TLObject child = TLObject$$Parcelable.read(parcel, identityMap);
                    children .add(child);
                }
            }
            TLObject$$PackageHelper.accessTLObject$FS$children(cyrillic, children);
            TLObject$$PackageHelper.accessTLObject$FS$hasChildren(cyrillic, (parcel .readInt() == 1));
            TLObject$$PackageHelper.accessTLObject$FS$sortOrder(cyrillic, parcel .readInt());
            TLObject$$PackageHelper.accessTLObject$FS$name(cyrillic, parcel .readString());
            TLObject$$PackageHelper.accessTLObject$FS$errorMessage(cyrillic, parcel .readString());
            TLObject$$PackageHelper.accessTLObject$FS$ID(cyrillic, parcel .readString());
            TLObject$$PackageHelper.accessTLObject$FS$type(cyrillic, parcel .readString());
            TLObject$$PackageHelper.accessTLObject$FS$body(cyrillic, parcel .readString());
        }
        return cyrillic;
    }

    public final static class Creator$$1
        implements android.os.Parcelable.Creator<Cyrillic$$Parcelable>
    {


        @Override
        public Cyrillic$$Parcelable[] newArray(int size) {
            return new Cyrillic$$Parcelable[size] ;
        }

        @Override
        public Cyrillic$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own identity map, so keys from one parcel never
            // leak into another.
            return new Cyrillic$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }

}
