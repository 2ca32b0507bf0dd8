/*
 * Shows the subscription plans plus the terms and privacy links, and one click listener handles
 * them all by branching on each view's tag. onCreate builds the billing client before onCreateView
 * wires the views, so the listener always has a client to call. onDestroy releases the client. A
 * tag found in PlanKeys.allKeys starts a subscription. Any other tag becomes a topic code that is
 * handed to TopicNavigator. The billing callbacks only log, except onBillingInitialized, which
 * also sets billingReady.
 */
package app.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.billing.PlanKeys;
import app.navigation.TopicNavigator;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.Item;

/**
 * IAP tab, where every locked topic sends the user. It shows the plans of PlanKeys.allKeys; a tap
 * subscribes through this fragment's own billing client, whose purchase result MainActivity hands
 * on. The terms and privacy pages open through TopicNavigator.
 */
public class IapFragment extends Fragment implements BillingProcessor.IBillingHandler {

    /**
     * Created in onCreate and released in onDestroy. The click listener calls subscribe on it
     * without consulting billingReady.
     */
    public BillingProcessor billingClient;
    public boolean billingReady;

    /**
     * One Item is reused for every non-plan tap. Only its topic code is overwritten before it goes
     * to TopicNavigator.
     */
    public Item selectedItem = new Item();
    public TopicNavigator topicLauncher = new TopicNavigator();

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every view given this listener must carry a tag. onCreateView puts a plan key on
            // each plan view and "Term" or "PrivacyPolicy" on the two links.
            String tag = v.getTag().toString();
            if (PlanKeys.allKeys.contains(tag)) {
                // 订阅
                boolean started = billingClient.subscribe(getActivity(), tag);
                // The boolean only says whether the purchase flow was launched; it is logged, not
                // acted on.
                Log.d("IapFragment", "subscribe " + tag + ": " + started);
            } else {
                selectedItem.setTopicCode(tag);
                topicLauncher.openTopic(selectedItem, getActivity());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unavailable billing service is only logged, and the client is still created on the
        // next line.
        if (!BillingProcessor.isIabServiceAvailable(getActivity())) {
            Log.d("IapFragment", "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        billingClient = new BillingProcessor(getActivity(), "YOUR_GOOGLE_PLAY_LICENSE_KEY", null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_iap, null);

        // The plan views follow the order of PlanKeys.allKeys.
        int[] planViewIds = {R.id.tv_plan_month, R.id.tv_plan_quarter, R.id.tv_plan_year};
        // Index i pairs the i-th plan view with the i-th key, so PlanKeys.allKeys must hold at
        // least three keys in month, quarter, year order.
        for (int i = 0; i < planViewIds.length; i++) {
            TextView planView = view.findViewById(planViewIds[i]);
            planView.setTag(PlanKeys.allKeys.get(i));
            planView.setOnClickListener(clickListener);
        }

        TextView termView = view.findViewById(R.id.tv_term);
        termView.setTag("Term");
        termView.setOnClickListener(clickListener);

        TextView privacyView = view.findViewById(R.id.tv_privacy_policy);
        privacyView.setTag("PrivacyPolicy");
        privacyView.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onDestroy() {
        if (billingClient != null) {
            billingClient.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBillingInitialized() {
        Log.d("IapFragment", "onBillingInitialized");
        billingReady = true;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.d("IapFragment", "onProductPurchased: " + productId);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("IapFragment", "onBillingError: " + Integer.toString(errorCode));
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("IapFragment", "onPurchaseHistoryRestored");
    }
}
