/*
 * Static helpers for the app's private files directory. They test whether a bundled asset or a
 * private file exists, delete the directory's files, and copy an asset into that directory.
 * extractAsset opens the asset stream and hands it to extractFile, which writes it to
 * getFilePath() plus the asset's name, so an extracted asset keeps its name and fileExists can
 * then find it.
 */
package com.lorlevik.tengugo.util;

import android.content.Context;

import com.lorlevik.tengugo.TenguGoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class FileUtil {

    private static String TAG = "FileUtil.";

    /**
     * The trailing slash lets callers append a bare file name; this is the same directory that
     * openFileInput, fileList and deleteFile work in.
     */
    public static String getFilePath() {
        return TenguGoApplication.getAppContext().getFilesDir().getAbsolutePath() + "/";
    }

    public static boolean assetExists(Context context, String fileName) {

        boolean exists = false;
        try
        {
            // Opening the stream and closing it at once is the existence test; any exception, not
            // only a missing asset, yields false.
            context.getAssets().open(fileName).close();
            exists = true;
        }
        catch(Exception ex) {

        }
        return exists;

    }
    public static boolean fileExists(Context context, String fileName) {

        boolean exists = false;
        try
        {
            // Same test as assetExists, but against the private files directory rather than the
            // bundled assets.
            context.openFileInput(fileName).close();
            exists = true;
        }
        catch(Exception ex) {

        }
        return exists;

    }

    public static void deleteAllFiles(Context context, boolean keepUserDatabase) {

        // first clear the old user info
        Timber.d(TAG + "resetData() - Start Deleting existing data");
        // delete the old databases
        String [] files  = context.fileList();
        for (int i=0; i < files.length; i++) {
            // With keepUserDatabase true, only a file named exactly userDB.sql survives; every
            // other listed file is deleted.
            if (keepUserDatabase && files[i].equals ("userDB.sql")) {
                Timber.d(TAG + "initializeApplication() - Keep user DB");
            }
            else {
                Timber.d(TAG + "resetData() - Deleting " + files[i]);
                context.deleteFile(files[i]);
            }
        }
        Timber.d(TAG + "initializeApplication() - End Deleting existing data");

    }

    public static void extractAsset(Context context, String fileName) throws IOException {

        Timber.d(TAG + "extractAsset() - Extracting Asset: " + fileName);
        InputStream is = context.getAssets().open(fileName);
        extractFile(is, getFilePath() + fileName);
   }

    /**
     * Errors are logged and swallowed; a partial copy is deleted, so no file is left to pass for a
     * full one. The loop stops when read returns -1 at end of stream.
     */
    public static void extractFile(InputStream is, String outputFilePath) {
        int length=0;
        // The caller's stream is listed as a resource, so it is closed here on success and on
        // failure; extractAsset relies on this and never closes it itself.
        try (is; OutputStream dos = new FileOutputStream(outputFilePath)) {

            byte[] buffer = new byte[1028];
            while ((length = is.read(buffer)) > 0) {
                dos.write(buffer, 0, length);
            }
            dos.flush();
        }
        catch (Exception e) {
            Timber.d("Error extracting file to: " + outputFilePath + ". Length was " + length);
            new File(outputFilePath).delete();
        }
    }


}
