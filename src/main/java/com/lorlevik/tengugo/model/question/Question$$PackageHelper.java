/*
 * Static accessors that read or replace the options, correctAnswer and correctOptionIndex fields
 * of a given Question instance.
 */
package com.lorlevik.tengugo.model.question;

public class Question$$PackageHelper {

    public static int accessQuestion$FG$correctOptionIndex(com.lorlevik.tengugo.model.question.Question question$$1) {
        return question$$1.correctOptionIndex;
    }

    public static java.lang.String accessQuestion$FG$correctAnswer(com.lorlevik.tengugo.model.question.Question question$$18) {
        return question$$18.correctAnswer;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it alter the question.
     */
    public static java.util.ArrayList accessQuestion$FG$options(com.lorlevik.tengugo.model.question.Question question$$27) {
        return question$$27.options;
    }

    public static void accessQuestion$FS$correctOptionIndex(com.lorlevik.tengugo.model.question.Question question$$35, int correctOptionIndex$$0) {
        question$$35.correctOptionIndex = correctOptionIndex$$0;
    }

    public static void accessQuestion$FS$correctAnswer(com.lorlevik.tengugo.model.question.Question question$$36, java.lang.String correctAnswer$$0) {
        question$$36.correctAnswer = correctAnswer$$0;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in the question.
     */
    public static void accessQuestion$FS$options(com.lorlevik.tengugo.model.question.Question question$$39, java.util.ArrayList arrayList$$6) {
        question$$39.options = arrayList$$6;
    }

}
