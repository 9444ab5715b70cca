/*
 * Tests that a contribution purchase found on launch is restored: the billing helper's owned list
 * is filled, ContributeActivity starts, and the test waits for the thank-you layout. It then
 * checks the toast, the hidden request layout and the contributed flag saved in shared
 * preferences.
 */
package com.lorlevik.tengugo.util.market.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.Device;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;
import com.lorlevik.tengugo.util.market.AbstractMarketHelper;
import com.lorlevik.tengugo.view.ContributeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RestoreTest extends AppTest {

    /**
     * ownedPurchases is static, so clearing it after each test keeps a purchase from carrying over
     * into other tests.
     */
    @After
    public void ownNothing() {
        IabHelper.ownedPurchases.clear();
    }

    @Test
    public void aRestoredContributionMarksTheUserAndShowsTheThankYou() {
        // Only a test can make the billing stand-in own a purchase.
        IabHelper.ownedPurchases.add(new Purchase(AbstractMarketHelper.SKU_TWO_DOLLAR));
        ContributeActivity screen = launch(ContributeActivity.class, intentFor(ContributeActivity.class, "x", "")).get();
        // The restore finishes asynchronously, so the test waits for the thank-you layout instead
        // of checking right after launch.
        Device.waitFor(() -> screen.findViewById(R.id.layoutCompletedContribution).getVisibility() == View.VISIBLE);
        // The toast text names the found purchase's SKU and ends with a trailing space.
        assertEquals("Found purchase: lorlevik.2dollar.contribution ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutRequestContribution).getVisibility());
        assertTrue(SharedPreferencesUtil.getContributed());
    }
}
