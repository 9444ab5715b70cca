/*
 * Keeps three boolean user flags (contributed, don't prompt for rating, minimize audio) in one
 * SharedPreferences store held in a static field. init must run before any getter or setter, since
 * every accessor uses the stored preferences. Activity.getPreferences ties the store to that
 * activity's class, so the same activity must be passed to init for saved values to be read back.
 */
package com.lorlevik.tengugo.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Null until init is called.
     */
    private static SharedPreferences preferences = null;

    public static void init(Activity activity) {
        preferences = activity.getPreferences(Context.MODE_PRIVATE);
    }

    private static final String sharedPreference_contributed = "contributed";
    private static final String sharedPreference_dontPromptForRating = "dontPromptForRating";
    private static final String sharedPreference_minimizeAudioOn = "minimizeAudioOn";




    public static boolean getContributed() {
        return getBool(sharedPreference_contributed);
    }

    public static void setContributed(boolean value) {
        setBool(sharedPreference_contributed, value);
    }

    public static boolean getDontPromptForRating() {
        return getBool(sharedPreference_dontPromptForRating);
    }

    public static void setDontPromptForRating(boolean value) {
        setBool(sharedPreference_dontPromptForRating, value);
    }

    public static boolean getMinimizeAudioOn() {
        return getBool(sharedPreference_minimizeAudioOn);
    }

    public static void setMinimizeAudioOn(boolean value) {
        setBool(sharedPreference_minimizeAudioOn, value);
    }

    /**
     * Clears the rating and audio flags but leaves contributed untouched.
     */
    public static void resetSharedPreferences() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(sharedPreference_dontPromptForRating);
        editor.remove(sharedPreference_minimizeAudioOn);
        editor.commit();

    }

    private static boolean getBool(String key) {

        // A missing key reads as false, so each flag is off until it is set.
        boolean result = preferences.getBoolean(key, false);
        return result;

    }

    private static void setBool(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private static int getInt(String key) {

        return preferences.getInt(key, 0);

    }

    private static void setInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
