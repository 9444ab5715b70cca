/*
 * Holds one Cyrillic letter as a TLObject with its letter type, upper and lower forms,
 * pronunciation, transliteration and audio string, filled from a JSON properties object. The
 * fields are package-private so the generated Cyrillic$$Parcelable in the same package can read
 * and write them directly.
 */
package com.lorlevik.tengugo.model.lang;

import com.lorlevik.tengugo.model.TLObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Cyrillic extends TLObject {

	String cyrillic_letter_type;
	String cyrillic_letter_upper;
	String cyrillic_letter_lower;

	String cyrillic_pronounciation;
	String cyrillic_transliteration;
	String cyrillic_audio;

	/**
	 * Used by Cyrillic$$Parcelable.read, which creates the object empty and then assigns every
	 * field from the parcel.
	 */
	public Cyrillic() {

	}

	public Cyrillic(String ID, String type, String name, String body,
			JSONObject properties) {
		super(ID, type, name, body);

		// With null properties only the TLObject values are set and all six letter fields stay
		// null.
		if (properties != null)
			try {
				this.cyrillic_letter_type = properties
						.getString("cyrillic_letter_type");
				this.cyrillic_letter_lower = properties
						.getString("cyrillic_letter_lower");
				this.cyrillic_letter_upper = properties
						.getString("cyrillic_letter_upper");
				this.cyrillic_pronounciation = properties
						.getString("cyrillic_pronounciation");
				this.cyrillic_transliteration = properties
						.getString("cyrillic_transliteration");
				this.cyrillic_audio = properties.getString("cyrillic_audio");

			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	public String getCyrillicLetterType() {
		return cyrillic_letter_type;
	}

	public String getCyrillicLetterLower() {
		return cyrillic_letter_lower;
	}

	public String getCyrillicLetterUpper() {
		return cyrillic_letter_upper;
	}

	public String getCyrillicPronounciation() {
		return cyrillic_pronounciation;
	}

	public String getCyrillicTransliteration() {
		return cyrillic_transliteration;
	}

	public String getCyrillicAudio() {
		return cyrillic_audio;
	}

	public String cyrillic_letter_upper() {
		return cyrillic_letter_upper;
	}

	public String cyrillic_letter_lower() {
		return cyrillic_letter_lower;
	}

	public String cyrillic_transliteration() {
		return cyrillic_transliteration;
	}

	public String cyrillic_pronounciation() {
		return cyrillic_pronounciation;
	}

	public String cyrillic_audio() {
		return cyrillic_audio;
	}

	/**
	 * An empty audio string counts as no audio, as does null.
	 */
	public boolean hasAudio() {
		return this.cyrillic_audio != null
				&& this.cyrillic_audio.length() > 0;
	}
}
