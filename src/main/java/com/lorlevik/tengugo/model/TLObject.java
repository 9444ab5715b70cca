/*
 * Base node of the content tree, holding an ID, type, name and body, a sort order, a has-children
 * flag and a child list. getChildren fills that list lazily through TLObjectFactory. Subclasses
 * set hasChildren and override getIcon, and the Parceler annotation lets the object be carried in
 * a Parcel.
 */
package com.lorlevik.tengugo.model;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.enums.SpecialRows;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class TLObject
{
    public static final String SPECIAL_ROW_SETTINGS = "SPECIAL_ROW_SETTINGS";
    public static final String SPECIAL_ROW_MORE_APPS = "SPECIAL_ROW_MORE_APPS";
    public static final String SPECIAL_ROW_SOCIAL_MEDIA = "SPECIAL_ROW_SOCIAL_MEDIA";
    public static final String SPECIAL_ROW_VERSION_INFO = "SPECIAL_ROW_VERSION_INFO";
    public static final String SPECIAL_ROW_CONTRIBUTE_AND_REMOVE = "SPECIAL_ROW_CONTRIBUTE_AND_REMOVE";
    protected String type;
    protected String ID;
    protected String name;
    protected String body;
    /**
     * TLObject has no setter for this; it changes only through direct field access.
     */
    protected int sortOrder = 0;
    protected boolean hasChildren = false;
    protected ArrayList<com.lorlevik.tengugo.model.TLObject> children = null;
    protected String errorMessage;
    public TLObject(){ }
    /**
     * Special rows use the same string as both type and ID, while name, body and errorMessage stay
     * null.
     */
    public TLObject(SpecialRows special, String specialString) {
        this.type = specialString;
        this.ID = specialString;
    }


    public TLObject(String ID, String type, String name, String body)
    {
        this.ID = ID;
        this.type = type;
        this.name = name;
        this.body = body;
        this.errorMessage = "None";
    }


    public int getIcon() { return R.drawable.list_icon_generic; }

    public ArrayList<com.lorlevik.tengugo.model.TLObject> getChildren()
    {
        // Only a null list triggers population. An empty list set by setChildren is never
        // reloaded, while setChildren(null) forces a reload on the next call.
        if (children == null) TLObjectFactory.populateChildren(this);
        return children;
    }

    public void setChildren(ArrayList<com.lorlevik.tengugo.model.TLObject> c)
    {
        children = c;
    }

    public boolean getHasChildren()
    {
        return hasChildren;
    }

    public String getName()
    {
        return name;
    }
    public String getBody() { return body; }
    public String getType() { return type; }
    public String getID()
    {
        return ID;
    }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String value) { errorMessage = value; }
    public int getSortOrder() { return sortOrder; }
}
