/*
 * Base for in-app contribution purchases and for the rating prompt. getMarketHelper always returns
 * a GoogleMarketHelper, which implements purchase, restore, consume and lifecycle hooks and
 * reports outcomes through AbstractMarketHelperCallback. The contributed flag and the don't-prompt
 * flag live in SharedPreferencesUtil, which both this class and the subclass read and write.
 */
package com.lorlevik.tengugo.util.market;

import android.app.Activity;
import android.os.RemoteException;

import com.kobakei.ratethisapp.RateThisApp;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;
import com.lorlevik.tengugo.util.market.google.GoogleMarketHelper;

public abstract class AbstractMarketHelper {

    public static boolean isMarketSupported() {
        return true;
    }

    /**
     * Contribution product IDs; a purchase or restore counts as a contribution only for these
     * three or SKU_PURCHASED.
     */
    public static String SKU_ONE_DOLLAR = "lorlevik.1dollar.contribution";
    public static String SKU_TWO_DOLLAR = "lorlevik.2dollar.contribution";
    public static String SKU_THREE_DOLLAR = "lorlevik.3dollar.contribution";

    /**
     * The platform's reserved test product IDs for simulating a purchase, a cancellation and an
     * unavailable item.
     */
    public static String SKU_PURCHASED = "android.test.purchased";
    public static String SKU_CANCELLED = "android.test.canceled";
    public static String SKU_UNAVAILABLE = "android.test.item_unavailable";

    public static AbstractMarketHelper getMarketHelper(Activity activity, AbstractMarketHelperCallback callback) {
        return new GoogleMarketHelper(activity, callback);
    }

    /**
     * Reads the stored flag only; it is true once a purchase or restore of a contribution SKU has
     * succeeded.
     */
    public boolean hasContributed() {
        return SharedPreferencesUtil.getContributed();
    }

    /**
     * Shows the rating dialog unless a previous Yes or No answer has set the don't-prompt flag.
     * Cancel leaves the flag unset, so the dialog can appear on a later call.
     */
    public static void promptForReview(Activity context) {
        if(!SharedPreferencesUtil.getDontPromptForRating()) {
            RateThisApp.setCallback(new RateThisApp.Callback() {
                @Override
                public void onYesClicked() {
                    // will not nag again
                    SharedPreferencesUtil.setDontPromptForRating(true);
                }

                @Override
                public void onNoClicked() {
                    // will not nag again
                    SharedPreferencesUtil.setDontPromptForRating(true);
                }

                @Override
                public void onCancelClicked() {
                    // will ask again in future
                }
            });

            RateThisApp.showRateDialog(context);
        }
    }

    public abstract void startPurchase(String productName);

    public abstract void restoreTransactions();

    public abstract void consumePurchases() throws RemoteException;

    public abstract void onStop();

    public abstract void onDestroy();

    /**
     * Restore results arrive as a space-separated SKU string, or as the empty case when nothing is
     * owned.
     */
    public interface AbstractMarketHelperCallback {
        void handleRestoreSuccess(String restoredTransactions);

        void handleRestoreEmpty();

        void handlePurchaseFailure();

        void handlePurchaseSuccess(String item_id);

        void handlePurchaseUnavailable(String item_id);
    }

}
