/*
 * Holds six strings for one Hangul entry on top of the common TLObject fields. They are filled
 * from a JSON properties object and exposed through getters. The @Parcel annotation lets Parceler
 * serialize the entry through Hangul$$Parcelable.
 */
package com.lorlevik.tengugo.model.lang.korean;

import com.lorlevik.tengugo.model.TLObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import timber.log.Timber;

@Parcel
public class Hangul extends TLObject {

    String hangulNativeValue;
    String hangulLetterName;
    String hangulTransliteration;
    String hangulPronounciation;
    String hangulAnimationFilename;
    String hangulAudioFilename;

    /**
     * Used by Hangul$$Parcelable.read, which then assigns each field directly.
     */
    public Hangul() {
    }

    public Hangul(String ID, String type, String name, String body, JSONObject propertiesJSON) {
        super(ID, type, name, body);
        if (propertiesJSON != null) {
            // getString throws JSONException on a missing key, so the fields before the failing
            // key keep their values and the rest stay null; the error is only logged.
            try {
                hangulNativeValue = propertiesJSON.getString("hangul_native_value");
                hangulLetterName = propertiesJSON.getString("hangul_letter_name");
                hangulTransliteration = propertiesJSON.getString("hangul_transliteration");
                hangulPronounciation = propertiesJSON.getString("hangul_pronounciation");
                hangulAnimationFilename = propertiesJSON.getString("hangul_animation_filename");
                hangulAudioFilename = propertiesJSON.getString("hangul_audio_filename");

            } catch (JSONException ex) {
                Timber.d("Error creating Hangul " + ID + ": " + ex.getMessage());
            }
        }

    }

    public String hangul_native_value() {
        return hangulNativeValue;
    }

    public String hangul_letter_name() {
        return hangulLetterName;
    }

    public String hangul_transliteration() {
        return hangulTransliteration;
    }

    public String hangul_pronounciation() {
        return hangulPronounciation;
    }

    public String hangul_animation_filename() {
        return hangulAnimationFilename;
    }

    public String audio_filename() {
        // Derived from the animation filename with every ".svg" removed, so "x.svg" gives "x".
        // hangulAnimationFilename must be non-null or this throws NullPointerException.
        return hangulAnimationFilename.replace(".svg", "");
    }

}
