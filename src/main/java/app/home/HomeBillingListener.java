/*
 * Logs purchase, restore and error callbacks under the HomeFragment tag, with the same handling as
 * AIBillingListener. It sets the fragment's billingReady flag when billing initializes. The
 * restore callback lists owned products and subscriptions through the fragment's billingClient.
 */
package app.home;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class HomeBillingListener implements BillingProcessor.IBillingHandler {
    public final HomeFragment fragment;

    public HomeBillingListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails purchaseInfo) {
        Log.d("HomeFragment", "onProductPurchased: " + productId);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("HomeFragment", "onPurchaseHistoryRestored");
        // Requires fragment.billingClient to be assigned before the restore callback fires.
        for (String sku : fragment.billingClient.listOwnedProducts()) {
            Log.d("HomeFragment", "Owned Managed Product: " + sku);
        }
        for (String sku : fragment.billingClient.listOwnedSubscriptions()) {
            Log.d("HomeFragment", "Owned Subscription: " + sku);
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("HomeFragment", "onBillingError: " + Integer.toString(errorCode));
    }

    @Override
    public void onBillingInitialized() {
        Log.d("HomeFragment", "onBillingInitialized");
        // Nothing here sets the flag back to false, so it stays true once initialization has been
        // reported.
        fragment.billingReady = true;
    }
}
