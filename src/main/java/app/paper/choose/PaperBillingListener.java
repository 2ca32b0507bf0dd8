/*
 * Receives the billing library's callbacks for the paper-choosing activity and logs each event
 * under the same tag. Only initialization changes state, by setting the activity's purchaseFlag.
 * Restored purchase history is logged by listing the owned products and subscriptions through the
 * activity's billingHelper.
 */
package app.paper.choose;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.selsavik.realestate.tab.home.papervc.ChoosePaperAct;

public class PaperBillingListener implements BillingProcessor.IBillingHandler {
    public final ChoosePaperAct activity;

    public PaperBillingListener(ChoosePaperAct activity) {
        this.activity = activity;
    }


    @Override
    public void onBillingInitialized() {
        Log.d("ChoosePaperAct","onBillingInitialized");
        // purchaseFlag becomes true only once billing has initialized, giving the activity a way
        // to tell that purchases can be made.
        activity.purchaseFlag = true;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.d("ChoosePaperAct","onProductPurchased: " + productId);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("ChoosePaperAct","onBillingError: " + Integer.toString(errorCode));
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("ChoosePaperAct","onPurchaseHistoryRestored");
        // Uses the activity's billingHelper, which must be set before history restoration is
        // reported.
        for(String sku : activity.billingHelper.listOwnedProducts())
            Log.d("ChoosePaperAct","Owned Managed Product: " + sku);
        for(String sku : activity.billingHelper.listOwnedSubscriptions())
            Log.d("ChoosePaperAct","Owned Subscription: " + sku);
    }
}
