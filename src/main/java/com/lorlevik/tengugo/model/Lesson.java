/*
 * A lesson node whose list icon can be chosen by an optional "icon" entry in its JSON properties.
 * The entry is read once in the constructor and mapped to a drawable in getIcon.
 */
package com.lorlevik.tengugo.model;

import com.lorlevik.tengugo.R;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Lesson extends TLObject {

    private static String TAG =  "Lesson.";

    private String icon;

    public Lesson(String ID,
                  String type,
                  String name,
                  String body,
                  JSONObject properties)
    {
        super(ID, type, name, body);

        if (properties != null) {
            try {
                // A missing "icon" key throws JSONException, which is only logged, so icon stays
                // null and the default icon is used.
                icon = properties.getString("icon");
            } catch (JSONException e) {
                Timber.v(TAG + "Lesson - Constructor:" + e.getMessage());
            }
        }

        Timber.v(TAG + "Lesson - Constructor");
    }



    @Override
    public int getIcon() {
        int returnValue = R.drawable.list_icon_lesson;
        // Matching is exact and case-sensitive, so "Info" or "video" falls through to the lesson
        // icon.
        if ((icon != null) && (icon.length() > 0)) {
            switch (icon) {
                case "info":
                    returnValue = R.drawable.list_icon_info;
                    break;
                case "chart":
                    returnValue = R.drawable.list_icon_chart;
                    break;
                case "recomended_resources":
                    returnValue = R.drawable.list_icon_recomended_resources;
                    break;
            }
        }
        return returnValue;
    }
}
