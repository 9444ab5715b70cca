/*
 * Wraps a GenericQuestion so Android can carry it in a Parcel, writing its own fields, then the
 * inherited Question fields, then the inherited TLObject fields in one fixed order. write and read
 * must stay in step value for value: a field added, removed or reordered in one and not the other
 * shifts every later read and corrupts the rest of the object. Each top-level call gets its own
 * IdentityCollection, shared with nested TLObject children through TLObject$$Parcelable, so an
 * object met twice is written once and later only referenced by its key. Fields this class cannot
 * reach directly go through the package helper getters and setters.
 */
package com.lorlevik.tengugo.generics.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.TLObject$$PackageHelper;
import com.lorlevik.tengugo.model.TLObject$$Parcelable;
import com.lorlevik.tengugo.model.question.Question$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenericQuestion$$Parcelable implements Parcelable, ParcelWrapper<GenericQuestion>
{
    /**
     * Android finds this static field by name to rebuild the wrapper, and it delegates to read.
     */
    public static final Creator$$0 CREATOR;
    private GenericQuestion genericQuestion$$0;
    
    static {
        CREATOR = new Creator$$0();
    }
    
    public GenericQuestion$$Parcelable(final GenericQuestion genericQuestion$$0) {
        this.genericQuestion$$0 = genericQuestion$$0;
    }
    
    /**
     * Every record starts with an identity int. A known identity is a back reference, so the
     * instance built earlier is returned without reading more data. A new identity is followed by
     * the full field list in the order write produced it.
     */
    public static GenericQuestion read(final Parcel parcel, final IdentityCollection identityCollection) {
        final boolean trueValue = true;
        final int identity = parcel.readInt();
        GenericQuestion genericQuestion;
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            genericQuestion = (GenericQuestion)identityCollection.get(identity);
        }
        else {
            // The new instance is stored before its fields are read, so a nested child that points
            // back to this question resolves to this same object instead of recursing without end.
            final int reserve = identityCollection.reserve();
            genericQuestion = new GenericQuestion();
            identityCollection.put(reserve, genericQuestion);
            genericQuestion.answer1_Text = parcel.readString();
            genericQuestion.answer2_Text = parcel.readString();
            genericQuestion.answer4_Text = parcel.readString();
            genericQuestion.audio = parcel.readString();
            genericQuestion.questionText = parcel.readString();
            genericQuestion.answer3_Text = parcel.readString();
            // A count of -1 stands for a null list, while 0 gives an empty list. For example,
            // options ["a","b"] arrive as 2, "a", "b".
            final int optionCount = parcel.readInt();
            ArrayList<String> options;
            if (optionCount < 0) {
                options = null;
            }
            else {
                options = new ArrayList<String>(optionCount);
                for (int i = 0; i < optionCount; ++i) {
                    options.add(parcel.readString());
                }
            }
            Question$$PackageHelper.accessQuestion$FS$options(genericQuestion, options);
            // The correct index and answer come right after the options, matching the order in
            // write.
            Question$$PackageHelper.accessQuestion$FS$correctOptionIndex(genericQuestion, parcel.readInt());
            Question$$PackageHelper.accessQuestion$FS$correctAnswer(genericQuestion, parcel.readString());
            final int childCount = parcel.readInt();
            ArrayList<TLObject> children;
            if (childCount < 0) {
                children = null;
            }
            else {
                children = new ArrayList<TLObject>(childCount);
                for (int j = 0; j < childCount; ++j) {
                    // Children are read with the same identity collection, so shared or cyclic
                    // references among them resolve to single instances.
                    final TLObject child = TLObject$$Parcelable.read(parcel, identityCollection);
                    children.add(child);
                }
            }
            TLObject$$PackageHelper.accessTLObject$FS$children(genericQuestion, children);
            // The flag is stored as an int, and any value other than 1 reads back as false.
            TLObject$$PackageHelper.accessTLObject$FS$hasChildren(genericQuestion, parcel.readInt() == 1 && trueValue);
            TLObject$$PackageHelper.accessTLObject$FS$sortOrder(genericQuestion, parcel.readInt());
            TLObject$$PackageHelper.accessTLObject$FS$name(genericQuestion, parcel.readString());
            TLObject$$PackageHelper.accessTLObject$FS$errorMessage(genericQuestion, parcel.readString());
            TLObject$$PackageHelper.accessTLObject$FS$ID(genericQuestion, parcel.readString());
            TLObject$$PackageHelper.accessTLObject$FS$type(genericQuestion, parcel.readString());
            TLObject$$PackageHelper.accessTLObject$FS$body(genericQuestion, parcel.readString());
        }
        return genericQuestion;
    }
    
    public static void write(final GenericQuestion genericQuestion, final Parcel parcel, final int flags, final IdentityCollection identityCollection) {
        // A result of -1 means this object has not been written into this collection yet. Any
        // other key means it was already written, so only that key goes out and read returns the
        // earlier instance.
        final int key = identityCollection.getKey(genericQuestion);
        if (key != -1) {
            parcel.writeInt(key);
        }
        else {
            // Registering the object before writing its fields gives children that refer back to
            // it an existing key.
            parcel.writeInt(identityCollection.put(genericQuestion));
            parcel.writeString(genericQuestion.answer1_Text);
            parcel.writeString(genericQuestion.answer2_Text);
            parcel.writeString(genericQuestion.answer4_Text);
            parcel.writeString(genericQuestion.audio);
            parcel.writeString(genericQuestion.questionText);
            parcel.writeString(genericQuestion.answer3_Text);
            // Null is encoded as -1 so read can tell it apart from an empty list (count 0).
            if (Question$$PackageHelper.accessQuestion$FG$options(genericQuestion) == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(Question$$PackageHelper.accessQuestion$FG$options(genericQuestion).size());
                for (final String option : (ArrayList<String>) Question$$PackageHelper.accessQuestion$FG$options(genericQuestion)) {
                    parcel.writeString(option);
                }
            }
            parcel.writeInt(Question$$PackageHelper.accessQuestion$FG$correctOptionIndex(genericQuestion));
            parcel.writeString(Question$$PackageHelper.accessQuestion$FG$correctAnswer(genericQuestion));
            if (TLObject$$PackageHelper.accessTLObject$FG$children(genericQuestion) == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(TLObject$$PackageHelper.accessTLObject$FG$children(genericQuestion).size());
                for (final TLObject tlObject : (ArrayList<TLObject>) TLObject$$PackageHelper.accessTLObject$FG$children(genericQuestion)) {
                    TLObject$$Parcelable.write(tlObject, parcel, flags, identityCollection);
                }
            }
            // Written as 1 or 0 to match the int read back in read.
            int hasChildrenValue;
            if (TLObject$$PackageHelper.accessTLObject$FG$hasChildren(genericQuestion)) {
                hasChildrenValue = 1;
            }
            else {
                hasChildrenValue = 0;
            }
            parcel.writeInt(hasChildrenValue);
            parcel.writeInt(TLObject$$PackageHelper.accessTLObject$FG$sortOrder(genericQuestion));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$name(genericQuestion));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$errorMessage(genericQuestion));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$ID(genericQuestion));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$type(genericQuestion));
            parcel.writeString(TLObject$$PackageHelper.accessTLObject$FG$body(genericQuestion));
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public GenericQuestion getParcel() {
        return this.genericQuestion$$0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // A fresh collection per top-level write means identity keys are only meaningful within
        // this one parcel.
        write(this.genericQuestion$$0, parcel, flags, new IdentityCollection());
    }
    
    public static final class Creator$$0 implements Parcelable.Creator<GenericQuestion$$Parcelable>
    {
        @Override
        public GenericQuestion$$Parcelable createFromParcel(final Parcel parcel) {
            // A fresh collection here matches the fresh one used by writeToParcel.
            return new GenericQuestion$$Parcelable(read(parcel, new IdentityCollection()));
        }
        
        @Override
        public GenericQuestion$$Parcelable[] newArray(final int size) {
            // Parcelable.Creator requires newArray; its elements start as null.
            return new GenericQuestion$$Parcelable[size];
        }
    }
}
