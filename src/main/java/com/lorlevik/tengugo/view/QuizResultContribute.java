/*
 * Shows the score of a finished quiz along with the overall progress message, then loads an
 * interstitial ad and displays it as soon as it has loaded. The score arrives as an intent extra
 * and is written back under the same key on save, so a recreated activity reads it from the saved
 * bundle instead. onCreate must bind the views before writing text into them, and it ends by
 * starting a TenguGoTask. The ad setup sits in initializeUIOnMainThread, while
 * initializeDataInBackground has nothing to load.
 */
package com.lorlevik.tengugo.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.enums.TotalQuizProgressRecipientEnum;
import com.lorlevik.tengugo.util.ProgressHelper;

public class QuizResultContribute extends ContributeActivityAbstract  {


    public static final String EXTRA_SCORE = "EXTRA_SCORE";

    @Bind(R.id.txtQuizScore)
    TextView txtQuizScore;

    @Bind(R.id.txtProgress)
    TextView txtProgress;

    InterstitialAd mInterstitialAd;

    /**
     * Whole-number percentage; it stays 0 only until initializeState runs.
     */
    int score = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_SCORE, score);
    }

    private void initializeState(Bundle savedInstanceState) {
        // A saved bundle means the activity is being recreated, so it takes priority; otherwise
        // the launching intent must carry extras.
        if (savedInstanceState != null)
            //rotating screen
            score = savedInstanceState.getInt(EXTRA_SCORE);
        else
            score = getIntent().getExtras().getInt(EXTRA_SCORE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_contribute);
        ButterKnife.bind(this);

        initializeState(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Quiz Result");

        // A score of 80 displays as "You scored 80%".
        txtQuizScore.setText("You scored " + score + "%");

        txtProgress.setText(ProgressHelper.getTotalProgressMessage(TotalQuizProgressRecipientEnum.homeScreen));

        restoreOrThankYou();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        new TenguGoTask().execute();
    }

    @Override
    protected void initializeDataInBackground() {
    }

    @Override
    protected void initializeUIOnMainThread() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

    }
}
