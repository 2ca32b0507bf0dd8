/*
 * Receives callbacks from the BillingProcessor that AIFragment builds in onCreate, logging
 * purchase, restore and error events under the AIFragment tag. Its one change to shared state is
 * setting the fragment's billingReady flag once billing initializes. The restore callback reads
 * the same fragment's billingClient to list what the user owns.
 */
package app.home;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class AIBillingListener implements BillingProcessor.IBillingHandler {
    public final AIFragment fragment;

    public AIBillingListener(AIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails purchaseInfo) {
        Log.d("AIFragment", "onProductPurchased: " + productId);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("AIFragment", "onPurchaseHistoryRestored");
        // Goes back through fragment.billingClient, so the fragment must have assigned the
        // processor before this callback arrives.
        for (String sku : fragment.billingClient.listOwnedProducts()) {
            Log.d("AIFragment", "Owned Managed Product: " + sku);
        }
        for (String sku : fragment.billingClient.listOwnedSubscriptions()) {
            Log.d("AIFragment", "Owned Subscription: " + sku);
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("AIFragment", "onBillingError: " + Integer.toString(errorCode));
    }

    @Override
    public void onBillingInitialized() {
        Log.d("AIFragment", "onBillingInitialized");
        // Nothing here resets the flag to false, so it stays true for the fragment's lifetime.
        fragment.billingReady = true;
    }
}
