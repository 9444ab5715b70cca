/*
 * Shows the outcome of a failed quiz attempt: score, passing score, correct, wrong and unanswered
 * counts, and a list of per-question details. Only the quiz history id travels through the intent
 * and the saved bundle; onCreate restores it and starts a TenguGoTask. initializeDataInBackground
 * loads the history, its details and the quiz from that id. initializeUIOnMainThread fills the
 * card and the list from those three fields, so it needs them loaded first.
 */
package com.lorlevik.tengugo.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.model.quiz.QuizHistory;
import com.lorlevik.tengugo.model.quiz.QuizHistoryDetail;
import com.lorlevik.tengugo.view.adapter.QuizHistoryDetailAdapter;

import java.util.ArrayList;

public class QuizResultFailure extends TenguGoBaseActivity {
    public static final String EXTRA_QUIZ_HISTORY_ID = "EXTRA_QUIZ_HISTORY_ID";

    @Bind(R.id.txtQuizScore)
    TextView txtQuizScore;
    @Bind(R.id.txtPassingScore)
    TextView txtPassingScore;

    @Bind(R.id.txtCorrectAnswers)
    TextView txtCorrectAnswers;
    @Bind(R.id.txtWrongAnswers)
    TextView txtWrongAnswers;
    @Bind(R.id.layoutUnanswered)
    LinearLayout layoutUnanswered;
    @Bind(R.id.txtUnanswered)
    TextView txtUnanswered;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    QuizHistory history;
    Quiz quiz;
    private String quizHistoryID;
    private ArrayList<QuizHistoryDetail> quizHistoryDetails;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;


    /**
     * Starts the detail list empty so the field is never null before the background load replaces
     * it.
     */
    public QuizResultFailure(){
        super();
        quizHistoryDetails = new ArrayList<QuizHistoryDetail>();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_QUIZ_HISTORY_ID, quizHistoryID);
    }

    /**
     * The saved bundle wins on recreation; otherwise the id comes from the launching intent, which
     * must carry extras.
     */
    private void initializeState(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            //rotating screen
            quizHistoryID = savedInstanceState.getString(EXTRA_QUIZ_HISTORY_ID);
        else
            quizHistoryID = getIntent().getExtras().getString(EXTRA_QUIZ_HISTORY_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_failure);
        ButterKnife.bind(this);

        initializeState(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Quiz Result");

        new TenguGoTask().execute();
    }

    @Override
    protected void initializeDataInBackground() {
        history = QuizHistoryFactory.getQuizHistory(quizHistoryID);
        quizHistoryDetails = QuizHistoryFactory.getQuizHistoryDetails(quizHistoryID);
        // The quiz id comes from the loaded history, so this step must follow the history lookup;
        // the result is cast to Quiz.
        quiz = (Quiz)TLObjectFactory.getObject(history.getQuizID());
    }

    @Override
    protected void initializeUIOnMainThread() {
        // The history supplies the percentage directly; no rounding or formatting is done here.
        txtQuizScore.setText("You scored " + history.getQuestionsAnsweredCorrectlyAsPercent() + "%");

        setupCardView();
        setupRecyclerView();
    }


    private void setupCardView() {
        txtPassingScore.setText(quiz.getPassingScore() + "%");
        txtCorrectAnswers.setText(Integer.toString(history.getQuestionsAnsweredCorrectly()));
        txtWrongAnswers.setText(Integer.toString(history.getQuestionsAnsweredIncorrectly()));
        // With zero unanswered questions the whole unanswered row is hidden; otherwise, say with
        // 2, the count text reads "2".
        if (history.getUnansweredQuestionCount() == 0)
            layoutUnanswered.setVisibility(View.GONE);
        else
            txtUnanswered.setText(Integer.toString(history.getUnansweredQuestionCount()));
    }

    /**
     * The adapter wraps the list loaded in the background, so this must run after
     * initializeDataInBackground has replaced it, or the list shows empty.
     */
    private void setupRecyclerView() {

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        adapter = new QuizHistoryDetailAdapter(quizHistoryDetails);
        recyclerView.setAdapter(adapter);
    }
}
