/*
 * Holds one attempt at a quiz: when it started, its total question count and its right and wrong
 * tallies. The counts can also be read as whole percentages or as an unanswered remainder. The
 * first constructor starts a fresh attempt with zero tallies and a placeholder end date, and the
 * second restores an attempt with all its values.
 */
package com.lorlevik.tengugo.model.quiz;

import com.lorlevik.tengugo.model.TLObject;

import org.threeten.bp.LocalDateTime;

public class QuizHistory  extends TLObject {

    // ID = ID of the quizHistory record
    String quizID;
    LocalDateTime startDate;
    /**
     * Holds the text "not set yet" until an end date is stored.
     */
    String endDate; // no end date will be "not set yet"
    int questionsTotal;
    int questionsAnsweredCorrectly;
    int questionsAnsweredIncorrectly;

    public QuizHistory(String ID, String quizID, int questionsTotal, LocalDateTime startDate) {
        // The display name joins the quiz ID and the start time.
        super(ID, "QuizHistory", "Quiz " + quizID + " @ " + startDate , "");
        this.quizID = quizID;
        this.questionsTotal = questionsTotal;
        this.startDate = startDate;
        this.endDate = "not set yet";
        this.questionsAnsweredCorrectly = 0;
        this.questionsAnsweredIncorrectly = 0;
    }

    public QuizHistory(String ID, String quizID, int questionsTotal, LocalDateTime startDate, String endDate, int questionsAnsweredCorrectly, int questionsAnsweredIncorrectly) {
        super(ID, "QuizHistory", "Quiz " + quizID + " @ " + startDate , "");

        this.quizID = quizID;
        this.questionsTotal = questionsTotal;
        this.startDate = startDate;
        this.endDate = endDate;
        this.questionsAnsweredCorrectly = questionsAnsweredCorrectly;
        this.questionsAnsweredIncorrectly = questionsAnsweredIncorrectly;
    }


    public String getQuizID() { return quizID; }
    public LocalDateTime getStartDate() { return startDate; }
    public int getQuestionsTotal() {
        return questionsTotal;
    }
    public int getQuestionsAnsweredCorrectly() { return questionsAnsweredCorrectly; }
    /**
     * The percentage is truncated, not rounded: 2 correct out of 3 gives 66.
     */
    public int getQuestionsAnsweredCorrectlyAsPercent() { return (int)(100 * ((float)questionsAnsweredCorrectly / (float)questionsTotal)); }
    public int getQuestionsAnsweredIncorrectly() {
        return questionsAnsweredIncorrectly;
    }
    public int getQuestionsAnsweredIncorrectlyAsPercent() { return (int)(100 * ((float)questionsAnsweredIncorrectly / (float)questionsTotal)); }
    /**
     * Whatever is neither right nor wrong, e.g. 10 total, 6 right and 2 wrong leaves 2.
     */
    public int getUnansweredQuestionCount() { return this.questionsTotal - this.questionsAnsweredCorrectly - this.questionsAnsweredIncorrectly; }
}
