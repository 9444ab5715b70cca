/*
 * Loads JSON definition text files, copying each asset into internal storage before its first
 * read. It caches raw text per file name and lazily parses the files into two static tables keyed
 * by type name: one holds flashcard definition objects, the other holds lists of question
 * definitions. Each table is built on its first lookup and reused afterwards. Where two files
 * share a key, the file read later wins. Lookups of an unknown type return null.
 */
package com.lorlevik.tengugo.generics;

import android.content.Context;

import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.generics.question.GenericQuestionDefinition;
import com.lorlevik.tengugo.util.FileUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericJSONDefinitionFilesHelper {

    /**
     * Type name to flashcard definition object, built from both flashcard files. It stays null
     * until the first lookup.
     */
    private static Hashtable<String, JSONObject> flashCardDefinitions;
    /**
     * File name to full file text. Only successful reads are stored, so a failed read is retried
     * on the next call.
     */
    private static Hashtable<String, String> fileContents;
    /**
     * Type name to that type's question definitions, in file order.
     */
    private static Hashtable<String, ArrayList<GenericQuestionDefinition>> questionDefinitions;

    public static String getAssetFileAsString(String fileName) {

        if (fileContents == null) {
            fileContents = new Hashtable<String, String>();
        }

        if (fileContents.containsKey(fileName)) {

            fileContents.get(fileName);

        } else {

            String str;
            try {

                // Assets are extracted to internal storage before being read
                Context context = TenguGoApplication.getAppContext();
                // The copy is made only when no file of that name exists yet, so an existing
                // internal copy is read as is.
                if (!FileUtil.fileExists(context, fileName)) {
                    FileUtil.extractAsset(context, fileName);
                }
                StringBuilder sb = new StringBuilder("");
                // Reads one decoded char at a time until read returns -1 at end of stream.
                try (InputStreamReader fIn = new InputStreamReader(context.openFileInput(fileName), "UTF-8")) {
                    for (; ; ) {
                        // The files are UTF-8, so a two-byte letter yields one char.
                        int ch = fIn.read();
                        if (ch == -1) {
                            break;
                        }
                        sb.append((char) ch);
                    }
                }
                str = sb.toString();
                fileContents.put(fileName, str);

            } catch (IOException e) {

                // The error text is returned in place of the contents and is not cached. Callers
                // that parse it as JSON then get a JSONException.
                str = " Error fetching " + fileName + " : " + e.getMessage();
            }

            return str;
        }

        // Reached only on a cache hit, returning the stored text.
        return fileContents.get(fileName);
    }


    /**
     * Parses each quiz file as an object whose keys are type names and whose values are arrays of
     * question objects. Returns null if any file fails to parse.
     */
    private static Hashtable<String, ArrayList<GenericQuestionDefinition>> getQuestionDefinitions() {
        if (questionDefinitions != null) {

            return questionDefinitions;

        } else {

            try {

                // The field is assigned before parsing, so it is non-null from here on even if a
                // file later fails.
                questionDefinitions = new Hashtable<String, ArrayList<GenericQuestionDefinition>>();

                // Files are read in this order, so a key in the Korean file replaces the same key
                // from the Russian file.
                String[] quizDefinitionFiles = new String[]{"quizzes_russian.txt", "quizzes_korean.txt"};
                for (String fileName : quizDefinitionFiles) {

                    String str = GenericJSONDefinitionFilesHelper.getAssetFileAsString(fileName);
                    JSONObject obj = new JSONObject(str);
                    Iterator<String> iter = obj.keys();
                    while (iter.hasNext()) {
                        String jsonKey = iter.next();

                        ArrayList<GenericQuestionDefinition> defs = new ArrayList<GenericQuestionDefinition>();
                        JSONArray keyQuestions = obj.getJSONArray(jsonKey);
                        for (int k = 0; k < keyQuestions.length(); k++) {
                            JSONObject objectInArray = keyQuestions.getJSONObject(k);
                            defs.add(new GenericQuestionDefinition(objectInArray));
                        }

                        questionDefinitions.put(jsonKey, defs);
                    }
                }

                return questionDefinitions;

            } catch (JSONException e) {

                return null;
            }
        }
    }

    /**
     * Parses each flashcard file as an object mapping type names to definition objects. Returns
     * null if either file fails to parse.
     */
    private static Hashtable<String, JSONObject> getFlashCardDefinitions() {
        if (flashCardDefinitions != null) {

            return flashCardDefinitions;

        } else {

            try {

                flashCardDefinitions = new Hashtable<String, JSONObject>();

                String[] flashcardDefinitionFiles = new String[]{"flashcards_russian.txt", "flashcards_korean.txt"};
                for (String fileName : flashcardDefinitionFiles) {

                    String str = GenericJSONDefinitionFilesHelper.getAssetFileAsString(fileName);
                    // Each value must be a JSON object, otherwise getJSONObject throws and the
                    // build stops.
                    JSONObject obj = new JSONObject(str);
                    Iterator<String> iter = obj.keys();
                    while (iter.hasNext()) {
                        String jsonKey = iter.next();
                        flashCardDefinitions.put(jsonKey, obj.getJSONObject(jsonKey));
                    }
                }

                return flashCardDefinitions;

            } catch (JSONException e) {

                return null;
            }
        }
    }



    /**
     * Builds the table on first use, then returns the shared definition object itself, so callers'
     * edits persist. A null lemmaType throws NullPointerException, because Hashtable rejects null
     * keys.
     */
    public static JSONObject getFlashcardDefinitions(String lemmaType) {

        if (flashCardDefinitions == null)
            getFlashCardDefinitions();

        if (flashCardDefinitions.containsKey(lemmaType)) {
            return flashCardDefinitions.get(lemmaType);
        } else {
            return null;
        }
    }

    /**
     * Builds the table on first use and returns the stored list itself, or null when the type has
     * no entry.
     */
    public static ArrayList<GenericQuestionDefinition> getQuestionDefinitionsForType(String lemmaType) {

        if (questionDefinitions == null)
            getQuestionDefinitions();

        if (questionDefinitions.containsKey(lemmaType)) {
            return questionDefinitions.get(lemmaType);
        } else {
            return null;
        }
    }
}
