/*
 * Receives billing events for a OneLevelAct and logs each under the tag "OneLevelAct". Only
 * initialization changes state, by setting the activity's billingReady flag. A restored purchase
 * history is read back from the activity's billingClient, and each owned product and subscription
 * id is logged.
 */
package app.level;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.selsavik.realestate.tab.home.Level.OneLevelAct;

import java.util.ArrayList;

public class LevelBillingListener implements BillingProcessor.IBillingHandler {
    /**
     * The activity whose billingReady flag is set and whose billingClient is queried after a
     * history restore. Its billingClient must be assigned before onPurchaseHistoryRestored runs.
     */
    public final OneLevelAct activity;

    public LevelBillingListener(OneLevelAct activity) {
        this.activity = activity;
    }

    /**
     * Sets billingReady on the activity. onProductPurchased and onBillingError only log.
     */
    @Override
    public void onBillingInitialized() {
        Log.d("OneLevelAct", "onBillingInitialized");
        activity.billingReady = true;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.d("OneLevelAct", "onProductPurchased: " + productId);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Only the numeric code is logged; the Throwable is not.
        Log.d("OneLevelAct", "onBillingError: " + Integer.toString(errorCode));
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // The results of listOwnedProducts() and listOwnedSubscriptions() are cast to ArrayList, so
        // any other List type would throw ClassCastException here.
        Log.d("OneLevelAct", "onPurchaseHistoryRestored");
        ArrayList<String> ownedManagedProducts = (ArrayList<String>) activity.billingClient.listOwnedProducts();
        for (String productId : ownedManagedProducts) {
            Log.d("OneLevelAct", "Owned Managed Product: " + productId);
        }

        ArrayList<String> ownedSubscriptions = (ArrayList<String>) activity.billingClient.listOwnedSubscriptions();
        for (String subscriptionId : ownedSubscriptions) {
            Log.d("OneLevelAct", "Owned Subscription: " + subscriptionId);
        }
    }
}
