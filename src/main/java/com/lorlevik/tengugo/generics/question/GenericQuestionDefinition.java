/*
 * Holds one question template read from a JSON object and evaluates its parts against a TLObject
 * through GenericJSONToHTMLRenderer. Its question text, display elements and option text give a
 * question's wording, HTML body and answer strings. The factory filters templates by the audio
 * flag, the required quiz options and the optional show_question_if condition, checked in
 * isValidQuestion.
 */
package com.lorlevik.tengugo.generics.question;

import com.lorlevik.tengugo.generics.GenericJSONToHTMLRenderer;
import com.lorlevik.tengugo.generics.GenericJSONToHTMLRendererResult;
import com.lorlevik.tengugo.model.TLObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericQuestionDefinition {
    String name;

    boolean audio = false;

    String questionText;
    String optionText;

    String showQuestionIf;

    JSONArray displayElements;

    ArrayList<String> requireOptions;

    /**
     * "name", "question", "display" and "options" are required, and JSONException is thrown when
     * one is missing. Audio is enabled only when the "audio" value is exactly the string "true".
     * requireOptions is never null and stays empty without "require_quiz_options".
     */
    public GenericQuestionDefinition(JSONObject def) throws JSONException {
        this.name = def.getString("name");

        if (def.has("audio") && def.getString("audio").equals("true")) {
            this.audio = true;
        }

        this.questionText = def.getString("question");
        this.displayElements = def.getJSONArray("display");
        this.optionText = def.getString("options");

        this.requireOptions = new ArrayList<>();

        if (def.has("require_quiz_options")) {
            JSONArray requiredOptionsAsJSON = def.getJSONArray("require_quiz_options");

            for (int i = 0; i < requiredOptionsAsJSON.length(); i++) {
                this.requireOptions.add(requiredOptionsAsJSON.getString(i));
            }
        }

        if (def.has("show_question_if")) {
            this.showQuestionIf = def.getString("show_question_if");
        }
    }

    public ArrayList<String> getRequireOptions() {
        return this.requireOptions;
    }

    public String getEvaluatedQuestionText(TLObject target) {
        return GenericJSONToHTMLRenderer.evaluateValue(target, this.questionText);
    }

    public GenericJSONToHTMLRendererResult getEvaluatedDisplayHtml(TLObject target) throws JSONException {
        return GenericJSONToHTMLRenderer.jsonArrayToHtml(target, this.displayElements);
    }

    public String getEvaluatedOption(TLObject option) throws JSONException {
        return GenericJSONToHTMLRenderer.evaluateValue(option, this.optionText, "option");
    }

    public boolean isValidOption(TLObject option) {
        return true;
    }

    /**
     * In this class isValidOption always returns true, so without an override the result rests
     * only on showQuestionIf: no condition means the template always applies, and otherwise the
     * renderer's verdict decides.
     */
    public boolean isValidQuestion(TLObject target) {
        if (!isValidOption(target)) return false;
        if (this.showQuestionIf == null) return true;

        boolean show = false;

        try {
            show = GenericJSONToHTMLRenderer.showQuestion(target, this.showQuestionIf);
        } catch (Exception ex) {
            // A condition that fails to evaluate hides the question.
        }

        return show;
    }
}
