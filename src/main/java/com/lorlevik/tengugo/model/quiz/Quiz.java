/*
 * Builds a quiz's question set from a TLObject's JSON properties, steps through it and records
 * each answer. The constructor only reads properties; init() must run before currentQuestion() or
 * nextQuestion(), because it fills questions from the direct question IDs if there are any,
 * otherwise from the primary list and then the secondary list, and then shuffles them. The first
 * currentQuestion() call creates the QuizHistory record. The answer methods forward that record's
 * ID to QuizHistoryFactory, so one of them called before any question is fetched has no record.
 * getIcon() and hasPassed() compare the best stored score with the pass mark.
 */
package com.lorlevik.tengugo.model.quiz;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.model.TLList;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.question.Question;
import com.lorlevik.tengugo.model.question.QuestionFactory;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class Quiz extends TLObject {

    /*******************************
     * Constants
     *******************************/
    private static String TAG = "Quiz.";

    /******************************
     * Fields
     *******************************/
    boolean offerReviewOption;
    /**
     * A value of 0 means no pass mark was given, and getPassingScore() then uses 100.
     */
    int passingScore;

    /**
     * Read with a null default, so a missing key leaves null, while the secondary ID below gets
     * optString's empty string; getSecondaryList() treats both null and empty as no list.
     */
    String questionListIDPrimary;
    String questionListIDSecondary;

    /**
     * Caches filled by getPrimaryList()/getSecondaryList() on first use and reused afterwards.
     */
    TLList questionListPrimary=null;
    TLList questionListSecondary=null;

    /**
     * IDs from "quiz_questions"; when non-empty they replace both lists in init() and
     * getReviewObjects(), and init() shuffles this list in place.
     */
    ArrayList<String> directQuestions = new ArrayList<>();

    /**
     * 0 means no cap.
     */
    int questionCountMax=0;
    /**
     * Zero-based index into questions; once it reaches questions.size(), currentQuestion() returns
     * null, which marks the end of the quiz.
     */
    int currentQuestion=0;

    /**
     * Only correctAnswerCount feeds getScore(); both counters cover this session only.
     */
    int wrongAnswerCount=0;
    int correctAnswerCount=0;

    /**
     * Stays null until the first currentQuestion() or fastForwardQuiz() call.
     */
    QuizHistory currentQuizHistory=null;
    ArrayList<QuizHistory> quizHistory = new ArrayList<>();

    String quizOptions = null;

    ArrayList<Question> questions = new ArrayList<>();

    /******************************
     * Public Constructors
     *******************************/
    public Quiz(String ID, String type, String name, String body, JSONObject properties) {
        super(ID, type, name, body);

        // A missing key leaves its field at the default, e.g. questionCountMax 0 (no cap), and the
        // other keys are still read.
        try {
            // Only a value whose string form is exactly "true" enables review; anything else,
            // including a missing key, leaves false.
            offerReviewOption = properties.optString("offerReviewOption").equals("true");

            questionListIDPrimary = properties.optString("questionListIDPrimary", null);
            questionListIDSecondary = properties.optString("questionListIDSecondary");

            passingScore = properties.optInt("passingScore");

            questionCountMax = properties.optInt("question_count_max");

            quizOptions = properties.optString("quiz_options", null);

            // If an element fails to read, the catch below ends the loop and keeps the IDs already
            // added.
            if(properties.has("quiz_questions")) {

                JSONArray quiz_questions = properties.getJSONArray("quiz_questions");

                for(int i=0;i < quiz_questions.length();i++) {
                    directQuestions.add( quiz_questions.getString(i) );
                }
            }

        }
        catch(Exception ex) {
            Timber.d(TAG + "Quiz( ID,  type,  name,  body,  properties) - Error initializing ListID: "+ ex.getMessage());
        }

        Timber.d(TAG + "Quiz - Constructor");
    }

    public QuizHistory getCurrentQuizHistory() {
        return currentQuizHistory;
    }

    @Override
    public int getIcon() {
        // Here -1 stands for no stored score. Example: with no pass mark set the pass mark is 100,
        // so a best score of 90 shows the bad icon.
        int maxScore = QuizHistoryFactory.getMaxScoreForQuiz(this.ID);

        if( maxScore == -1 ) {
            return R.drawable.list_icon_quiz;
        } else if ( maxScore == 100) {
            return R.drawable.list_icon_quiz_perfect;
        } else if (maxScore >= getPassingScore() ) {
            return R.drawable.list_icon_quiz_ok;
        } else {
            return R.drawable.list_icon_quiz_bad;
        }
    }
    /**
     * Returns true if the quiz has passing score
     */
    public boolean hasPassed() {
        int maxScore = QuizHistoryFactory.getMaxScoreForQuiz(this.ID);
        if( maxScore == -1 ) {
            return false;
        } else {
            return maxScore >= getPassingScore();
        }
    }

    public ArrayList<String> getDirectQuestions() { return directQuestions; }

    /******************************
     * Public Methods
     *******************************/
    public int getQuestionCount() {
        return this.questions.size();
    }

    public Question currentQuestion() {
        Question result = null;
        if( currentQuizHistory == null ) {
            // The question total is captured when the record is created, so init() must already
            // have filled questions.
            currentQuizHistory = QuizHistoryFactory.newQuizHistory(this.ID, this.questions.size());
        }
        if (currentQuestion < this.questions.size()) {
            result = questions.get(currentQuestion);
        }
        return result;
    }

    public void fastForwardQuiz(int newIndex, Question nextQuestion, String quizHistoryID) {
        // newIndex is one-based and points at the question to resume. For newIndex 5, slot 4 is
        // replaced and currentQuestion becomes 3, so the next nextQuestion() call moves to 4 and
        // returns the restored question.
        this.currentQuestion = newIndex  - 2;
        this.questions.set(newIndex - 1, nextQuestion);

        // Resumes the existing history record instead of starting a new one.
        this.currentQuizHistory = QuizHistoryFactory.getQuizHistory(quizHistoryID);

        Timber.d("Restore quiz to question" + currentQuestion);
    }

    public Question nextQuestion() {
        // Advancing past the last question makes currentQuestion() return null.
        currentQuestion++;
        Timber.d("Return question :" + currentQuestion);
        return currentQuestion();
    }

    public void questionAnsweredCorrectly() {
        correctAnswerCount++;
        // Needs currentQuizHistory, which is set by currentQuestion() or fastForwardQuiz().
        QuizHistoryFactory.questionAnsweredCorrectly(this.currentQuizHistory.getID());
    }
    public void questionAnsweredIncorrectly(String questionType, String targetID, String questionID, String questionText, String userAnswer, String correctAnswer) {
        wrongAnswerCount++;
        QuizHistoryFactory.questionAnsweredIncorrectly(this.currentQuizHistory.getID(), questionType,targetID,questionID,questionText, userAnswer, correctAnswer);
    }

    public void init() {

        ArrayList<TLObject> quizItems;
        ArrayList<TLObject> primaryQuestionList=null;
        ArrayList<TLObject> secondaryQuestionList=null;
        // Direct questions are resolved by ID in shuffled order, and the same objects also serve
        // as the primary list handed to QuestionFactory.
        if( this.directQuestions.size() > 0 ) {
            Collections.shuffle(this.directQuestions);
            primaryQuestionList = new ArrayList<>();
            // set the primary list to the direct questions....
            quizItems = new ArrayList<>();
            for(int i=0;i<directQuestions.size();i++) {
                TLObject newObject = TLObjectFactory.getObject(directQuestions.get(i) );
                quizItems.add( newObject );
                primaryQuestionList.add(newObject);
            }
        } else {
            // if no direct questions found, just continue as before
            primaryQuestionList = getPrimaryList();
            secondaryQuestionList = getSecondaryList();
            quizItems = primaryQuestionList;
        }

        // This cap counts source items, not questions produced, and QuestionFactory may add
        // several questions per item. With a cap of 10 and two questions per item, 20 questions
        // result.
        for(int i=0;i < quizItems.size() && (questionCountMax == 0 || i < questionCountMax); i++ ) {
            if ( quizItems.get(i) instanceof Question) {
                questions.add( (Question) quizItems.get(i) );
            } else {
                // Non-Question items are passed with the primary list first; the secondary loop
                // passes the lists the other way round.
                questions.addAll(QuestionFactory.getQuestion(quizItems.get(i), primaryQuestionList, secondaryQuestionList, this));
            }
        }

        // Only the list branch sets a secondary list. Its items are added until questions.size()
        // reaches the cap, so if primary items already produced 10 questions under a cap of 10,
        // none are added; with no cap, every item is added.
        if( secondaryQuestionList != null ) {
            ArrayList<TLObject> secondaryQuestionListQuizItems = secondaryQuestionList;
            Collections.shuffle(secondaryQuestionListQuizItems);

            for (int i = 0; i < secondaryQuestionListQuizItems.size() && (questionCountMax == 0 || questions.size() < questionCountMax); i++) {
                if (secondaryQuestionListQuizItems.get(i) instanceof Question) {
                    questions.add((Question) secondaryQuestionListQuizItems.get(i));
                } else {
                    questions.addAll(QuestionFactory.getQuestion(secondaryQuestionListQuizItems.get(i), secondaryQuestionList, primaryQuestionList, this));
                }
            }
        }

        // The final shuffle mixes primary and secondary questions.
        Collections.shuffle(questions);

    }

    public int getPassingScore() {
        return (passingScore != 0) ? passingScore : 100;
    }

    public float getScore() {
        // Counts unanswered questions as wrong. Example: 7 correct out of 10 questions gives 70.0.
        return (correctAnswerCount / (float)this.questions.size()) * 100;        // percent correct.
    }

    public boolean getOfferReviewOption() {
        return offerReviewOption;
    }

    protected ArrayList<TLObject> getPrimaryList() {
        if( questionListPrimary == null ) {
            // Loaded and cast once; the ID must name a TLList.
            questionListPrimary = (TLList) TLObjectFactory.getObject(questionListIDPrimary);
        }
        return questionListPrimary.getChildren();
    }

    public String getSecondaryListID() {
        return questionListIDSecondary;
    }

    protected ArrayList<TLObject> getSecondaryList() {
        ArrayList<TLObject> children;
        // A null or empty secondary ID yields an empty list rather than null. The list is loaded
        // once and cached.
        if( questionListSecondary == null && questionListIDSecondary != null && questionListIDSecondary.length() > 0 ) {
            questionListSecondary = (TLList) TLObjectFactory.getObject(questionListIDSecondary);
        }
        if( questionListSecondary != null ) {
            children = questionListSecondary.getChildren();
        } else {
            children = new ArrayList<TLObject>();
        }
        return children;
    }

    public String getQuizOptions() { return this.quizOptions; }

    /**
     * With direct questions, includeSecondary has no effect and the order follows directQuestions
     * as left by init()'s shuffle.
     */
    public ArrayList<TLObject> getReviewObjects(boolean includeSecondary) {
        ArrayList<TLObject> results = new ArrayList<>();
        if( this.directQuestions.size() > 0 ) {
            for(String tlobjectID : this.directQuestions) {
                results.add( TLObjectFactory.getObject( tlobjectID));
            }
        } else {
            results.addAll( getPrimaryList() );
            if(includeSecondary ) {
                results.addAll( getSecondaryList() );
            }
        }

        return results;
    }
    public ArrayList<QuizHistory> getQuizHistory() {
        // Re-queries on every call and replaces the stored list.
        quizHistory =  QuizHistoryFactory.getQuizHistoryForQuiz(this.ID);
        return quizHistory;
    }

    public boolean hasHistory() {
        return QuizHistoryFactory.getQuizHistoryCountForQuiz(this.ID) > 0;
    }
}
