package com.lorlevik.tengugo.view;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.util.market.AbstractMarketHelper;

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
        marketHelper = AbstractMarketHelper.getMarketHelper(this, this);
        // The buttons stay disabled until the restore finds no purchase.
        if (!marketHelper.hasContributed()) {
            showContribute();
            marketHelper.restoreTransactions();
            btnContribute1.setEnabled(false);
            btnContribute2.setEnabled(false);
            btnContribute3.setEnabled(false);
        } else {
            showThankYou();
        }
    }
}
