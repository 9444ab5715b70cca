package com.lorlevik.tengugo.view;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.R;

/**
 * The contribute screen opened from the home list and the ad marquee. A user who has contributed
 * sees the thank-you panel; anyone else sees the request panel while past purchases are restored.
 */
public class ContributeActivity extends ContributeActivityAbstract {

    @Override
    void initializeUIOnMainThread() {

    }

    @Override
    void initializeDataInBackground() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contribute");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        restoreOrThankYou();
    }
}
