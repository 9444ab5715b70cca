/*
 * A chapter node, built like any TLObject, always flagged as having children, and always drawn
 * with the chapter list icon.
 */
package com.lorlevik.tengugo.model;

import com.lorlevik.tengugo.R;

import org.json.JSONObject;

public class Chapter extends TLObject {

    public Chapter(String ID,
                   String type,
                   String name,
                   String body,
                   JSONObject properties)
    {
        super(ID, type, name, body);
        hasChildren = true;
    }

    @Override
    public int getIcon() { return R.drawable.list_icon_chapter; }
}
