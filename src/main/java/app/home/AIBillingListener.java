package app.home;

import android.util.Log;

import c.b.a.a.a.c_2;
import c.b.a.a.a.h;

public class AIBillingListener implements c_2.c_3 {
    public final AIFragment fragment;

    public AIBillingListener(AIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(String productId, h purchaseInfo) {
        Log.d("AIFragment", "onProductPurchased: " + productId);
    }

    @Override
    public void d() {
        Log.d("AIFragment", "onPurchaseHistoryRestored");
        for (String sku : fragment.billingClient.m()) {
            Log.d("AIFragment", "Owned Managed Product: " + sku);
        }
        for (String sku : fragment.billingClient.n()) {
            Log.d("AIFragment", "Owned Subscription: " + sku);
        }
    }

    @Override
    public void c(int errorCode, Throwable error) {
        Log.d("AIFragment", "onBillingError: " + Integer.toString(errorCode));
    }

    @Override
    public void a() {
        Log.d("AIFragment", "onBillingInitialized");
        fragment.billingReady = true;
    }
}
