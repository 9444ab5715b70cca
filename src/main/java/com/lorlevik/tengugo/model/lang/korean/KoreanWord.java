/*
 * Holds a word entry as ten strings on top of TLObject, filled from a JSON properties object. From
 * these it derives display and quiz headwords from the underscores in native_value, boolean flags
 * from grammar_type and audio, a URL-encoded audio filename from ID, and a frequency capped at
 * 5000. Parceler serializes it through KoreanWord$$Parcelable, which uses the no-argument
 * constructor.
 */
package com.lorlevik.tengugo.model.lang.korean;

import com.lorlevik.tengugo.model.TLObject;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class KoreanWord extends  TLObject {
    String native_value;
    String grammar_type;
    String translation;
    String category;
    String hanja;
    String audio;
    String topik_frequency;
    String frequency;
    String adjective;
    String infinitive;

    public KoreanWord() {

    }

    public KoreanWord(String ID, String type, String name, String body, JSONObject propertiesJSON){
        super(ID, type, name, body);
        if (propertiesJSON != null) {
            // getString requires every key. The first missing one throws, so the fields after it
            // stay null, and the exception is only printed.
            try {
                native_value = propertiesJSON.getString("native");
                grammar_type = propertiesJSON.getString("grammar_type");
                translation = propertiesJSON.getString("translation");
                category = propertiesJSON.getString("category");
                hanja = propertiesJSON.getString("hanja");
                audio = propertiesJSON.getString("audio");
                topik_frequency = propertiesJSON.getString("topik_frequency");
                frequency = propertiesJSON.getString("frequency");
                adjective = propertiesJSON.getString("adjective");
                infinitive = propertiesJSON.getString("infinitive");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Adjectives turn every underscore into "(" and, if any was present, append one ")", so "a_b"
     * gives "a(b)". Other types turn underscores into spaces, so "a_b" gives "a b". grammar_type
     * and native_value must be non-null.
     */
    public String display_headword() {
        String answer;
        if (grammar_type.equals("adjective")) {
            answer = native_value;
            //add parenthesis: the underscore opens one and a closing one is appended
            if (answer.indexOf("_") != -1) {
                answer = answer.replace("_", "(");
                answer = answer + ")";
            }
        } else {
            answer = native_value.replace("_", " ");
        }

        return answer;
    }


    public String quiz_headword() {
        String answer;
        if (grammar_type.equals("adjective")) {
            answer = native_value;
            //keep only the part before the underscore

            if (answer.indexOf("_") != -1) {

                // split takes a regex and drops trailing empties, so "a_b" gives "a" and "_b"
                // gives an empty string.
                answer = answer.split("_")[0];
            }

        } else {
            // Non-adjectives keep their underscores here, unlike display_headword.
            answer = native_value;
        }

        return answer;
    }

    public Boolean audio() {
        // Only the exact, case-sensitive string "true" gives true, so "True" or "1" give false. A
        // null audio throws NullPointerException.
        return audio.equals("true");
    }

    public Boolean showTabs() {
        return (grammar_type.equals("verb") || grammar_type.equals("adjective"));
    }

    public Boolean isVerb() {
        return grammar_type.equals("verb");
    }

    public Boolean isAdjective() {
        return grammar_type.equals("adjective");
    }

    public String audio_filename() {
        // Returned only if encoding throws. Otherwise ID is form-encoded, so "a b" becomes "a+b".
        String filename = "ERROR";
        try {
            filename = URLEncoder.encode(ID, "UTF-8");
        } catch (Exception ex) {

        }
        return filename;
    }

    public String grammar_type() {
        return grammar_type;
    }

    public String adjective() {
        return adjective;
    }

    public String infinitive(){ return infinitive;}

    public String hanja(){return hanja;}

    public String translation() {
        return translation;
    }

    public String native_value() {
        return native_value;
    }

    public String topik_frequency(){ return topik_frequency; }

    public String frequency(){
        try {
            // Gives null when the value is above 5000 or not a parseable integer, including null.
            // For example, "5000" is returned, while "5001" or "n/a" give null.
            if (Integer.parseInt(frequency) > 5000)
                return null;
            else return frequency;
        } catch (Exception ex) {
            return null;
        }
    }

}
