/*
 * Runs in-app billing through IabHelper for contribution purchases, restores and consumption.
 * startPurchase, restoreTransactions and consumePurchases each build a new IabHelper and start its
 * asynchronous setup. On success, the setup listener either launches the purchase flow or queries
 * inventory, and results land in one of three listener fields. Those listeners set the contributed
 * flag in SharedPreferencesUtil and report through the stored callback, or show toasts on failure.
 * All of them share mHelper, which each call replaces and each listener checks for null before
 * acting.
 */
package com.lorlevik.tengugo.util.market.google;

import android.app.Activity;
import android.widget.Toast;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;
import com.lorlevik.tengugo.util.market.AbstractMarketHelper;

import java.util.List;

public class GoogleMarketHelper extends AbstractMarketHelper {

    private Activity mActivity;
    private AbstractMarketHelperCallback callback;

    /**
     * Builds the key passed to every IabHelper constructor by joining a fixed prefix to a string
     * resource.
     */
    private String getBase64EncodedPublicKey()
    {
        return "MIIB" + mActivity.getString(R.string.partial_base64_encoded_public_key);
    }


    public Activity getActivity() { return mActivity; }
    public AbstractMarketHelperCallback getCallback() { return callback; }

    /**
     * Both values are kept for the helper's lifetime; the listeners use the activity for toasts
     * and the callback to report outcomes.
     */
    public GoogleMarketHelper(Activity activity, AbstractMarketHelperCallback callback2) {
        mActivity = activity;
        callback = callback2;
    }

    // The helper object
    private IabHelper mHelper;

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    /**
     * The flow is: new helper, then setup, then launchPurchaseFlow once setup succeeds, with the
     * result going to mPurchaseFinishedListener. Each failure step shows a toast and stops there
     * without calling the callback.
     */
    @Override
    public void startPurchase(final String itemID) {
        try {
            mHelper = new IabHelper(getActivity(), getBase64EncodedPublicKey());
        } catch(Exception ex) {
            Toast.makeText(getActivity(), "Error Initializing IabHelper -  " + ex.getClass().getName() + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Toast.makeText(getActivity(), "Problem setting up in-app billing: " + result.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    // RC_REQUEST identifies this flow's activity result, and the developer payload
                    // is an empty string.
                    mHelper.launchPurchaseFlow(getActivity(), itemID, RC_REQUEST,
                            mPurchaseFinishedListener, "");
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Error startPurchase -  " + ex.getClass().getName() + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Handles the result of a restore. Nothing owned among the four known SKUs gives
        // handleRestoreEmpty; otherwise the owned ones are joined with trailing spaces. For
        // example, owning the one- and three-dollar items gives "lorlevik.1dollar.contribution
        // lorlevik.3dollar.contribution ".
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Toast.makeText(getActivity(), "Error fetching inventory: " + result.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            if(inventory.getPurchase(AbstractMarketHelper.SKU_ONE_DOLLAR) == null &&
                inventory.getPurchase(AbstractMarketHelper.SKU_TWO_DOLLAR) == null &&
                inventory.getPurchase(AbstractMarketHelper.SKU_THREE_DOLLAR) == null &&
                    inventory.getPurchase(AbstractMarketHelper.SKU_PURCHASED) == null) {
                try {
                    callback.handleRestoreEmpty();
                } catch(Exception ex){
                }
                return;
            }
            String restoredTransactions = "";
            // Do we have the items?
            if(inventory.getPurchase(AbstractMarketHelper.SKU_ONE_DOLLAR) != null) {
                restoredTransactions = restoredTransactions + AbstractMarketHelper.SKU_ONE_DOLLAR + " ";
            }
            if(inventory.getPurchase(AbstractMarketHelper.SKU_TWO_DOLLAR) != null) {
                restoredTransactions = restoredTransactions + AbstractMarketHelper.SKU_TWO_DOLLAR + " ";
            }
            if(inventory.getPurchase(AbstractMarketHelper.SKU_THREE_DOLLAR) != null) {
                restoredTransactions = restoredTransactions + AbstractMarketHelper.SKU_THREE_DOLLAR + " ";
            }
            if(inventory.getPurchase(AbstractMarketHelper.SKU_PURCHASED) != null) {
                restoredTransactions = restoredTransactions + AbstractMarketHelper.SKU_PURCHASED + " ";
            }

            // Set before the callback runs, so the flag is stored even if the callback throws;
            // callback exceptions here are swallowed.
            SharedPreferencesUtil.setContributed(true);

            try {
                callback.handleRestoreSuccess(restoredTransactions);
            }  catch(Exception ex){
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A failure shows a toast and then reports handlePurchaseFailure. A success with one of
        // the four known SKUs stores the contributed flag and reports that SKU. A success with any
        // other SKU is reported as a failure.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                Toast.makeText(getActivity(), "Purchase Failed: " + result.getMessage(), Toast.LENGTH_LONG).show();
                callback.handlePurchaseFailure();
                return;
            }


            if (purchase.getSku().equals(AbstractMarketHelper.SKU_ONE_DOLLAR) ||
                    purchase.getSku().equals(AbstractMarketHelper.SKU_TWO_DOLLAR) ||
                    purchase.getSku().equals(AbstractMarketHelper.SKU_THREE_DOLLAR) ||
                    purchase.getSku().equals(AbstractMarketHelper.SKU_PURCHASED)) {



                SharedPreferencesUtil.setContributed(true);
                try {
                    callback.handlePurchaseSuccess(purchase.getSku());
                }  catch(Exception ex){
                    // Uses the application context, not the activity, for this toast.
                    Toast.makeText(TenguGoApplication.getAppContext(), "handlePurchaseSuccess callback Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            else {
                callback.handlePurchaseFailure();
            }
        }
    };


    /**
     * Same setup sequence as startPurchase, but it ends in an inventory query handled by
     * mGotInventoryListener.
     */
    @Override
    public void restoreTransactions() {
        try {
            mHelper = new IabHelper(getActivity(), getBase64EncodedPublicKey());
        } catch(Exception ex) {
            Toast.makeText(getActivity(), "Error Initializing IabHelper -  " + ex.getClass().getName() + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Toast.makeText(getActivity(), "Problem setting up in-app billing: " + result.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }

                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    /**
     * Declared without the RemoteException the base method allows, because errors are caught and
     * shown as toasts.
     */
    @Override
    public void consumePurchases() {
        try {
            mHelper = new IabHelper(getActivity(), getBase64EncodedPublicKey());
        } catch(Exception ex) {
            Toast.makeText(getActivity(), "Error Initializing IabHelper -  " + ex.getClass().getName() + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Toast.makeText(getActivity(), "Problem setting up in-app billing: " + result.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                mHelper.queryInventoryAsync(mGotInventoryListenerForConsumption);
            }
        });

    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListenerForConsumption = new IabHelper.QueryInventoryFinishedListener() {
        // Consumes every owned SKU one at a time, contribution items included, with a toast for
        // each. A failure on one SKU is shown and the loop continues with the rest. The stored
        // contributed flag is left unchanged.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Toast.makeText(getActivity(), "Error fetching inventory: " + result.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }


            List<String> purchasedSKUsList = inventory.getAllOwnedSkus();
            for(String itemSKU : purchasedSKUsList) {
                try {
                    Toast.makeText(getActivity(), "Clearing SKU: " + itemSKU, Toast.LENGTH_LONG).show();
                    // Consumes by package name and SKU, and waits for each one to finish before
                    // moving to the next.
                    mHelper.consumeSyncronous(TenguGoApplication.getAppContext().getPackageName(), itemSKU);
                }
                catch(Exception ex) {
                    Toast.makeText(getActivity(), "Error consuming " + itemSKU + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        }
    };


    /**
     * Both lifecycle hooks do nothing, so mHelper is neither released nor cleared here.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {

    }
}
