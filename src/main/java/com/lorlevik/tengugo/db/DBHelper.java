/*
 * Holds two static SQLite checks. The first tests whether a database at a path can be opened
 * read-only. The second reads the rowid of the latest insert on a given connection.
 */
package com.lorlevik.tengugo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import timber.log.Timber;

public class DBHelper {


  private static String TAG = "DBHelper.";


  public static boolean checkDataBaseExists(String databasePath) {

    SQLiteDatabase checkDB = null;

    //open database
    try {

      // The read-only open is the test itself. A path that fails to open is logged and returns
      // false, and a successful open is closed at once.
      checkDB = SQLiteDatabase.openDatabase(databasePath, null,
          SQLiteDatabase.OPEN_READONLY);
    } catch (SQLiteException e) {
      Timber.d(
          TAG + "checkDataBaseExists(" + databasePath + ") - Error Opening Database " + databasePath
              + ":" + e.getMessage());

    }

    //close database
    if (checkDB != null) {
      checkDB.close();
    }

    return (checkDB == null ? false : true);
  }


  public static int getLastAutoIncrement(SQLiteDatabase db) {
    int result = -1;

    Cursor lastAutoIncrementResult = null;

    try {

      // last_insert_rowid is per connection, so the caller must pass the same SQLiteDatabase that
      // ran the insert. A result of -1 means the query failed or returned no row.
      lastAutoIncrementResult = db.rawQuery("select last_insert_rowid();", null);
      if (lastAutoIncrementResult.getCount() == 1) {

        lastAutoIncrementResult.moveToFirst();
        result = lastAutoIncrementResult.getInt(0);

        lastAutoIncrementResult.close();
      }
    } catch (Exception ex) {

      Timber.d(TAG + "getLastAutoIncrement() - Error getting lastAutoIncrement: " + ex.getMessage());

    } finally {
      if (lastAutoIncrementResult != null && !lastAutoIncrementResult.isClosed()) {
        lastAutoIncrementResult.close();
      }
    }

    if (result == -1) {
      Timber.d(TAG + "getLastAutoIncrement() - Error getting lastAutoIncrement");
    }

    return result;

  }
}
