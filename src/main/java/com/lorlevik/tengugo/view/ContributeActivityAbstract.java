/*
 * Runs the contribution screen, which moves between request, processing and thank-you panels.
 * restoreOrThankYou gets a market helper and either thanks a past contributor or starts a restore
 * with the buttons disabled. The class implements the helper's callback interface, and its handle
 * methods pick the panel for each outcome. The three buttons get click handlers only in
 * handleRestoreEmpty, and each click starts a purchase for one of three SKUs, shows the processing
 * panel and logs analytics. Views must be bound before any show method runs.
 */
package com.lorlevik.tengugo.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.util.AudioUtil;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;
import com.lorlevik.tengugo.util.market.AbstractMarketHelper;

/**
 * Base for the contribution screen, which shows one of three panels: request, processing or
 * completed. marketHelper is assigned by restoreOrThankYou and mFirebaseAnalytics by the
 * subclass. Both must be non-null before onActivityResult runs or a contribute button is clicked.
 */
public abstract class ContributeActivityAbstract extends TenguGoBaseActivity implements AbstractMarketHelper.AbstractMarketHelperCallback {
    @Bind(R.id.layoutRequestContribution) LinearLayout layoutRequestContribution;
    @Bind(R.id.btnContribute1) Button btnContribute1;
    @Bind(R.id.btnContribute2) Button btnContribute2;
    @Bind(R.id.btnContribute3) Button btnContribute3;

    @Bind(R.id.layoutProcessingContribution) LinearLayout layoutProcessingContribution;
    @Bind(R.id.layoutCompletedContribution) LinearLayout layoutCompletedContribution;

    AbstractMarketHelper marketHelper;
    FirebaseAnalytics mFirebaseAnalytics;



    /**
     * Each show method makes exactly one panel VISIBLE and the other two GONE, so only one panel
     * is ever on screen.
     */
    protected void showContribute() {
        layoutRequestContribution.setVisibility(View.VISIBLE);
        layoutProcessingContribution.setVisibility(View.GONE);
        layoutCompletedContribution.setVisibility(View.GONE);

    }


    protected void showPending() {
        layoutRequestContribution.setVisibility(View.GONE);
        layoutProcessingContribution.setVisibility(View.VISIBLE);
        layoutCompletedContribution.setVisibility(View.GONE);
    }


    protected void showThankYou() {
        layoutRequestContribution.setVisibility(View.GONE);
        layoutProcessingContribution.setVisibility(View.GONE);
        layoutCompletedContribution.setVisibility(View.VISIBLE);

        // The congratulation sound is skipped when the minimize-audio preference is on.
        if(!SharedPreferencesUtil.getMinimizeAudioOn()) {
            AudioUtil.play("congrats.mp3", this);
        }
    }

    /**
     * A user who has contributed sees the thank-you. Anyone else sees the request panel while
     * past purchases are restored.
     */
    protected void restoreOrThankYou() {
        marketHelper = AbstractMarketHelper.getMarketHelper(this, this);
        if (!marketHelper.hasContributed()) {
            showContribute();
            marketHelper.restoreTransactions();
            // The buttons stay disabled while the restore is pending. In this class only
            // handleRestoreEmpty enables them, so no purchase can start until the restore reports
            // no purchases.
            btnContribute1.setEnabled(false);
            btnContribute2.setEnabled(false);
            btnContribute3.setEnabled(false);
        }
        else
            showThankYou();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores requestCode, resultCode and data alike and just queries past purchases again,
        // leaving the restore callbacks to choose the panel.
        marketHelper.restoreTransactions();
    }


    @Override
    public void handlePurchaseSuccess(String itemID) {
        Toast.makeText(this, "Found purchase: " + itemID, Toast.LENGTH_SHORT).show();

        // Same as handleRestoreSuccess: both toast the item id and switch to the thank-you panel,
        // which also plays the sound.
        showThankYou();

    }


    @Override
    public void handlePurchaseFailure() {
        Toast.makeText(this, "Purchase Failed", Toast.LENGTH_LONG).show();

        // Leaves the processing panel for the request panel. The buttons keep their enabled state
        // and listeners.
        showContribute();
    }

    @Override
    public void handlePurchaseUnavailable(String itemID) {
        Toast.makeText(this,"The developer foolishly forgot to add support for: " + itemID + ". Please email us!!", Toast.LENGTH_LONG).show();
        showContribute();
    }

    @Override
    public void handleRestoreSuccess(String itemID) {
        Toast.makeText(this, "Found purchase: " + itemID, Toast.LENGTH_SHORT).show();
        showThankYou();
    }

    @Override
    public void handleRestoreEmpty() {
        Toast.makeText(this, "No purchases found", Toast.LENGTH_SHORT).show();
        showContribute();

        // Each call sets fresh listeners, and setOnClickListener replaces the previous one, so
        // repeated empty restores do not stack handlers.
        btnContribute1.setEnabled(true);
        btnContribute1.setOnClickListener(view -> {

            // The purchase starts before the panel switches. Every click logs contribute_any plus
            // an amount-specific event, both with empty bundles, so contribute_any counts clicks
            // on all three buttons.
            marketHelper.startPurchase(AbstractMarketHelper.SKU_ONE_DOLLAR);
            showPending();
            Bundle any = new Bundle();
            mFirebaseAnalytics.logEvent("contribute_any", any);

            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent("contribute_1", params);

        });
        btnContribute2.setEnabled(true);
        btnContribute2.setOnClickListener(view -> {

            marketHelper.startPurchase(AbstractMarketHelper.SKU_TWO_DOLLAR);

            showPending();

            Bundle any = new Bundle();
            mFirebaseAnalytics.logEvent("contribute_any", any);

            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent("contribute_2", params);
        });

        btnContribute3.setEnabled(true);
        btnContribute3.setOnClickListener(view -> {

            marketHelper.startPurchase(AbstractMarketHelper.SKU_THREE_DOLLAR);
            showPending();

            Bundle any = new Bundle();
            mFirebaseAnalytics.logEvent("contribute_any", any);

            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent("contribute_3", params);
        });

    }



}
