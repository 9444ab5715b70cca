/*
 * Builds the header and body HTML for one flashcard. It looks up the JSON definition for the
 * object's type in GenericJSONDefinitionFilesHelper, adjusts the header rows, and renders both
 * arrays through GenericJSONToHTMLRenderer against the same object, so placeholders in both
 * resolve from it. Failures come back as text in the returned pair rather than as an exception.
 */
package com.lorlevik.tengugo.generics;

import android.content.Context;

import com.lorlevik.tengugo.model.TLObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GenericFlashCardHTMLHelper {

    /**
     * Returns {headerHTML, bodyHTML}. On a JSONException, or when the type has no definition, both
     * slots hold error text instead of markup.
     */
    public static String[] getFlashcard(Context context, TLObject flashcardInformation) {

        String headerHTML, bodyHTML;

        String lemmaType = flashcardInformation.getType();
        String title = "No flashcard definition for " + lemmaType;
        String lemma = flashcardInformation.getID();

        try {

            JSONObject languageFlashcardDefinitions =
                    GenericJSONDefinitionFilesHelper.getFlashcardDefinitions(lemmaType);
            // A missing definition is turned into a JSONException so the catch below builds the
            // error pair. For a type noun, the body then reads "No flashcard definition for noun".
            if (languageFlashcardDefinitions == null) throw new JSONException(title);

            // Header rows default to large, centered text
            JSONArray header = languageFlashcardDefinitions.getJSONArray("header");
            // The rows belong to the cached definition object, so these puts persist into later
            // calls. They give the same result each time, so repeating them has no further effect.
            // An explicit size is kept, but align is overwritten on every row.
            for (int i = 0; i < header.length(); i++) {
                JSONObject row = header.getJSONObject(i);
                if (!row.has("size")) {
                    row.put("size", "large");
                }
                row.put("align", "center");
            }
            // A definition without a header or body array throws JSONException here and yields the
            // error pair.
            JSONArray body = languageFlashcardDefinitions.getJSONArray("body");

            headerHTML = GenericJSONToHTMLRenderer.jsonArrayToHtml(flashcardInformation, header).getHTML();
            bodyHTML = "<div style='text-align:left; margin-top: 15px'>"
                    + GenericJSONToHTMLRenderer.jsonArrayToHtml(flashcardInformation, body).getHTML()
                    + "</div>";

        } catch (JSONException ex) {

            Timber.d("GenericFlashCardHTMLHelper.getFlashcard() - " + ex.getMessage());

            headerHTML = "Error generating HTML for " + flashcardInformation.getID();
            bodyHTML = ex.getMessage();
        }

        return new String[]{headerHTML, bodyHTML};
    }
}
