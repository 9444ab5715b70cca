/*
 * Opens the current package's core database, whose file name is the package GUID followed by
 * _coreDB.sqlite. It keeps one shared read-write connection that QuizHistoryFactory and others
 * read through getDB. InitializeCoreDB must run before getDB or listContent is used; calling it
 * again closes the earlier connection and opens the newly named file. The constants name the
 * TLObject and Hierarchy tables and their columns, and listContent only logs each TLObject's type
 * and ID.
 */
package com.lorlevik.tengugo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.util.FileUtil;

import java.io.IOException;

import timber.log.Timber;

public class CoreDBHelper {

  /**
   * Null until InitializeCoreDB builds it.
   */
  public static String databaseFileName = null;
  public static final String Table_TLObject    = "TLObject";

  public static final String TLObject_objectID = "objectID";
  public static final String TLObject_objectType = "objectType";
  public static final String TLObject_objectName = "objectName";
  public static final String TLObject_body = "body";
  public static final String TLObject_properties = "properties";
  public static final String TLObject_isAutoCreate = "isAutoCreate";


  public static final String Table_Hierarchy   = "Hierarchy";
  public static final String Hierarchy_parent  = "parent";
  public static final String Hierarchy_child   = "child";

  private static SQLiteDatabase db = null;
  private static String TAG = "CoreDBHelper.";

  /**
   * Needs TenguGoApplication's current package to be set. An existing file is reused, and the
   * asset is extracted only when the file is missing, so earlier writes survive reinitialization.
   */
  public static void InitializeCoreDB(Context context) throws IOException {

    //Create the database file name
    databaseFileName = TenguGoApplication.getCurrentPackage().getPackageGUID() +"_coreDB.sqlite";

    //Check for DB Existence
    if (! FileUtil.fileExists(context, databaseFileName)) {
      //Copy File from Assets
      FileUtil.extractAsset(context, databaseFileName);
    }

    //open database, closing the previous package's connection
    if (db != null) db.close();
    db = SQLiteDatabase.openDatabase(FileUtil.getFilePath() + databaseFileName, null,
        SQLiteDatabase.OPEN_READWRITE);
  }

  public static SQLiteDatabase getDB() {
    return db;
  }

  public static void listContent() {

    String qSelectPersistedObject = null;
    Cursor searchResult = null;

    try {

      qSelectPersistedObject = "select objectType, objectID from "+Table_TLObject;

      searchResult = getDB().rawQuery(qSelectPersistedObject, null);

      // An empty table is only logged; the finally block still closes the cursor.
      if (searchResult.getCount() == 0) {
        Timber.d(TAG + ".listContent() - No matches");

      } else {

        while (searchResult.moveToNext()) {
          Timber.d(" * "+ searchResult.getString(0) + ": " + searchResult.getString(1));
        }
        searchResult.close();

      }
    } catch (Exception ex) {
      // Any failure is logged and swallowed, including the NullPointerException raised when getDB
      // returns null before initialization.
      Timber.d(TAG + ".getObject() - Error: " + ex.getMessage());
    } finally {
      if (searchResult != null && !searchResult.isClosed()) {
        searchResult.close();
      }
    }
  }

}
