/*
 * Sets up the ad SDK and, for each screen, chooses between a banner ad, a contribute prompt in the
 * marquee, or neither. It also opens a store search for more apps. Each method logs exceptions
 * through Timber instead of throwing them.
 */
package com.lorlevik.tengugo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.view.ContributeActivity;
import com.lorlevik.tengugo.view.widget.GraduallyTextView;

import timber.log.Timber;

public class AppStoreHelper {

    public static void initializeApp() {
        // Both the context and the ad unit ID string come from the Facebook SDK's application
        // context.
        MobileAds.initialize(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getString(R.string.admob_banner_ad_unit_id));
    }

    /**
     * Finds the three views by their IDs and delegates; an exception such as a null view from a
     * missing ID is logged, not thrown.
     */
    public static void initializeAds(View parentView) {
        try {
            AdView adView = parentView.findViewById(R.id.adView);
            GraduallyTextView graduallyTextView = parentView.findViewById(R.id.graduallyTextView);
            LinearLayout layoutMarquee = parentView.findViewById(R.id.layoutMarquee);
            AppStoreHelper.initializeAds(adView, graduallyTextView, layoutMarquee);
        } catch(Exception ex) {
            Timber.d("Ad Error: " + ex.getMessage());
        }
    }

    public static void initializeAds(AdView adView, GraduallyTextView graduallyTextView, LinearLayout layoutMarquee) {
        try {
            // With ads off, the banner and the marquee are both hidden.
            if( !AdUtil.showAdsOrContribute() ) {
                adView.setVisibility(View.GONE);
                layoutMarquee.setVisibility(View.GONE);
            } else if( MathUtil.getRandomInt(4) == 0) {
                // Show contribute instead....
                adView.setVisibility(View.GONE);
                // Reached when MathUtil.getRandomInt(4) returns 0: the banner is hidden and the
                // marquee asks for a contribution instead.
                graduallyTextView.setText("Click to remove ads");
                graduallyTextView.startLoading();

                // The marquee and the text view get identical handlers, which open
                // ContributeActivity and log the same analytics event with empty parameters.
                layoutMarquee.setOnClickListener(view -> {
                    Intent i = new Intent(layoutMarquee.getContext(), ContributeActivity.class);
                    layoutMarquee.getContext().startActivity(i);

                    // Obtain the FirebaseAnalytics instance.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(layoutMarquee.getContext());
                    Bundle params= new Bundle();
                    mFirebaseAnalytics.logEvent("open_contribute_from_banner", params);
                });
                graduallyTextView.setOnClickListener(view -> {
                    Intent i = new Intent(layoutMarquee.getContext(), ContributeActivity.class);
                    layoutMarquee.getContext().startActivity(i);

                    // Obtain the FirebaseAnalytics instance.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(layoutMarquee.getContext());
                    Bundle params= new Bundle();
                    mFirebaseAnalytics.logEvent("open_contribute_from_banner", params);
                });
            } else {
                // Otherwise the marquee is hidden and a default ad request fills the banner.
                layoutMarquee.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        } catch(Exception ex) {
            Timber.d("Ad Error: " + ex.getMessage());
        }
    }

    public static void showMoreApps(Context context) {
        try {
            // Uses the market: scheme; if no app can handle it, the exception from startActivity
            // is caught and logged.
            String URI = "market://search?q=pub:SamplePublisher";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(URI));
            context.startActivity(intent);
        } catch (Exception e) {
            Timber.d("AppStoreHelper.showMoreApps() - Error opening market");
        }
    }
}
