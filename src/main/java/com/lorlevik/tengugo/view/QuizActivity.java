/*
 * Runs a quiz with four answer buttons. It loads the quiz by object id in the background, shows
 * each question's HTML body in a web view and its options on the buttons, scores only the first
 * tap, colours the buttons and moves on after one second. When the quiz returns no further
 * question, it logs completion, posts a bus event and opens a result screen chosen by score, by an
 * earlier pass and by a completion action. Progress is written to instance state and replayed
 * through fastForwardQuiz when the activity is recreated.
 */
package com.lorlevik.tengugo.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.db.QuizHistoryCache;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.model.question.Question;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.util.AudioUtil;
import com.lorlevik.tengugo.util.BusHelper;
import com.lorlevik.tengugo.util.JavaScriptProxyHandler;
import com.lorlevik.tengugo.util.QuizCompletionAction;
import com.lorlevik.tengugo.util.QuizCompletionUtil;
import com.lorlevik.tengugo.util.WebViewHelper;

import java.util.ArrayList;

import org.parceler.Parcels;

public class QuizActivity extends TenguGoBaseActivity implements JavaScriptProxyHandler

{
    public static final String EXTRA_OBJECT_ID = "EXTRA_OBJECT_ID";
    public static final String EXTRA_QUESTION = "EXTRA_QUESTION";
    public static final String EXTRA_QUESTION_INDEX = "EXTRA_QUESTION_INDEX";
    public static final String EXTRA_QUIZ_HISTORY_ID = "EXTRA_QUIZ_HISTORY_ID";
    @Bind(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.btn1)
    Button btn1;
    @Bind(R.id.btn2)
    Button btn2;
    @Bind(R.id.btn3)
    Button btn3;
    @Bind(R.id.btn4)
    Button btn4;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Read during loading, before this attempt is finished, and used in finishQuiz to pick the
     * share screen with no review or first-quiz prompt.
     */
    private boolean hasAlreadyPassedQuiz = false;
    private String mObjectID = null;
    /**
     * One-based number of the question about to be shown; showNextQuestionUI puts it in the title
     * and then increments it, so while "3 of 10" is on screen it holds 4.
     */
    private int questionIndex = 1;
    protected Question currentQuestion;
    protected Quiz quiz;
    private boolean restoreIncompleteQuiz = false;
    private String restoreQuizHistoryID = null;
    /**
     * Set by the first tap on an answer, so each question is scored once; the next question clears
     * it.
     */
    private boolean isAnswered = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the first question shows there is no progress to keep, and the quiz starts afresh.
        if (this.quiz == null || this.quiz.getCurrentQuizHistory() == null) return;
        outState.putString(EXTRA_OBJECT_ID, mObjectID);
        outState.putInt(EXTRA_QUESTION_INDEX, this.questionIndex - 1); // subtract one b/c questionIndex already points past the question on screen
        outState.putParcelable(EXTRA_QUESTION, Parcels.wrap(currentQuestion));
        outState.putString(EXTRA_QUIZ_HISTORY_ID, this.quiz.getCurrentQuizHistory().getID());
    }

    /**
     * Only a bundle written by onSaveInstanceState, which always includes the history id, restores
     * progress; otherwise the launching intent must carry extras with the object id.
     */
    private void initializeState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_QUIZ_HISTORY_ID)) {
            this.restoreIncompleteQuiz = true;
            mObjectID = savedInstanceState.getString(EXTRA_OBJECT_ID);
            // Restored as the number of the question that was on screen, for example 3, so
            // re-showing it gives "3 of 10" again and the count moves back to 4.
            this.questionIndex = savedInstanceState.getInt(EXTRA_QUESTION_INDEX);
            // Because currentQuestion is non-null after a restore, the first showNextQuestion call
            // asks the quiz for nextQuestion, so fastForwardQuiz determines which question
            // appears.
            this.currentQuestion = Parcels.unwrap(savedInstanceState.getParcelable(EXTRA_QUESTION));
            this.restoreQuizHistoryID = savedInstanceState.getString(EXTRA_QUIZ_HISTORY_ID);
        } else {
            mObjectID = this.getIntent().getExtras().getString(EXTRA_OBJECT_ID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        ButterKnife.bind(this);
        // State must be read before the task starts, because the background step loads the quiz by
        // mObjectID.
        initializeState(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        new TenguGoTask().execute();
    }

    @Override
    protected void initializeDataInBackground() {
        this.quiz = (Quiz) TLObjectFactory.getObject(mObjectID);
        // init runs before any fast-forward so the restore works on a freshly initialised quiz.
        this.quiz.init();

        /*
        When this Activity is recreated from saved state, this will force this.quiz
        to continue from where it left off.
         */
        if (this.restoreIncompleteQuiz) {
            this.quiz.fastForwardQuiz(this.questionIndex, this.currentQuestion, this.restoreQuizHistoryID);
        }

        this.hasAlreadyPassedQuiz = this.quiz.hasPassed();

        QuizHistoryCache.clearMaxScoreForQuiz(mObjectID);
    }

    @Override
    protected void initializeUIOnMainThread() {
        setSupportActionBar(this.toolbar);

        // The indexes 0 to 3 match the positions of the buttons in the arrays built by
        // onCorrectQuestion and onWrongQuestion.
        btn1.setOnClickListener(v -> onAnswerQuestion(0, btn1));

        btn2.setOnClickListener(v -> onAnswerQuestion(1, btn2));

        btn3.setOnClickListener(v -> onAnswerQuestion(2, btn3));

        btn4.setOnClickListener(v -> onAnswerQuestion(3, btn4));

        showNextQuestion();
    }

    private void showNextQuestion() {
        // Null only on a fresh start, so the first question comes from currentQuestion and every
        // later one from nextQuestion.
        if (this.currentQuestion == null) {
            this.currentQuestion = this.quiz.currentQuestion();
        } else {
            this.currentQuestion = this.quiz.nextQuestion();
        }

        // A null question from the quiz means none are left.
        if (this.currentQuestion != null) {
            showNextQuestionUI();
        } else {
            //quiz end, determine results
            finishQuiz();
        }
    }

    private void showNextQuestionUI() {
        if (this.currentQuestion.playAudio()) AudioUtil.play(currentQuestion.audioFile(), this);

        WebViewHelper webViewHelper = new WebViewHelper(currentQuestion.getBody(), this.getBaseContext());
        String htmlContent = webViewHelper.generateBodyHTML();

        webViewHelper.loadHTML(webView, htmlContent, this.getBaseContext(), this);

        // The question must supply at least four options or get(3) throws
        // IndexOutOfBoundsException; any beyond four are not shown.
        ArrayList<String> options = this.currentQuestion.getOptions();
        // Resets the green and red left on the buttons by the previous answer.
        int blue = ContextCompat.getColor(this, R.color.button_blue);
        btn1.setText(options.get(0));
        btn1.setBackgroundColor(blue);
        btn2.setText(options.get(1));
        btn2.setBackgroundColor(blue);
        btn3.setText(options.get(2));
        btn3.setBackgroundColor(blue);
        btn4.setText(options.get(3));
        btn4.setBackgroundColor(blue);

        getSupportActionBar().setTitle(this.questionIndex + " of " + this.quiz.getQuestionCount());

        this.questionIndex++;
        // Cleared only once the new question is on screen, so taps during the one-second delay are
        // still ignored.
        this.isAnswered = false;
    }

    /**
     * Correctness is decided by comparing the button text with the correct answer, not by the
     * clicked button's index.
     */
    private void onAnswerQuestion(int clickedButtonIndex, Button clickedButton) {
        // Without this guard a second tap would score the question again and queue a second
        // advance, skipping a question.
        if (this.isAnswered) return;
        this.isAnswered = true;
        if (clickedButton.getText().equals(this.currentQuestion.getCorrectAnswer())) {
            this.quiz.questionAnsweredCorrectly();
            onCorrectQuestion(clickedButtonIndex);
        } else {
            String questionText = this.currentQuestion.getQuestionText();
            String userAnswer = clickedButton.getText().toString();
            String correctAnswer = this.currentQuestion.getCorrectAnswer();

            // The question's simple class name is passed as its type, together with the question
            // text, the chosen answer and the correct answer.
            this.quiz.questionAnsweredIncorrectly(this.currentQuestion.getClass().getSimpleName(), "targetID", "questionID", questionText, userAnswer, correctAnswer);
            onWrongQuestion(clickedButtonIndex);
        }

        // The one-second delay leaves the green and red colours visible before the next question
        // replaces them.
        new Handler().postDelayed(() -> showNextQuestion(), 1000);
    }

    private void onCorrectQuestion(int correctButtonIndex) {
        Button[] btns = {
                btn1,
                btn2,
                btn3,
                btn4
        };

        // Reached only when the tapped button holds the correct answer, so colouring that one
        // button is enough.
        btns[correctButtonIndex].setBackgroundColor(Color.GREEN);
    }

    private void onWrongQuestion(int clickedButtonIndex) {
        Button[] btns = {
                btn1,
                btn2,
                btn3,
                btn4
        };

        // Every button whose text matches the correct answer turns green, so duplicated option
        // texts would all be highlighted.
        for (Button btn : btns) {
            if (btn.getText().equals(currentQuestion.getCorrectAnswer())) {
                btn.setBackgroundColor(Color.GREEN);
            }
        }

        // Painted after the loop, so the tapped button shows red.
        btns[clickedButtonIndex].setBackgroundColor(Color.RED);
    }

    private void finishQuiz() {
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("quiz_complete", params);

        TenguGoApplication.getBus().post(BusHelper.OTTO_EVENT_QUIZ_COMPLETE);

        // The cast drops any fraction, so a score of 99.9 would become 99 and miss the
        // perfect-score message.
        int score = (int) this.quiz.getScore();
        int passingScore = this.quiz.getPassingScore();

        if (score == 100) {
            Snackbar.make(coordinatorLayout, "Perfect Score!!!", Snackbar.LENGTH_LONG).show();
        }

        Intent intent;
        // The failure check comes first; a pass then goes to the plain share screen if the quiz
        // was already passed, and otherwise the completion action chooses between the contribute
        // screen and the share screen.
        if (score < passingScore) {
            //Failed quiz

            intent = new Intent(this, QuizResultFailure.class);
            intent.putExtra(QuizResultFailure.EXTRA_QUIZ_HISTORY_ID, this.quiz.getCurrentQuizHistory().getID());
        } else if (this.hasAlreadyPassedQuiz) {
            intent = new Intent(this, QuizResultShare.class);
            intent.putExtra(QuizResultShare.EXTRA_QUIZ_HISTORY_ID, this.quiz.getCurrentQuizHistory().getID());
            intent.putExtra(QuizResultShare.EXTRA_PROMPT_FOR_REVIEW, false);
            intent.putExtra(QuizResultShare.EXTRA_FIRST_QUIZ, false);
            intent.putExtra(QuizResultShare.EXTRA_SCORE, score);
        } else {
            QuizCompletionAction quizCompletionAction = QuizCompletionUtil.getNewQuizCompletionAction();

            if (quizCompletionAction.action == QuizCompletionAction.QuizCompletionActionEnum.promptContribution) {
                intent = new Intent(this, QuizResultContribute.class);
                intent.putExtra(QuizResultContribute.EXTRA_SCORE, score);
            } else {
                int passedQuizzesCount = QuizHistoryFactory.getPassedQuizCount();
                intent = new Intent(this, QuizResultShare.class);
                intent.putExtra(QuizResultShare.EXTRA_QUIZ_HISTORY_ID, this.quiz.getCurrentQuizHistory().getID());
                intent.putExtra(QuizResultShare.EXTRA_PROMPT_FOR_REVIEW, quizCompletionAction.promptForRating);
                // The first-quiz flag is set only when the passed-quiz count is exactly one.
                intent.putExtra(QuizResultShare.EXTRA_FIRST_QUIZ, (passedQuizzesCount == 1));
                intent.putExtra(QuizResultShare.EXTRA_SCORE, score);
            }
        }

        startActivity(intent);
        // The quiz is finished so that going back from the result screen does not return to it.
        finish();
    }

    @Override
    public void pick(String val1, String val2) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same event as finishQuiz, so listeners see leaving early the same way as
        // completing the quiz.
        TenguGoApplication.getBus().post(BusHelper.OTTO_EVENT_QUIZ_COMPLETE);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        return true;
    }
}
