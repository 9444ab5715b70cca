/*
 * Builds a question for a target TLObject. It loads the templates for the target's type, drops
 * those ruled out by the minimize-audio setting, the quiz's options or the template's own
 * condition, and picks one of the rest at random. From that template it evaluates the display
 * HTML, the question text and up to four option strings, with the target's own string first.
 * GenericQuestion then treats that first string as the correct answer and places it at a random
 * position.
 */
package com.lorlevik.tengugo.generics.question;

import com.lorlevik.tengugo.generics.GenericJSONDefinitionFilesHelper;
import com.lorlevik.tengugo.generics.GenericJSONToHTMLRendererResult;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.question.Question;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.util.MathUtil;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;

import timber.log.Timber;

public class GenericQuestionFactory {
    /**
     * Returns a list with one question, or an empty list when no template fits the target. On
     * JSONException it holds a single placeholder question without options instead.
     */
    public static ArrayList<Question> getQuestion(TLObject target, ArrayList<TLObject> options, ArrayList<TLObject> extraOptions, Quiz quiz) {
        ArrayList<Question> questions = new ArrayList<>();
        String type = target.getType();

        try {
            ArrayList<GenericQuestionDefinition> defs = GenericJSONDefinitionFilesHelper.getQuestionDefinitionsForType(type);

            GenericQuestionDefinition def = pickQuestion(quiz, defs, target);
            // No usable template gives an empty list rather than an error.
            if (def == null) return questions;

            // Choose 4 options, one of which is the target.

            ArrayList<TLObject> allOptions = new ArrayList<>();
            // Copying into a new list keeps the caller's lists unchanged when getOptions later
            // removes the target. options must not be null, while extraOptions may be.
            allOptions.addAll(options);
            if (extraOptions != null) allOptions.addAll(extraOptions);

            ArrayList<String> evaluatedOptions = getOptions(def, target, allOptions);

            GenericJSONToHTMLRendererResult displayResult = def.getEvaluatedDisplayHtml(target);

            questions.add(
                    new GenericQuestion(
                            displayResult.getHTML(),
                            def.getEvaluatedQuestionText(target),
                            evaluatedOptions,
                            displayResult.getAudio()
                    )
            );
        } catch (JSONException ex) {
            Timber.d("GenericQuestionFactory.getQuestion(): " + ex.getMessage());

            // The placeholder has null options, so its constructor returns before reading any
            // answers.
            if (questions.size() == 0) {
                questions.add(new GenericQuestion("ERROR CREATING QUESTION", "ERROR CREATING QUESTION", null, null));
            }
        }

        return questions;
    }

    /**
     * Returns the target's text at index 0, then up to three others in shuffled order. With fewer
     * candidates the list is shorter; for example, two candidates give three strings.
     */
    private static ArrayList<String> getOptions(GenericQuestionDefinition def, TLObject target, ArrayList<TLObject> options) throws JSONException {
        ArrayList<String> finalOptions = new ArrayList<>();

        // List.remove(Object) uses equals and removes only the first match, so a second copy of
        // the target would stay among the candidates.
        options.remove(target);     // It is possible for the target to end up in the options list, so take it out

        ArrayList<TLObject> goodOptions = new ArrayList<>();

        for (TLObject option : options) {
            if (isValidOption(def, option)) {
                goodOptions.add(option);
            }
        }

        Collections.shuffle(goodOptions);

        // Add the target first.

        finalOptions.add(def.getEvaluatedOption(target));

        // Add up to 3 other options.

        for (TLObject option : goodOptions) {
            finalOptions.add(def.getEvaluatedOption(option));

            // The check comes after each add, so the list stops at four entries: the target plus
            // three others.
            if (finalOptions.size() >= 4) break;
        }

        return finalOptions;
    }

    private static GenericQuestionDefinition pickQuestion(Quiz quiz, ArrayList<GenericQuestionDefinition> defs, TLObject target) throws JSONException {
        ArrayList<GenericQuestionDefinition> filtered_questions = new ArrayList<>();

        for (GenericQuestionDefinition def : defs) {
            // Templates marked as audio are skipped while the minimize-audio preference is on.
            if (def.audio && SharedPreferencesUtil.getMinimizeAudioOn())
                continue;

            if (!hasValidQuizOptions(quiz, def))
                continue;

            if (!def.isValidQuestion(target))
                continue;

            filtered_questions.add(def);
        }

        // One of the remaining templates is picked at random; with none left there is no question.
        if (filtered_questions.isEmpty()) return null;
        int questionIndex = MathUtil.getRandomInt(filtered_questions.size());
        return filtered_questions.get(questionIndex);
    }

    private static boolean isValidOption(GenericQuestionDefinition def, TLObject option) {
        return true;
    }

    /**
     * A template with no required options always passes. Otherwise the quiz's option string is
     * split on commas, and every required name must appear exactly; nothing is trimmed, so "a, b"
     * yields " b", which does not match "b". A null or empty quiz option string fails any
     * requirement.
     */
    private static boolean hasValidQuizOptions(Quiz quiz, GenericQuestionDefinition def) {
        boolean has_valid_options = true;

        if (def.getRequireOptions().size() != 0) {
            if (quiz.getQuizOptions() == null || quiz.getQuizOptions().length() == 0) {
                has_valid_options = false;
            } else {
                String[] quizOptions = quiz.getQuizOptions().split(",");

                for (String requireOption : def.getRequireOptions()) {
                    if (!Arrays.asList(quizOptions).contains(requireOption)) {
                        has_valid_options = false;
                        break;
                    }
                }
            }
        }

        return has_valid_options;
    }
}
