/*
 * Shows the outcome of one finished quiz: the percentage score, overall progress, an invite panel,
 * an optional Facebook share button, and either a quote (perfect score) or a list of the quiz's
 * answer details (any other score). onCreate reads four values from saved state or the launching
 * intent, fills the fixed views, then branches on the score. Only the non-perfect branch starts a
 * TenguGoTask; the two base-class hooks load the history by id and give its details to the list
 * adapter. Invites open a separate activity whose result comes back to onActivityResult, where the
 * number sent picks an analytics event.
 */
package com.lorlevik.tengugo.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.enums.TotalQuizProgressRecipientEnum;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.model.quiz.QuizHistory;
import com.lorlevik.tengugo.model.quiz.QuizHistoryDetail;
import com.lorlevik.tengugo.util.AudioUtil;
import com.lorlevik.tengugo.util.ProgressHelper;
import com.lorlevik.tengugo.util.Quote;
import com.lorlevik.tengugo.util.QuoteHelper;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;
import com.lorlevik.tengugo.util.SocialMediaHelper;
import com.lorlevik.tengugo.util.market.google.GoogleMarketHelper;
import com.lorlevik.tengugo.view.adapter.QuizHistoryDetailAdapter;

import java.util.ArrayList;

public class QuizResultShare extends TenguGoBaseActivity {

    /**
     * These keys are used both for the launching intent's extras and for the saved instance state,
     * so one name reads the value from either source.
     */
    public static final String EXTRA_QUIZ_HISTORY_ID = "EXTRA_QUIZ_HISTORY_ID";
    public static final String EXTRA_PROMPT_FOR_REVIEW = "EXTRA_PROMPT_FOR_REVIEW";
    public static final String EXTRA_FIRST_QUIZ = "EXTRA_FIRST_QUIZ";
    public static final String EXTRA_SCORE = "EXTRA_SCORE";
    /**
     * This request code ties the invite activity's result back to onActivityResult; results with
     * any other code are only passed to super.
     */
    public static final int EMAIL_INVITE = 3897;

    @Bind(R.id.txtQuizScore)
    TextView txtQuizScore;

    @Bind(R.id.txtProgress)
    TextView txtProgress;

    @Bind(R.id.layoutInvite)
    LinearLayout layoutInvite;

    @Bind(R.id.txtInvite)
    TextView txtInvite;

    @Bind(R.id.imgInvite)
    ImageView imgInvite;

    @Bind(R.id.btnFacebookShare)
    ShareButton btnFacebookShare;

    @Bind(R.id.layoutFacebook)
    LinearLayout layoutFacebook;

    @Bind(R.id.layoutQuote)
    LinearLayout layoutQuote;

    @Bind(R.id.txtQuoteMain)
    TextView txtQuoteMain;

    @Bind(R.id.txtQuoteTranslation)
    TextView txtQuoteTranslation;

    @Bind(R.id.txtQuoteSource)
    TextView txtQuoteSource;

    @Bind(R.id.txtQuoteExplanation)
    TextView txtQuoteExplanation;

    @Bind(R.id.layoutPartyTime)
    LinearLayout layoutPartyTime;

    @Bind(R.id.layoutWrongAnswer)
    LinearLayout layoutWrongAnswer;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Id of the stored QuizHistory. It is all that is needed to reload the answer details, and it
     * survives recreation through onSaveInstanceState.
     */
    private String quizHistoryID;
    boolean promptForReview = false;
    boolean firstQuiz = false;
    /**
     * The percentage shown on screen; only exactly 100 selects the quote branch.
     */
    int score = 0;

    QuizHistory history;
    Quiz quiz;
    /**
     * initializeDataInBackground replaces this list rather than filling it; the adapter is built
     * from whatever list the field holds when setupRecyclerView runs.
     */
    private ArrayList<QuizHistoryDetail> quizHistoryDetails = new ArrayList<>();
    /**
     * Assigned at the end of onCreate; the click listeners and onActivityResult that log to it run
     * only after onCreate returns.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the four values that initializeState reads back, so a recreated screen keeps the
        // same history, score and flags without going back to the intent.
        outState.putString(EXTRA_QUIZ_HISTORY_ID, quizHistoryID);
        outState.putBoolean(EXTRA_PROMPT_FOR_REVIEW, promptForReview);
        outState.putBoolean(EXTRA_FIRST_QUIZ, firstQuiz);
        outState.putInt(EXTRA_SCORE, score);
    }

    private void initializeState(Bundle savedInstanceState) {
        // Saved state takes priority: after recreation the bundle is non-null and holds the values
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            quizHistoryID = savedInstanceState.getString(EXTRA_QUIZ_HISTORY_ID);
            promptForReview = savedInstanceState.getBoolean(EXTRA_PROMPT_FOR_REVIEW);
            firstQuiz = savedInstanceState.getBoolean(EXTRA_FIRST_QUIZ);
            score = savedInstanceState.getInt(EXTRA_SCORE);
        } else {
            // On first launch the intent must carry extras, because getExtras() is dereferenced
            // directly. Missing keys fall back to Bundle defaults: a null id, false flags and a
            // score of 0.
            quizHistoryID = getIntent().getExtras().getString(EXTRA_QUIZ_HISTORY_ID);
            promptForReview = getIntent().getExtras().getBoolean(EXTRA_PROMPT_FOR_REVIEW);
            firstQuiz = getIntent().getExtras().getBoolean(EXTRA_FIRST_QUIZ);
            score = getIntent().getExtras().getInt(EXTRA_SCORE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_share);
        // Binding must come before initializeState and any use of the view fields, which stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);

        initializeState(savedInstanceState);

        // toolbar is not declared in this class, so it comes from the base activity.
        // getSupportActionBar() is dereferenced right after, relying on this call to install the
        // bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Quiz Result");

        // For a score of 85 this reads "You scored 85%".
        txtQuizScore.setText("You scored " + String.valueOf(score) + "%");
        txtProgress.setText(ProgressHelper.getTotalProgressMessage(TotalQuizProgressRecipientEnum.homeScreen));
        String str;
        // This Facebook check decides the invite wording, and initFacebook repeats it to decide
        // whether the share panel is shown. As a result, the text mentions Facebook only when the
        // button is visible.
        if (SocialMediaHelper.isFacebookInstalled(this)) {
            str = "Have friends interested in learning " + TenguGoApplication.getCurrentPackage().getApplicationLanguage() + "? Challenge them to join you by posting your progress to Facebook or sending them an invite.";
        } else {
            str = "Have friends interested in learning " + TenguGoApplication.getCurrentPackage().getApplicationLanguage() + "? Challenge them to join you by sending them an invite.";
        }
        txtInvite.setText(str);
        initFacebook();
        // The listener can only fire after onCreate finishes, by which time mFirebaseAnalytics,
        // used in onInviteClicked, is set.
        layoutInvite.setOnClickListener(view -> onInviteClicked());

        // perfect score
        if (score == 100) {
            // A perfect score has no wrong answers to list, so that panel is hidden and the quote
            // is filled instead.
            layoutWrongAnswer.setVisibility(View.GONE);

            initQuote();

            // The party panel and sound appear only for a perfect score flagged as the first quiz.
            // The sound is skipped while minimized audio is on.
            if (firstQuiz) {
                layoutPartyTime.setVisibility(View.VISIBLE);

                if (!SharedPreferencesUtil.getMinimizeAudioOn()) {
                    AudioUtil.play("congrats.mp3", this);
                }
            } else {
                layoutPartyTime.setVisibility(View.GONE);
            }
        } else {
            // Any score other than 100 shows the answer list instead of the quote; this is the
            // only branch that starts the task.
            layoutQuote.setVisibility(View.GONE);
            layoutPartyTime.setVisibility(View.GONE);

            TenguGoTask quizMaterialTask = new TenguGoTask();
            quizMaterialTask.execute();
        }

        // The flag is saved with the rest of the state, so a recreated screen evaluates it again.
        if (promptForReview) {
            GoogleMarketHelper.promptForReview(this);
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void initializeDataInBackground() {
        // quizHistoryID must name an existing history, because getQuizID is called on the result
        // without a null check.
        history = QuizHistoryFactory.getQuizHistory(quizHistoryID);
        quizHistoryDetails = QuizHistoryFactory.getQuizHistoryDetails(quizHistoryID);
        // The cast requires the object stored under the history's quiz id to be a Quiz.
        quiz = (Quiz) TLObjectFactory.getObject(history.getQuizID());
    }

    @Override
    protected void initializeUIOnMainThread() {
        // The adapter takes whichever list quizHistoryDetails holds at this point.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuizHistoryDetailAdapter(quizHistoryDetails);
        recyclerView.setAdapter(adapter);
    }

    private void initFacebook() {
        if (SocialMediaHelper.isFacebookInstalled(this)) {

            // The title joins the app name and the Facebook variant of the progress message, as
            // "<app name> | <message>".
            String title = getString(R.string.app_name) + " | " + ProgressHelper.getTotalProgressMessage(TotalQuizProgressRecipientEnum.facebookPost);

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("http://langpal.example"))
                    .setContentTitle(title)
                    .setContentDescription("I'm learning " + TenguGoApplication.getCurrentPackage().getApplicationLanguage() + " with LangPal.")
                    .setImageUrl(Uri.parse(ProgressHelper.getProgressStatusIconURI()))
                    .build();

            btnFacebookShare.setShareContent(content);

            // This listener only logs share_app_fb with an empty bundle; what gets posted comes
            // from the content set above.
            btnFacebookShare.setOnClickListener(view -> {
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("share_app_fb", params);
            });
        } else {
            // Without Facebook the whole panel is hidden, matching the invite text chosen in
            // onCreate.
            layoutFacebook.setVisibility(View.GONE);
        }
    }

    private void initQuote() {
        // QuoteHelper picks the quote, and its quoteType decides which of the four text views
        // receive text.
        Quote q = QuoteHelper.getQuote();
        switch (q.quoteType) {
            case Simple:
                txtQuoteMain.setText(q.mainQuote);
                txtQuoteTranslation.setVisibility(View.GONE);
                txtQuoteSource.setText(q.source);
                txtQuoteExplanation.setVisibility(View.GONE);
            case Bilingual:
                txtQuoteMain.setText(q.mainQuote);
                txtQuoteTranslation.setText(q.translation);
                txtQuoteSource.setText(q.source);
                txtQuoteExplanation.setVisibility(View.GONE);
            case Proverb:
                txtQuoteMain.setText(q.mainQuote);
                txtQuoteTranslation.setText(q.translation);
                txtQuoteSource.setText(q.source);
                txtQuoteExplanation.setText(q.explanation);
                break;
        }
    }

    private void onInviteClicked() {
        // The same sentence as the Facebook description, built from the current package's
        // language.
        String message = "I'm learning " + TenguGoApplication.getCurrentPackage().getApplicationLanguage() + " with LangPal.";
        Intent intent = new AppInviteInvitation.IntentBuilder("Invite")
                .setMessage(message)
                .setOtherPlatformsTargetApplication(1, getString(R.string.FIREBASE_IOS_APP_CLIENT_ID))
                .build();
        // The outcome arrives in onActivityResult under this request code.
        startActivityForResult(intent, EMAIL_INVITE);

        // This event is logged as soon as the invite screen opens, whether or not anything is
        // sent; sent invites are counted separately in onActivityResult.
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("share_app_email", bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EMAIL_INVITE) {
            // A cancelled or failed invite logs nothing.
            if (resultCode == RESULT_OK) {
                // Get the invitation IDs of all sent messages
                String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                // The sound plays whenever at least one invitation id came back.
                if (ids.length >= 1) {
                    AudioUtil.play("congrats.mp3", this);
                }

                // The count is sorted into one event name. For example, 4 invites log
                // share_app_email_sent_3_to_5, 15 log share_app_email_sent_10_to_19, and 40 log
                // share_app_email_sent_30_plus; zero matches no branch and logs nothing.
                if (ids.length == 1) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("share_app_email_sent_1", bundle);
                } else if (ids.length == 2) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("share_app_email_sent_2", bundle);
                } else if (ids.length >= 3 && ids.length <= 5) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("share_app_email_sent_3_to_5", bundle);
                } else if (ids.length >= 6 && ids.length <= 9) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("share_app_email_sent_6_to_9", bundle);
                } else if (ids.length >= 10 && ids.length <= 19) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("share_app_email_sent_10_to_19", bundle);
                } else if (ids.length >= 20 && ids.length <= 29) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("share_app_email_sent_20_to_29", bundle);
                } else if (ids.length >= 30) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("share_app_email_sent_30_plus", bundle);
                }
            }
        }
    }
}
