/*
 * Builds the app's startup state in four steps run in a fixed order: open the application database
 * and load its Application row into an App, load the Package row that App points at and open the
 * core database, copy two CSS assets into local storage, then open or recreate the user database.
 * Each step first posts a BootstrapMessage on the application bus so a listener can show progress,
 * and a first run ends by posting the bootstrap-complete event through the main looper. Static
 * flags record whether a run started, succeeded or failed, and a repeat call reports from them
 * instead of redoing the work. The order matters because the package step reads the GUID from the
 * App the first step stored.
 */
package com.lorlevik.tengugo.bootstrap;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.db.AppDBHelper;
import com.lorlevik.tengugo.db.CoreDBHelper;
import com.lorlevik.tengugo.db.UserDBHelper;
import com.lorlevik.tengugo.generics.GenericJSONDefinitionFilesHelper;
import com.lorlevik.tengugo.model.application.App;
import com.lorlevik.tengugo.util.BusHelper;
import com.lorlevik.tengugo.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Static-only coordinator; the flags below are shared by every call and nothing in this class
 * resets them, so initializeApplication does its steps at most once per process.
 */
@SuppressWarnings("Convert2Lambda")
public class Bootstrap {

    /**
     * Set before the first step runs, so a call arriving during or after a run takes the
     * early-return path.
     */
    public static boolean bootstrapStarted = false;
    /**
     * True only when all four steps returned without throwing.
     */
    public static boolean bootstrapSuccess = false;
    /**
     * Holds the message of the exception that stopped the run; an exception with a null message
     * leaves this null, which the repeat-call check treats the same as no recorded error.
     */
    public static String errorMessage = "";

    private static String TAG = "Bootstrap.";

    /**
     * On a first call, runs the steps and then posts the completion event whether they succeeded
     * or failed, so subscribers read bootstrapSuccess and errorMessage to decide what to show.
     */
    @SuppressWarnings("Convert2Lambda")
    public static void initializeApplication(final Context context) {
        try {
            // A repeat call re-posts completion only when the first run has already ended in
            // success or a recorded error; a run still in progress posts completion itself when it
            // finishes. This repeat-path post goes out on the calling thread, not through the
            // main-looper handler.
            if (bootstrapStarted) {
                TenguGoApplication.getBus().post(new BootstrapMessage("Bootstrap already started"));
                if (bootstrapSuccess ||
                        (errorMessage != null && errorMessage.length() > 0)
                        ) {
                    TenguGoApplication.getBus().post(BusHelper.OTTO_EVENT_BOOTSTRAP_COMPLETE);
                }
                return;
            }

            // Marked before any step, so a failure part-way still blocks a retry through this
            // method.
            bootstrapStarted = true;
            // Steps must stay in this order: the package step reads the App stored by the database
            // step, and an exception in any step skips all later ones.
            initializeApplicationDB(context);
            initializeCurrentPackage(context);
            extractFiles(context);
            initializeUserDB(context);
            bootstrapSuccess = true;
        } catch(Exception ex) {
            // Any exception from any step lands here; remaining steps are skipped and
            // bootstrapSuccess stays false.
            errorMessage = ex.getMessage();
            Timber.d(TAG + "initializeApplication() - Error Initializing Application");
        }
        // Completion is posted through a Handler on the main looper, so the bus post runs on the
        // main thread even when this method was called from a background thread.
        Handler handler = new Handler(TenguGoApplication.getAppContext().getMainLooper());
        handler.post(() -> TenguGoApplication.getBus().post(BusHelper.OTTO_EVENT_BOOTSTRAP_COMPLETE));
    }

    /**
     * Opens the application database and caches its first Application row in TenguGoApplication as
     * an App; errors propagate to initializeApplication's catch.
     */
    public static void initializeApplicationDB(Context context) throws IOException {
        TenguGoApplication.getBus().post(new BootstrapMessage("1 - Initialize Application DB"));
        AppDBHelper.InitializeAppDB(context);
        SQLiteDatabase db = AppDBHelper.getDB();
        // The select order fixes cursor indexes 0 to 4 read below; changing the column list means
        // changing those indexes.
        String qGetApplication = " select applicationName, coreDBVersion, applicationDBVersion, targetClient, currentPackage " +
                " from " + "Application";
        Cursor applicationCursor = null;
        try {
            applicationCursor = db.rawQuery(qGetApplication, null);
            // With an empty Application table the cursor has no row, so the getString calls below
            // throw and the bootstrap records an error.
            applicationCursor.moveToFirst();
            String applicationName = applicationCursor.getString(0);
            String coreDBVersion = applicationCursor.getString(1);
            String applicationDBVersion = applicationCursor.getString(2);
            String targetClient = applicationCursor.getString(3);
            String currentPackageGUID = applicationCursor.getString(4);
            // Closed as soon as the values are read; the finally block closes it only when an
            // exception skipped this line.
            applicationCursor.close();
            TenguGoApplication.setApp(new App(
                    applicationName,
                    coreDBVersion,
                    applicationDBVersion,
                    targetClient,
                    currentPackageGUID)
            );
        } finally {
            if (applicationCursor != null && !applicationCursor.isClosed()) {
                applicationCursor.close();
            }
        }
    }

    /**
     * Loads the Package row named by the stored App, builds and stores the Package model, and only
     * then opens the core database. Needs initializeApplicationDB to have run first, since getApp
     * returns null before setApp is called.
     */
    public static void initializeCurrentPackage(Context context) throws IOException {
        TenguGoApplication.getBus().post(new BootstrapMessage("2 - Initialize Current Package"));
        SQLiteDatabase appDB = AppDBHelper.getDB();
        String packageGUID = TenguGoApplication.getApp().getCurrentPackageGUID();
        // The select order defines indexes 0 to 41: three package fields, five tab groups of five
        // columns each (title, icon, target id, handler, options), then package metadata. Tab n's
        // title sits at 3 + (n - 1) * 5, so tab 3 starts at index 13 and tab 5 at 23.
        String selectPackage = "select " +
                " packageGUID, contentVersion, resourcesSize, " +
                " tab_1_title, tab_1_icon, tab_1_target_iid, tab_1_handler, tab_1_options, " +
                " tab_2_title, tab_2_icon, tab_2_target_iid, tab_2_handler, tab_2_options, " +
                " tab_3_title, tab_3_icon, tab_3_target_iid, tab_3_handler, tab_3_options, " +
                " tab_4_title, tab_4_icon, tab_4_target_iid, tab_4_handler, tab_4_options, " +
                " tab_5_title, tab_5_icon, tab_5_target_iid, tab_5_handler, tab_5_options, " +
                " financialType, progressPopupFrequency, quizProgressSummary, contentDate, " +
                " package_app_code_name, package_short_name, package_long_name, package_language, "+
                " package_admob_ad_unit_id, "+
                " package_amazon_app_id, "+
                " package_facebook_app_id, package_twitter_public_key, package_twitter_secret_key, "+
                " prompt_for_contribution_percentages "+
                " from " + "Package" + " where packageGUID = ?";
        Cursor currentPackageCursor = null;
        try {
            // String.valueOf turns a null GUID into the text "null", so a missing GUID matches no
            // row instead of binding a null argument.
            currentPackageCursor = appDB.rawQuery(selectPackage, new String[]{String.valueOf(packageGUID)});
            // If no row matches, the cursor has no current row, so the reads below throw and the
            // bootstrap fails.
            currentPackageCursor.moveToFirst();
            String currentPackageGUID = currentPackageCursor.getString(0);
            String contentVersion = currentPackageCursor.getString(1);
            int resourcesSize = currentPackageCursor.getInt(2);
            String tab1Title = currentPackageCursor.getString(3);
            String tab1Icon = currentPackageCursor.getString(4);
            String tab1TargetImportID = currentPackageCursor.getString(5);
            String tab1Handler = currentPackageCursor.getString(6);
            String tab1Options = currentPackageCursor.getString(7);
            String tab2Title = currentPackageCursor.getString(8);
            String tab2Icon = currentPackageCursor.getString(9);
            String tab2TargetImportID = currentPackageCursor.getString(10);
            String tab2Handler = currentPackageCursor.getString(11);
            String tab2Options = currentPackageCursor.getString(12);
            String tab3Title = currentPackageCursor.getString(13);
            String tab3Icon = currentPackageCursor.getString(14);
            String tab3TargetImportID = currentPackageCursor.getString(15);
            String tab3Handler = currentPackageCursor.getString(16);
            String tab3Options = currentPackageCursor.getString(17);
            String tab4Title = currentPackageCursor.getString(18);
            String tab4Icon = currentPackageCursor.getString(19);
            String tab4TargetImportID = currentPackageCursor.getString(20);
            String tab4Handler = currentPackageCursor.getString(21);
            String tab4Options = currentPackageCursor.getString(22);
            String tab5Title = currentPackageCursor.getString(23);
            String tab5Icon = currentPackageCursor.getString(24);
            String tab5TargetImportID = currentPackageCursor.getString(25);
            String tab5Handler = currentPackageCursor.getString(26);
            String tab5Options = currentPackageCursor.getString(27);
            String financialType = currentPackageCursor.getString(28);
            String progressPopupFrequency = currentPackageCursor.getString(29);
            String quizProgressSummary = currentPackageCursor.getString(30);
            String contentDate = currentPackageCursor.getString(31);
            String package_app_code_name = currentPackageCursor.getString(32);
            String package_short_name = currentPackageCursor.getString(33);
            String package_long_name = currentPackageCursor.getString(34);
            String package_language = currentPackageCursor.getString(35);
            String package_admob_ad_unit_id = currentPackageCursor.getString(36);
            String package_amazon_app_id = currentPackageCursor.getString(37);
            String package_facebook_app_id = currentPackageCursor.getString(38);
            String package_twitter_public_key = currentPackageCursor.getString(39);
            String package_twitter_secret_key = currentPackageCursor.getString(40);
            String prompt_for_contribution_percentages = currentPackageCursor.getString(41);

            // Parses the pipe-separated column into integers, keeping order and duplicates and
            // dropping any entry that fails to parse. Example: "25|x|50|50" gives [25, 50, 50],
            // and a null or empty column gives an empty list. The pipe is escaped because split
            // takes a regular expression, and a bare | would split between every character.
            ArrayList<Integer> promptForContributionPercentagesList = new ArrayList<>();
            if (prompt_for_contribution_percentages != null && prompt_for_contribution_percentages.length() > 0) {
                String[] promptForContributionPercentagesStringArray = prompt_for_contribution_percentages.split("\\|");
                for (String stringEntry : promptForContributionPercentagesStringArray) {
                    try {
                        int intEntry = Integer.parseInt(stringEntry);
                        promptForContributionPercentagesList.add(intEntry);
                    } catch (Exception ignored) {
                        //Do Nothing
                    }
                }
            }

            // Closed before the constructor call; the finally block covers the paths where this
            // line is skipped.
            currentPackageCursor.close();
            // Arguments follow the Package constructor's order, not the select order: contentDate
            // moves up beside contentVersion and the tab groups come after the package metadata,
            // so match parameters by position in the constructor, not by cursor index.
            TenguGoApplication.setCurrentPackage(new com.lorlevik.tengugo.model.application.Package(
                            currentPackageGUID,
                            contentVersion,
                            contentDate,
                            resourcesSize,
                            financialType,
                            progressPopupFrequency,
                            quizProgressSummary,

                            package_app_code_name,
                            package_short_name,
                            package_long_name,
                            package_language,

                            package_admob_ad_unit_id,

                            package_amazon_app_id,

                            package_facebook_app_id,
                            package_twitter_public_key,
                            package_twitter_secret_key,

                            tab1Title,
                            tab1Icon,
                            tab1TargetImportID,
                            tab1Handler,
                            tab1Options,

                            tab2Title,
                            tab2Icon,
                            tab2TargetImportID,
                            tab2Handler,
                            tab2Options,

                            tab3Title,
                            tab3Icon,
                            tab3TargetImportID,
                            tab3Handler,
                            tab3Options,

                            tab4Title,
                            tab4Icon,
                            tab4TargetImportID,
                            tab4Handler,
                            tab4Options,

                            tab5Title,
                            tab5Icon,
                            tab5TargetImportID,
                            tab5Handler,
                            tab5Options,

                            promptForContributionPercentagesList
                    )
            );
            // Runs only after the current package is stored, and inside the try so the cursor is
            // still closed if it throws.
            CoreDBHelper.InitializeCoreDB(context);
        } finally {
            if (currentPackageCursor != null && !currentPackageCursor.isClosed()) {
                currentPackageCursor.close();
            }
        }
    }

    /**
     * Copies each listed CSS asset into local file storage only when no copy exists yet, so an
     * existing file is never overwritten, then calls getAssetFileAsString for it and discards the
     * returned string.
     */
    public static void extractFiles(Context context) throws IOException {
        TenguGoApplication.getBus().post(new BootstrapMessage("3 - Extract Files"));
        ArrayList<String> css_files = new ArrayList<>();
        css_files.add("lesson_common.css");
        css_files.add("bootstrap_tengugo.css");
        for (String cssFile : css_files) {
            if (!FileUtil.fileExists(context, cssFile)) {
                FileUtil.extractAsset(context, cssFile);
            }
            GenericJSONDefinitionFilesHelper.getAssetFileAsString(cssFile);
        }
    }

    /**
     * Keeps the user database when its stored version matches UserDBHelper.schemaVersion;
     * otherwise, or when no file exists, creates a fresh one, which discards whatever data the
     * outdated file held.
     */
    public static void initializeUserDB(Context context) {
        TenguGoApplication.getBus().post(new BootstrapMessage("4 - Initialize User DB"));

        /* If we have an existing userDB, check to see if it is an old version,
         * and if it is, delete it
         */
        if (FileUtil.fileExists(context, UserDBHelper.databaseFileName)) {
            // Opened directly by path only to read the version, and closed in the finally block
            // before UserDBHelper opens or recreates the file.
            SQLiteDatabase userDB = SQLiteDatabase.openDatabase(FileUtil.getFilePath() + UserDBHelper.databaseFileName, null, SQLiteDatabase.OPEN_READWRITE);

            Cursor searchResult = null;
            // Stays empty when the version table is missing, the query throws, or it has zero or
            // several rows, so such a file is recreated unless schemaVersion is itself empty.
            String version = "";
            try {
                searchResult = userDB.rawQuery("select version from version", null);
                if (searchResult.getCount() == 1) {
                    searchResult.moveToFirst();
                    version = searchResult.getString(0);
                    searchResult.close();
                }
            } catch (Exception ex) {
                // Version-read errors are only logged; the fallback value decides what happens
                // next.
                Timber.d(TAG + "initializeUserDB() - Error getting version: " + ex.getMessage());
            } finally {
                if (searchResult != null && !searchResult.isClosed()) {
                    searchResult.close();
                }
                if (userDB != null && userDB.isOpen()) {
                    userDB.close();
                }
            }
            // Exact string equality, so any difference, even "1" against "1.0", deletes the file
            // and recreates it.
            if (!version.equals(UserDBHelper.schemaVersion)) {
                // Delete the old user file
                context.deleteFile(UserDBHelper.databaseFileName);
                // Create a new user file
                UserDBHelper.createDatabase(context);
            } else {
                // Open the existing user file
                UserDBHelper.InitializeUserDB(context);
            }

        } else {
            // There was no UserDB yet, so we need to
            // create it
            UserDBHelper.createDatabase(context);
        }
    }
}
