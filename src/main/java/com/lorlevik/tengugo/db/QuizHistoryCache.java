/*
 * Static map from a quiz ID to its cached best score as a percentage, filled and read by
 * QuizHistoryFactory.getMaxScoreForQuiz. An uncached ID reads as null, and the clear methods
 * remove one entry or replace the whole map.
 */
package com.lorlevik.tengugo.db;

import java.util.Hashtable;

public class QuizHistoryCache {

    //Max Score (percentage) for a quiz ID
    private static Hashtable maxScoreForQuizCache = new Hashtable();

    public static void clearMaxScoreForQuizCache() {
        maxScoreForQuizCache = new Hashtable();
    }

    public static void clearMaxScoreForQuiz(String quizID) {
        maxScoreForQuizCache.remove(quizID);
    }

    public static void setMaxScoreForQuiz(String quizID, int value) {
        maxScoreForQuizCache.put(quizID, value);
    }

    public static Integer getMaxScoreForQuiz(String quizID) {
        return (Integer) maxScoreForQuizCache.get(quizID);
    }
}
