/*
 * One wrong answer within a quiz attempt, linked to its QuizHistory by quizHistoryID. It keeps the
 * question text, the user's answer and the correct answer for display. Its fields match the
 * arguments Quiz passes to QuizHistoryFactory.questionAnsweredIncorrectly.
 */
package com.lorlevik.tengugo.model.quiz;

import com.lorlevik.tengugo.model.TLObject;

public class QuizHistoryDetail extends TLObject {
    // ID = ID of the quizHistoryDetail record
    String quizHistoryID;
    String questionType;
    String targetID;
    String questionID;
    String questionText;
    String userAnswer;
    String correctAnswer;

    public QuizHistoryDetail(String quizHistoryDetailID, String quizHistoryID, String questionType, String targetID, String questionID, String questionText, String userAnswer, String correctAnswer ) {
        // The name is made from the detail ID, and the body is empty.
        super(quizHistoryDetailID, "QuizHistoryDetail", "QuizHistoryDetail " + quizHistoryDetailID , "");
        this.quizHistoryID  = quizHistoryID;
        this.questionType = questionType;
        this.targetID = targetID;
        this.questionID = questionID;
        this.questionText = questionText;
        this.userAnswer = userAnswer;
        this.correctAnswer = correctAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
