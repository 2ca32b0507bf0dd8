package app.level;

import android.util.Log;

import c.b.a.a.a.c_2;
import c.b.a.a.a.h;

import com.selsavik.realestate.tab.home.Level.OneLevelAct;

import java.util.ArrayList;

public class LevelBillingListener implements c_2.c_3 {
    public final OneLevelAct activity;

    public LevelBillingListener(OneLevelAct activity) {
        this.activity = activity;
    }

    /**
     * Sets billingReady on the activity. b and c only log.
     */
    @Override
    public void a() {
        Log.d("OneLevelAct", "onBillingInitialized");
        activity.billingReady = true;
    }

    @Override
    public void b(String productId, h details) {
        Log.d("OneLevelAct", "onProductPurchased: " + productId);
    }

    @Override
    public void c(int errorCode, Throwable error) {
        Log.d("OneLevelAct", "onBillingError: " + Integer.toString(errorCode));
    }

    @Override
    public void d() {
        // The results of billingClient.m() and n() are cast to ArrayList, so any other List type
        // would throw ClassCastException here.
        Log.d("OneLevelAct", "onPurchaseHistoryRestored");
        ArrayList<String> ownedManagedProducts = (ArrayList<String>) activity.billingClient.m();
        for (String productId : ownedManagedProducts) {
            Log.d("OneLevelAct", "Owned Managed Product: " + productId);
        }

        ArrayList<String> ownedSubscriptions = (ArrayList<String>) activity.billingClient.n();
        for (String subscriptionId : ownedSubscriptions) {
            Log.d("OneLevelAct", "Owned Subscription: " + subscriptionId);
        }
    }
}
