/*
 * Builds TLObject instances from rows of the TLObject and Hierarchy tables in the database
 * returned by CoreDBHelper.getDB(). getObject turns an ID into a subclass chosen by the stored
 * objectType. When the row is missing, the type is unknown or loading fails, it returns a
 * placeholder TLObject carrying an error message instead of throwing. IDs containing "SPECIAL_ROW"
 * skip the database and become screen-row objects. populateChildren and populateCoreDBObject read
 * a parent's child IDs in stored order and load each through getObject, splicing a TLList child's
 * own children into the parent's list.
 */
package com.lorlevik.tengugo.db;

import android.database.Cursor;

import com.lorlevik.tengugo.enums.SpecialRows;
import com.lorlevik.tengugo.model.Chapter;
import com.lorlevik.tengugo.model.Lesson;
import com.lorlevik.tengugo.model.TLList;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.lang.Cyrillic;
import com.lorlevik.tengugo.model.lang.japanese.Kana;
import com.lorlevik.tengugo.model.lang.japanese.Kanji;
import com.lorlevik.tengugo.model.lang.korean.Hangul;
import com.lorlevik.tengugo.model.lang.korean.KoreanWord;
import com.lorlevik.tengugo.model.question.MultipleChoiceQuestion;
import com.lorlevik.tengugo.model.quiz.Quiz;

import java.util.ArrayList;

import org.json.JSONObject;

import timber.log.Timber;

public class TLObjectFactory {

    private static String TAG = "TLObjectFactory.";

    /**
     * For a database ID the result is never null: every path either assigns a placeholder or a
     * typed object. The ID must not be null, because isSpecialRow runs outside the try block and
     * its NullPointerException would reach the caller.
     */
    public static TLObject getObject(String ID) {

        TLObject result = null;

        // Special rows are resolved before any query, so they need no database row.
        if ( isSpecialRow(ID) )
            return getSpecialRow(ID);

        // otherwise, pull it out of the DB
        Cursor searchResult = null;

        try {

            String qSelectPersistedObject = "select objectType, objectName, isAutoCreate, properties, body from TLObject where objectID = ?";
            searchResult = CoreDBHelper.getDB().rawQuery(qSelectPersistedObject, new String[] { ID });

            String objectType = "";
            // A missing row gives a placeholder rather than null, so callers should check the
            // error message to detect the failure.
            if (searchResult.getCount() == 0) {
                Timber.d(TAG + ".getObject() - No match for " + ID + ". Returning mock PersistedObject");
                result = new TLObject(ID, "ObjectNotFound ", "Object not found", "");
                result.setErrorMessage("No match for " + ID);

                return result;
            }
            else
            {
                // Only the first row is read if more than one row shares the objectID.
                searchResult.moveToFirst();

                // Columns are read by their position in the select list: 0 objectType, 1
                // objectName, 3 properties, 4 body.
                objectType = searchResult.getString(0);
                String objectName = searchResult.getString(1);
                String properties = searchResult.getString(3);
                String body = searchResult.getString(4);

                // The cursor is closed as soon as its values are copied. The finally block checks
                // isClosed, so this does not lead to a second close.
                searchResult.close();

                JSONObject oProperties = null;

                // A NULL properties column makes trim() throw, and the catch below turns that into
                // an error placeholder. A blank value or "[]" leaves oProperties null, and that
                // null is passed on to the constructor. Malformed JSON throws JSONException into
                // the same catch.
                if (properties.trim().length() > 0 && !properties.trim().equals("[]")) {
                    // convert from string to JSON
                    Timber.d( "Factory" + properties);
                    oProperties = new JSONObject(properties);

                }

                Timber.d(TAG + ".getObject() - Found a " + objectType + " named " + objectName + " (" + ID + ")");

                // cast to the specific type
                switch (objectType) {
                    // Each supported type shares the (ID, type, name, body, properties)
                    // constructor. Note that the stored name "GenericQuiz" maps to the Quiz class.
                    case "Chapter":
                        result = new Chapter(ID, objectType, objectName, body, oProperties);
                        break;
                    case "Lesson":
                        result = new Lesson(ID, objectType, objectName, body, oProperties);
                        break;
                    case "MultipleChoiceQuestion":
                        result = new MultipleChoiceQuestion(ID, objectType, objectName, body, oProperties);
                        break;
                    case "GenericQuiz":
                        result = new Quiz(ID, objectType, objectName, body, oProperties);
                        break;
                    case "TLList":
                        result = new TLList(ID, objectType, objectName, body, oProperties);
                        break;
                    case "Hangul":
                        result = new Hangul(ID, objectType, objectName, body, oProperties);
                        break;
                    case "Kana":
                        result = new Kana(ID, objectType, objectName, body, oProperties);
                        break;
                    case "Kanji":
                        result = new Kanji(ID, objectType, objectName, body, oProperties);
                        break;
                    case "Cyrillic":
                        result = new Cyrillic(ID, objectType, objectName, body, oProperties);
                        break;
                    // These three types throw into the catch below, so the caller receives an
                    // "ErrorObject" placeholder whose message includes the exception class.
                    case "ArabicLetter":
                        throw new Exception("TLObjectFactory: Unsupported type");
                    case "KoreanWord":
                        result = new KoreanWord(ID, objectType, objectName, body, oProperties);
                        break;
                    case "HindiScript":
                        throw new Exception("TLObjectFactory: Unsupported type");
                    case "ArabicWord":
                        throw new Exception("TLObjectFactory: Unsupported type");
                    // An unrecognised type keeps objectName but takes "TypeNotFound" as its type,
                    // and the stored type is recorded in the error message.
                    default:
                        result = new TLObject(ID,"TypeNotFound", objectName, "");
                        result.setErrorMessage("TypeNotFound: " + objectType);
                        break;
                }

            }

        } catch (Exception ex) {
            // This catch covers database errors, null columns, JSON parse failures and unsupported
            // types alike.
            Timber.d( TAG + ".getObject() - Error fetching " + ID + ": " + ex.getMessage() + ". Returning mock TLObject");
            result = new TLObject(ID,"ErrorObject", "Error", "");
            result.setErrorMessage("Error fetching " + ID + ": " +  ex.getClass() + ":" + ex.getMessage());
        } finally {
            // This closes the cursor only on paths that left before the early close, such as an
            // exception thrown by getCount.
            if (searchResult != null && !searchResult.isClosed()) {
                searchResult.close();
            }
        }

        return result;


    }

    /**
     * A parent without children gets an empty list instead of a Hierarchy query.
     */
    public static void populateChildren(TLObject parent)
    {
        if (parent.getHasChildren())
            populateCoreDBObject(parent);
        else
            parent.setChildren(new ArrayList<TLObject>());
    }

    /**
     * Child IDs are read in ascending ordering and collected into a list first. The cursor is
     * closed before any child is loaded, so each nested getObject query runs without this cursor
     * still open. For example, ordered IDs [L, B], where L is a TLList whose getChildren() returns
     * [X, Y], give the parent [X, Y, B].
     */
    public static void populateCoreDBObject(TLObject parent)
    {
        Timber.d( TAG + ".populateChildren() - Populate children for " + parent.getID());

        // now let's pull in my children
        String qSelectChildren = " select child from Hierarchy where parent = ? " + " order by ordering ";
        Cursor searchResult = null;

        try {

            searchResult = CoreDBHelper.getDB().rawQuery(qSelectChildren, new String[] { parent.getID() });

            Timber.d( TAG + ".populateChildren() - Found " + searchResult.getCount() + " children");

            ArrayList<String> childGUIDs = new ArrayList<>();

            while (searchResult.moveToNext()) {
                childGUIDs.add(searchResult.getString(0));
            }

            searchResult.close();

            ArrayList<TLObject> children = new ArrayList<>();


            for (int i = 0; i < childGUIDs.size(); i++) {

                // Each child is loaded under its own try. A failing child is logged and skipped
                // while the rest are still added, and a TLList whose getChildren() is null fails
                // here.
                try {

                    TLObject retObj = getObject(childGUIDs.get(i));
                    if (retObj instanceof TLList) {
                        children.addAll(retObj.getChildren());
                    } else {
                        children.add(retObj);
                    }
                } catch (Exception ex)
                {
                    Timber.d( TAG + ".getObject() - Error fetching child Category for "
                            + parent.getID() + ": " + ex.getMessage());
                }
            }

            parent.setChildren(children);

        } catch (Exception ex) {
            Timber.d( TAG + ".getObject() - Error populating children for " + parent.getID() + ": " + ex.getMessage());
        } finally {
            if (searchResult != null && !searchResult.isClosed()) {
                searchResult.close();
            }
        }

    }

    private static boolean isSpecialRow(String id)
    {
        // This is a substring test, not an equality test. An ID that contains "SPECIAL_ROW" but
        // matches none of the five constants below makes getObject return null.
        return id.contains("SPECIAL_ROW");
    }

    /**
     * Version info and settings map to SpecialRows.aboutScreen, while more apps, social media and
     * contribute-and-remove map to homeScreen. Any other ID leaves the result null.
     */
    private static TLObject getSpecialRow(String id)
    {
        TLObject result = null;
        switch (id)
        {
            case TLObject.SPECIAL_ROW_VERSION_INFO:
                result = new TLObject(SpecialRows.aboutScreen, id);
                break;
            case TLObject.SPECIAL_ROW_SETTINGS:
                result = new TLObject (SpecialRows.aboutScreen, id);
                break;
            case TLObject.SPECIAL_ROW_MORE_APPS:
                result = new TLObject (SpecialRows.homeScreen, id);
                break;
            case TLObject.SPECIAL_ROW_SOCIAL_MEDIA:
                result = new TLObject (SpecialRows.homeScreen, id);
                break;
            case TLObject.SPECIAL_ROW_CONTRIBUTE_AND_REMOVE:
                result = new TLObject (SpecialRows.homeScreen, id);
                break;
        }
        return result;
    }



}
