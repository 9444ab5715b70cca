/*
 * Keeps one static SQLiteDatabase for per-user data: settings, quiz history and per-question
 * history detail, stored in userDB.sql under FileUtil.getFilePath(). createDatabase opens the
 * file, creating it if needed, then creates the four tables and records schemaVersion in the
 * version table. InitializeUserDB opens an already existing file read-write. Because db starts
 * null, one of these two must run before getDB or resetDatabase is used. The public table and
 * column constants let callers build queries against the same names the schema uses.
 */
package com.lorlevik.tengugo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorlevik.tengugo.util.FileUtil;

public class UserDBHelper {

    /**
     * Shared by every caller, and replaced each time either open method runs.
     */
    private static SQLiteDatabase db = null;

    /**
     * Joined to FileUtil.getFilePath() by plain concatenation, with no separator added between
     * them.
     */
    public static final String databaseFileName = "userDB.sql";

    // tables within the database
    public static final String Table_Version = "version";
    public static final String Table_Settings = "settings";
    public static final String Table_QuizHistory = "quizHistory";
    public static final String Table_QuizHistoryDetail = "quizHistoryDetail";

    // version columns
    public static final String version_column_version = "version";

    // settings columns
    public static final String settings_column_settingID = "settingID";
    public static final String settings_column_settingName = "settingName";
    public static final String settings_column_settingParameter = "settingParameter";
    public static final String settings_column_settingValue = "settingValue";

    // quizHistory columns
    public static final String quizHistory_column_quizHistoryID = "quizHistoryID";
    public static final String quizHistory_column_quizHistorySource = "quizHistorySource";
    public static final String quizHistory_column_quizHistoryServerSyncDate = "serverSyncDate";
    public static final String quizHistory_column_quizID = "quizID";
    public static final String quizHistory_column_startDate = "startDate";
    public static final String quizHistory_column_endDate = "endDate";
    public static final String quizHistory_column_questionsTotal = "questionsTotal";
    public static final String quizHistory_column_questionsAnsweredCorrectly = "questionsAnsweredCorrectly";
    public static final String quizHistory_column_questionsAnsweredIncorrectly = "questionsAnsweredIncorrectly";

    // quizHistoryDetail columns
    public static final String quizHistoryDetail_column_quizHistoryDetailID = "quizHistoryDetailID";
    public static final String quizHistoryDetail_column_quizHistoryID = "quizHistoryID";
    public static final String quizHistoryDetail_column_questionID = "questionID";
    public static final String quizHistoryDetail_column_targetID = "targetID";
    public static final String quizHistoryDetail_column_questionType = "questionType";
    public static final String quizHistoryDetail_column_questionText = "questionText";
    public static final String quizHistoryDetail_column_questionTextFormat = "questionTextFormat";
    public static final String quizHistoryDetail_column_userAnswer = "userAnswer";
    public static final String quizHistoryDetail_column_userAnswerLinkID = "userAnswerLinkID";
    public static final String quizHistoryDetail_column_userAnswerHint = "userAnswerHint";
    public static final String quizHistoryDetail_column_correctAnswer = "correctAnswer";
    public static final String quizHistoryDetail_column_correctAnswerLinkID = "correctAnswerLinkID";
    public static final String quizHistoryDetail_column_correctAnswerHint = "correctAnswerHint";

    /**
     * This value is inserted without quotes at the version insert, so SQLite parses 1.0 as a
     * number. The column's nvarchar type gives it TEXT affinity, so the value is stored as the
     * text "1.0".
     */
    public static final String schemaVersion = "1.0";


    /**
     * OPEN_READWRITE does not include the create flag, so the file must already exist or
     * openDatabase throws an SQLiteException.
     */
    public static void InitializeUserDB(Context cxt)
    {
        db = SQLiteDatabase.openDatabase(FileUtil.getFilePath() + databaseFileName, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public static SQLiteDatabase getDB()
    {
        return db;
    }


    /**
     * The CREATE TABLE statements have no IF NOT EXISTS clause. Running this against an existing
     * database throws at the first statement, before the version row could be inserted a second
     * time.
     */
    public static void createDatabase(Context ctx) {

        db = SQLiteDatabase.openDatabase(FileUtil.getFilePath() + databaseFileName, null, SQLiteDatabase.CREATE_IF_NECESSARY);



        String createVersionSQL = "CREATE TABLE " + Table_Version + " ( " +
                version_column_version + " nvarchar(255)  not null " +
                " )";

        db.execSQL(createVersionSQL);

        db.execSQL("insert into " + Table_Version + "(" + version_column_version + ") " +
                "values(" + schemaVersion + ")");


        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserts that leave settingID
        // out get an ID assigned automatically.
        String createSettingSQL = "CREATE TABLE " + Table_Settings + " ( " +
                settings_column_settingID + " INTEGER PRIMARY KEY, " +
                settings_column_settingName + " nvarchar(255)  not null, " +
                settings_column_settingParameter + " nvarchar(255), " +
                settings_column_settingValue + " TEXT not null " +
                " )";

        db.execSQL(createSettingSQL);

        // serverSyncDate and endDate may be NULL. The three question counts must always be
        // supplied.
        String createQuizHistorySQL = "CREATE TABLE " + Table_QuizHistory + " ( " +
                quizHistory_column_quizHistoryID + " INTEGER PRIMARY KEY, " +
                quizHistory_column_quizHistorySource + " nvarchar(255)  not null, " +
                quizHistory_column_quizHistoryServerSyncDate + " INTEGER, " +
                quizHistory_column_quizID + " nvarchar(255)  not null, " +
                quizHistory_column_startDate + " TEXT  not null, " +
                quizHistory_column_endDate + " TEXT, " +
                quizHistory_column_questionsTotal + " INTEGER not null, " +
                quizHistory_column_questionsAnsweredCorrectly + " INTEGER not null, " +
                quizHistory_column_questionsAnsweredIncorrectly + " INTEGER not null " +
                " )";

        db.execSQL(createQuizHistorySQL);

        // quizHistoryID ties detail rows to quizHistory, but no foreign key is declared. Deletes
        // therefore do not cascade, which is why resetDatabase clears both tables.
        String createQuizHistoryDetailSQL = "CREATE TABLE " + Table_QuizHistoryDetail + " ( " +
                quizHistoryDetail_column_quizHistoryDetailID + " INTEGER PRIMARY KEY, " +
                quizHistoryDetail_column_quizHistoryID + " INTEGER not null, " +
                quizHistoryDetail_column_questionType + " nvarchar(255)  not null, " +
                quizHistoryDetail_column_targetID + " nvarchar(255), " +
                quizHistoryDetail_column_questionID + " nvarchar(255), " +
                quizHistoryDetail_column_questionText + " TEXT not null, " +
                quizHistoryDetail_column_questionTextFormat + " TEXT not null, " +
                quizHistoryDetail_column_userAnswer + " nvarchar(255) not null, " +
                quizHistoryDetail_column_userAnswerLinkID + " nvarchar(255), " +
                quizHistoryDetail_column_userAnswerHint + " TEXT , " +
                quizHistoryDetail_column_correctAnswer + " nvarchar(255) not null, " +
                quizHistoryDetail_column_correctAnswerLinkID + " nvarchar(255), " +
                quizHistoryDetail_column_correctAnswerHint + " TEXT " +
                ")";

        db.execSQL(createQuizHistoryDetailSQL);

    }


    /**
     * This removes all user rows but keeps the schema and the version row. It needs an open db,
     * since a null db makes getDB().execSQL throw a NullPointerException.
     */
    public static void resetDatabase()
    {

        getDB().execSQL("delete from " + Table_Settings);
        getDB().execSQL("delete from " + Table_QuizHistory);
        getDB().execSQL("delete from " + Table_QuizHistoryDetail);
    }
}
