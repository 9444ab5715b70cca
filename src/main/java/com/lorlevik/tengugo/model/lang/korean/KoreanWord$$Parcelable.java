/*
 * Serializes a KoreanWord to an Android Parcel and rebuilds it, so the word can travel wherever a
 * Parcelable is expected. write emits a back-reference key or a new key, then the ten word
 * strings, the children through TLObject$$Parcelable, and the remaining TLObject fields. read
 * mirrors that sequence exactly. An IdentityCollection threaded through both directions makes
 * repeated or cyclic references come back as the same instance. CREATOR is the entry point Android
 * uses on unparcel.
 */
package com.lorlevik.tengugo.model.lang.korean;

import android.os.Parcelable;

import com.lorlevik.tengugo.model.TLObject$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KoreanWord$$Parcelable implements Parcelable, ParcelWrapper<com.lorlevik.tengugo.model.lang.korean.KoreanWord> {

	/**
	 * The wrapped word; getParcel returns it as-is.
	 */
	private com.lorlevik.tengugo.model.lang.korean.KoreanWord koreanWord;

	public KoreanWord$$Parcelable(com.lorlevik.tengugo.model.lang.korean.KoreanWord koreanWord$$0) {
		koreanWord = koreanWord$$0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		// The identity map lives only for this one top-level write.
		write(koreanWord, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.lorlevik.tengugo.model.lang.korean.KoreanWord koreanWord$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// -1 means this word has not yet been written in this graph; otherwise only the existing
		// key goes out, and read resolves it to the instance it already built.
		int key = identity$$0.getKey(koreanWord$$1);
		if (key != -1) {
			parcel$$1.writeInt(key);
		} else {
			// The word is registered before its children are written, so a child referring back to
			// it produces a key rather than infinite recursion.
			parcel$$1.writeInt(identity$$0.put(koreanWord$$1));
			// The ten strings go out in this fixed order; read assigns them in the identical
			// order, so the two lists must be kept in step when a field changes.
			parcel$$1.writeString(koreanWord$$1.adjective);
			parcel$$1.writeString(koreanWord$$1.topik_frequency);
			parcel$$1.writeString(koreanWord$$1.native_value);
			parcel$$1.writeString(koreanWord$$1.infinitive);
			parcel$$1.writeString(koreanWord$$1.translation);
			parcel$$1.writeString(koreanWord$$1.hanja);
			parcel$$1.writeString(koreanWord$$1.audio);
			parcel$$1.writeString(koreanWord$$1.grammar_type);
			parcel$$1.writeString(koreanWord$$1.category);
			parcel$$1.writeString(koreanWord$$1.frequency);
			// -1 marks a null list, distinct from 0 for an empty one, so read can tell them apart.
			if (TLObject$$PackageHelper.accessTLObject$FG$children(koreanWord$$1) == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$children(koreanWord$$1).size());
				for (com.lorlevik.tengugo.model.TLObject tLObject$FG$children$$0 : TLObject$$PackageHelper.accessTLObject$FG$children(koreanWord$$1)) {
					// The same identity collection is passed down, keeping shared references
					// shared across the children.
					com.lorlevik.tengugo.model.TLObject$$Parcelable.write(tLObject$FG$children$$0, parcel$$1, flags, identity$$0);
				}
			}
			// 1 for true and 0 for false; read accepts only 1 as true.
			parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$hasChildren(koreanWord$$1) ? 1 : 0);
			parcel$$1.writeInt(TLObject$$PackageHelper.accessTLObject$FG$sortOrder(koreanWord$$1));
			parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$name(koreanWord$$1));
			parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$errorMessage(koreanWord$$1));
			parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$ID(koreanWord$$1));
			parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$type(koreanWord$$1));
			parcel$$1.writeString(TLObject$$PackageHelper.accessTLObject$FG$body(koreanWord$$1));
		}
	}

	@Override
	public int describeContents() {
		// Nothing in the parcel needs special content flags.
		return 0;
	}

	@Override
	public com.lorlevik.tengugo.model.lang.korean.KoreanWord getParcel() {
		return koreanWord;
	}

	/**
	 * The leading int decides the path: a known key returns the instance already rebuilt in this
	 * read, and an unknown one starts a new record.
	 */
	public static com.lorlevik.tengugo.model.lang.korean.KoreanWord read(android.os.Parcel parcel$$2, IdentityCollection identity$$1) {

		com.lorlevik.tengugo.model.lang.korean.KoreanWord koreanWord$$2;
		int int$0 = parcel$$2.readInt();

		if (identity$$1.containsKey(int$0)) {
			// Hitting a key that is reserved but has no object yet means the stream points back
			// into an object still under construction, so reading stops with an exception.
			if (identity$$1.isReserved(int$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				koreanWord$$2 = (com.lorlevik.tengugo.model.lang.korean.KoreanWord) identity$$1.get(int$0);

			}
		} else {
			// The new word is put under its reserved key immediately, before fields and children
			// are read, so back-references from children resolve to it.
			int newKey = identity$$1.reserve();
			koreanWord$$2 = new com.lorlevik.tengugo.model.lang.korean.KoreanWord();
			identity$$1.put(newKey, koreanWord$$2);

			// Assignment order matches write exactly; one string out of place would shift every
			// later value.
			koreanWord$$2.adjective = parcel$$2.readString();
			koreanWord$$2.topik_frequency = parcel$$2.readString();
			koreanWord$$2.native_value = parcel$$2.readString();
			koreanWord$$2.infinitive = parcel$$2.readString();
			koreanWord$$2.translation = parcel$$2.readString();
			koreanWord$$2.hanja = parcel$$2.readString();
			koreanWord$$2.audio = parcel$$2.readString();
			koreanWord$$2.grammar_type = parcel$$2.readString();
			koreanWord$$2.category = parcel$$2.readString();
			koreanWord$$2.frequency = parcel$$2.readString();

			int $int$0;
			$int$0 = parcel$$2.readInt();
			java.util.ArrayList<com.lorlevik.tengugo.model.TLObject> arrayList$FC$children$$1 = null;
			// A count of -1 leaves children null; a count of 2 builds a list of two TLObjects read
			// in sequence.
			if ($int$0 >= 0) {
				arrayList$FC$children$$1 = new ArrayList<com.lorlevik.tengugo.model.TLObject>($int$0);
				for (int $i$0 = 0; $i$0 < $int$0; $i$0++) {
					com.lorlevik.tengugo.model.TLObject tLObject;
					tLObject = com.lorlevik.tengugo.model.TLObject$$Parcelable.read(parcel$$2, identity$$1);
					arrayList$FC$children$$1.add(tLObject);

				}
			}

			// Inherited fields are restored through TLObject$$PackageHelper in the same order
			// write produced them.
			TLObject$$PackageHelper.accessTLObject$FS$children(koreanWord$$2, arrayList$FC$children$$1);

			boolean boolean$FC$hasChildren$$1 = parcel$$2.readInt() == 1;
			TLObject$$PackageHelper.accessTLObject$FS$hasChildren(koreanWord$$2, boolean$FC$hasChildren$$1);

			int int$FC$sortOrder$$1 = parcel$$2.readInt();
			TLObject$$PackageHelper.accessTLObject$FS$sortOrder(koreanWord$$2, int$FC$sortOrder$$1);

			java.lang.String string$FC$name$$1 = parcel$$2.readString();
			TLObject$$PackageHelper.accessTLObject$FS$name(koreanWord$$2, string$FC$name$$1);

			java.lang.String string$FC$errorMessage$$1 = parcel$$2.readString();
			TLObject$$PackageHelper.accessTLObject$FS$errorMessage(koreanWord$$2, string$FC$errorMessage$$1);

			java.lang.String string$FC$ID$$1 = parcel$$2.readString();
			TLObject$$PackageHelper.accessTLObject$FS$ID(koreanWord$$2, string$FC$ID$$1);

			java.lang.String string$FC$type$$1 = parcel$$2.readString();
			TLObject$$PackageHelper.accessTLObject$FS$type(koreanWord$$2, string$FC$type$$1);

			java.lang.String string$FC$body$$1 = parcel$$2.readString();
			TLObject$$PackageHelper.accessTLObject$FS$body(koreanWord$$2, string$FC$body$$1);

		}
		return koreanWord$$2;
	}

	public static final Creator$$3 CREATOR = new Creator$$3();

	public static final class Creator$$3 implements Creator<KoreanWord$$Parcelable> {
		@Override
		public KoreanWord$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
			// A fresh IdentityCollection for each unparcel mirrors the one used in writeToParcel.
			return new KoreanWord$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public KoreanWord$$Parcelable[] newArray(int size) {
			// Required by Parcelable.Creator; every slot starts null.
			return new KoreanWord$$Parcelable[size];
		}

	}

}
