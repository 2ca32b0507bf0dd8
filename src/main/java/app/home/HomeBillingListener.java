package app.home;

import android.util.Log;

import c.b.a.a.a.c_2;
import c.b.a.a.a.h;

public class HomeBillingListener implements c_2.c_3 {
    public final HomeFragment fragment;

    public HomeBillingListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(String productId, h purchaseInfo) {
        Log.d("HomeFragment", "onProductPurchased: " + productId);
    }

    @Override
    public void d() {
        Log.d("HomeFragment", "onPurchaseHistoryRestored");
        for (String sku : fragment.billingClient.m()) {
            Log.d("HomeFragment", "Owned Managed Product: " + sku);
        }
        for (String sku : fragment.billingClient.n()) {
            Log.d("HomeFragment", "Owned Subscription: " + sku);
        }
    }

    @Override
    public void c(int errorCode, Throwable error) {
        Log.d("HomeFragment", "onBillingError: " + Integer.toString(errorCode));
    }

    @Override
    public void a() {
        Log.d("HomeFragment", "onBillingInitialized");
        fragment.billingReady = true;
    }
}
