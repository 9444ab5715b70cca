/*
 * Shows a quiz's intro text and offers buttons to review its flashcards, start the quiz, or open
 * its history; each button starts another activity with a fade transition and logs a Firebase
 * Analytics event. The quiz id must come from setObjectID or saved state before onCreateView runs.
 * onCreateView hides every button and starts TenguGoTask, which loads the quiz and its review
 * lists on a worker thread and then calls initializeUIOnMainThread to fill in the text and show
 * the buttons that apply. A quiz-complete bus message reruns only that UI step, using the already
 * loaded data.
 */
package com.lorlevik.tengugo.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.util.BusHelper;
import com.lorlevik.tengugo.view.FlashcardActivity;
import com.lorlevik.tengugo.view.QuizActivity;
import com.lorlevik.tengugo.view.QuizHistoryListActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

import timber.log.Timber;

public class QuizIntroFragment extends TenguGoBaseFragment
{
    // arguments
    private static final String EXTRA_OBJECT_ID = "EXTRA_OBJECT_ID";
    /**
     * Id of the quiz to load; it is saved across recreation and forwarded to QuizActivity and
     * QuizHistoryListActivity.
     */
    private String mObjectID = null;

    // elements
    @Bind(R.id.txtBody) TextView txtBody;
    @Bind(R.id.btnRevieNew) Button btnReviewNew;
    @Bind(R.id.btnReviewAll) Button btnReviewAll;
    @Bind(R.id.btnStartQuiz) Button btnStartQuiz;
    @Bind(R.id.btnQuizHistory) Button btnQuizHistory;

    // objects
    private Quiz quiz = null;
    /**
     * The primary list is filled only when the quiz offers review, and the secondary list only
     * when its secondary list id is also non-empty; otherwise both stay empty.
     */
    ArrayList<TLObject> primaryReviewObjects = new ArrayList<>(); // cache the objects in this review list for use in action call backs
    ArrayList<TLObject> secondaryReviewObjects = new ArrayList<>(); // cache the objects in this review list for use in action call backs

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putString(EXTRA_OBJECT_ID, mObjectID);
    }

    private void restoreState(Bundle savedState) {
        mObjectID = savedState.getString(EXTRA_OBJECT_ID);
    }

    public void setObjectID(String objectId) {
        mObjectID = objectId;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootview = inflater.inflate(R.layout.fragment_quiz_intro,
                container, false);
        // Binding must come before the visibility calls below, since the button fields are null
        // until bound.
        ButterKnife.bind(this, rootview);

        // check for saved state
        if (savedInstanceState != null) {
            // The saved id replaces any value given to setObjectID.
            restoreState(savedInstanceState);
        }

        // Buttons start hidden so none appears before the background load decides which ones
        // apply.
        btnReviewNew.setVisibility(View.GONE);
        btnReviewAll.setVisibility(View.GONE);
        btnStartQuiz.setVisibility(View.GONE);
        btnQuizHistory.setVisibility(View.GONE);

        // registerBus is guarded by a flag, so a repeated onCreateView does not register twice;
        // the base class unregisters in onDestroyView.
        registerBus();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Do initialization in the background & initialize UI on the main threads
        new TenguGoTask().execute();

        return rootview;
    }

    // initialize the data on the background thread
    @Override
    protected void initializeDataInBackground() {
        // Runs on the AsyncTask worker thread; the cast assumes the id names a Quiz.
        quiz = (Quiz) TLObjectFactory.getObject(mObjectID);

        if (quiz.getOfferReviewOption() == true) {
            primaryReviewObjects = quiz.getReviewObjects(false);

            // getSecondaryListID must not be null, because length() is called on it.
            if (quiz.getSecondaryListID().length() > 0) {
                secondaryReviewObjects = quiz.getReviewObjects(true);
            }
        }
    }

    // initialize the UI on the main UI thread
    @Override
    protected void initializeUIOnMainThread() {
        // Setup the quiz view
        try {
            Timber.d("Start initUI for " + quiz.getID());
            txtBody.setText(quiz.getBody());

            // Visibility follows the offer flag, not the list size, so this button shows even when
            // primaryReviewObjects is empty.
            if (quiz.getOfferReviewOption() == false) {
                btnReviewNew.setVisibility(View.GONE);
            }
            else {
                btnReviewNew.setVisibility(View.VISIBLE);
                // The cached list is wrapped at click time, so the activity receives whatever the
                // list holds then.
                btnReviewNew.setOnClickListener(view -> {

                    Intent flashcard = new Intent(getContext(), FlashcardActivity.class);
                    flashcard.putExtra(FlashcardActivity.EXTRA_REVIEW_OBJECTS, Parcels.wrap(primaryReviewObjects));
                    getActivity().startActivity(flashcard);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    Bundle data = new Bundle();
                    mFirebaseAnalytics.logEvent("quiz_review", data);
                });
            }

            // Empty when review is not offered, the secondary id is empty, or the loaded list has
            // no items.
            if (secondaryReviewObjects.size() == 0) {
                btnReviewAll.setVisibility(View.GONE);
            }
            else {
                btnReviewAll.setVisibility(View.VISIBLE);
                btnReviewAll.setOnClickListener(view -> {

                    Intent flashcard = new Intent(getContext(), FlashcardActivity.class);
                    flashcard.putExtra(FlashcardActivity.EXTRA_REVIEW_OBJECTS, Parcels.wrap(secondaryReviewObjects));
                    getActivity().startActivity(flashcard);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    Bundle data = new Bundle();
                    mFirebaseAnalytics.logEvent("quiz_review", data);
                });
            }

            btnStartQuiz.setVisibility(View.VISIBLE);
            btnStartQuiz.setOnClickListener(view -> {

                // This local named quiz shadows the quiz field inside the lambda.
                Intent quiz = new Intent(getContext(), QuizActivity.class);
                // The id travels under this fragment's own EXTRA_OBJECT_ID key.
                quiz.putExtra(EXTRA_OBJECT_ID, mObjectID);
                getActivity().startActivity(quiz);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                Bundle data = new Bundle();
                mFirebaseAnalytics.logEvent("quiz_start", data);
            });

            if (quiz.hasHistory() == false) {
                btnQuizHistory.setVisibility(View.GONE);
            }
            else {
                btnQuizHistory.setVisibility(View.VISIBLE);
                btnQuizHistory.setOnClickListener(view -> {
                    Intent history = new Intent(getContext(), QuizHistoryListActivity.class);
                    history.putExtra(QuizHistoryListActivity.EXTRA_QUIZ_ID, mObjectID);
                    getActivity().startActivity(history);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    Bundle data = new Bundle();
                    mFirebaseAnalytics.logEvent("quiz_history", data);
                });
            }
        }
        catch (Exception e) {
            // Any failure is swallowed after this debug log, leaving buttons configured before it
            // as they are.
            Timber.d("Error setting up quiz");
        }
        Timber.d("End initUI for " + quiz.getID());
    }

    @Override
    @Subscribe
    public void getMessage(String mMessage)
    {
        // Only the quiz-complete message acts; other strings fall through. Rerunning the UI step
        // replaces each button's earlier click listener and re-reads the cached quiz and lists
        // without reloading them.
        switch (mMessage) {
            case BusHelper.OTTO_EVENT_QUIZ_COMPLETE:
                initializeUIOnMainThread();
                break;
        }
    }
}
