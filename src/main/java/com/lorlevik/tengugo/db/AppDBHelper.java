/*
 * Keeps one shared read-write connection to application.sqlite. InitializeAppDB deletes any
 * existing copy, calls FileUtil.extractAsset and opens the result. getDB returns that connection
 * until CloseAppDB closes it and clears it.
 */
package com.lorlevik.tengugo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorlevik.tengugo.util.FileUtil;

import java.io.IOException;

public class AppDBHelper {

  private static SQLiteDatabase db = null;

  public static void InitializeAppDB(Context context) throws IOException {

    // Deleting the file first makes each initialization start from the asset again, dropping
    // anything written to the earlier file.
    if (FileUtil.fileExists(context, "application.sqlite")) {
      context.deleteFile("application.sqlite");
    }
    FileUtil.extractAsset(context, "application.sqlite");
    //open database
    db = SQLiteDatabase.openDatabase(FileUtil.getFilePath() + "application.sqlite", null,
        SQLiteDatabase.OPEN_READWRITE);
  }

  public static void CloseAppDB(Context context) throws IOException {

    if (db != null) {
      db.close();
    }
    // Cleared so that getDB returns null after closing rather than a closed connection.
    db = null;
  }

  public static SQLiteDatabase getDB() {
    return db;
  }
}
