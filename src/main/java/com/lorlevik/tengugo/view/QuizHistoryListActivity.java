/*
 * Lists the past attempts at one quiz. The quiz id comes from saved state or from the launching
 * intent. onCreate shows an empty list with the loading spinner, the background step loads the
 * attempts and the quiz, and the main-thread step installs a filled adapter, hides the spinner and
 * shows the hint. Tapping an attempt calls back here to open the failure screen or the share
 * screen.
 */
package com.lorlevik.tengugo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.model.quiz.QuizHistory;
import com.lorlevik.tengugo.view.adapter.QuizHistoryAdapter;
import com.lorlevik.tengugo.view.adapter.RecyclerViewSeperator;

import java.util.ArrayList;

import timber.log.Timber;

public class QuizHistoryListActivity extends TenguGoBaseActivity
    implements QuizHistoryAdapter.QuizHistoryClickListener {

    public static final String EXTRA_QUIZ_ID = "EXTRA_QUIZ_ID";
    /**
     * Starts empty so the adapter built in onCreate has a list before loading; the background step
     * replaces the reference, so that first adapter never sees the loaded data.
     */
    private ArrayList<QuizHistory> quizHistory = new ArrayList<>();
    @Bind(R.id.spinner)
    ImageView spinner;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.txtClickForDetails)
    TextView txtClickForDetails;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Quiz quiz;
    private String quizID;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved unconditionally, so recreation keeps the quiz id even if loading had not finished.
        outState.putString(EXTRA_QUIZ_ID, this.quizID);
    }

    private void initializeState(Bundle savedInstanceState) {
        // Any saved bundle is trusted to hold the id; otherwise the intent must carry extras.
        if (savedInstanceState != null) {
            this.quizID = savedInstanceState.getString(EXTRA_QUIZ_ID);
        } else {
            quizID = this.getIntent().getExtras().getString(EXTRA_QUIZ_ID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_history_list);
        ButterKnife.bind(this);
        this.initializeState(savedInstanceState);

        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Quiz History");

        this.mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(this.mLayoutManager);
        // quiz is still null at this point; the real one arrives with the adapter built in
        // initializeUIOnMainThread.
        mAdapter = new QuizHistoryAdapter(this.quizHistory, this, this.quiz);
        mRecyclerView.setAdapter(this.mAdapter);

        mRecyclerView.addItemDecoration(new RecyclerViewSeperator(this));
        // Kept hidden while the spinner shows and made visible once the list is filled.
        txtClickForDetails.setVisibility(View.GONE);
        new TenguGoBaseActivity.TenguGoTask().execute();
    }

    @Override
    protected void initializeDataInBackground() {
        Timber.d("Start: initializeDataInBackground for - " + this.quizID);
        this.quizHistory = QuizHistoryFactory.getQuizHistoryForQuiz(this.quizID);
        this.quiz = (Quiz) TLObjectFactory.getObject(this.quizID);
        Timber.d("End: initializeDataInBackground for - " + this.quizID);
    }

    @Override
    protected void initializeUIOnMainThread() {
        Timber.d("Start: initializeUIOnMainThread for - " + this.quizID);
        // A new adapter is needed because quizHistory now points to a different list from the one
        // the first adapter holds.
        mAdapter = new QuizHistoryAdapter(this.quizHistory, this, this.quiz);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.hasPendingAdapterUpdates();
        spinner.setVisibility(View.GONE);
        txtClickForDetails.setVisibility(View.VISIBLE);
        Timber.d("End: initializeUIOnMainThread for - " + this.quizID);
    }

    @Override
    public void pushFailure(String quizHistoryID) {
        Intent intent = new Intent(this, QuizResultFailure.class);
        intent.putExtra(QuizResultFailure.EXTRA_QUIZ_HISTORY_ID, quizHistoryID);
        // This activity is not finished, so going back returns to the list.
        startActivity(intent);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    //already passed so don't show first quiz or review prompts
    public void pushShare(String quizHistoryID, int score) {
        Intent intent = new Intent(this, QuizResultShare.class);
        intent.putExtra(QuizResultShare.EXTRA_QUIZ_HISTORY_ID, quizHistoryID);
        intent.putExtra(QuizResultShare.EXTRA_PROMPT_FOR_REVIEW, false);
        intent.putExtra(QuizResultShare.EXTRA_FIRST_QUIZ, false);
        intent.putExtra(QuizResultShare.EXTRA_SCORE, score);
        // Scores reach the share screen from the list item, not from the database, which this
        // method does not read.
        startActivity(intent);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
