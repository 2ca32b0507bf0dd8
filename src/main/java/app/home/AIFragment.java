/*
 * Shows the AI screen: two text views share one click listener that dispatches on each view's tag.
 * The help entry always opens its topic. The intelligent entry opens when lockState is not 1, when
 * a saved verify date is recent, or when a PlanKeys subscription is active. In that last case the
 * date is saved again. Otherwise the user is sent to MainActivity's purchase screen. The
 * BillingProcessor is created in onCreate, before onCreateView wires the listener, and released in
 * onDestroy.
 */
package app.home;

import android.content.Context;
import lib.support.app.UiUtils;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ExamManager;
import app.config.billing.PlanKeys;
import app.navigation.TopicNavigator;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.models.Item;

public class AIFragment extends Fragment {

	/**
	 * Created in onCreate and released in onDestroy; AIBillingListener also reads it when purchase
	 * history is restored.
	 */
	public BillingProcessor billingClient;
	/**
	 * Set to true by AIBillingListener.onBillingInitialized.
	 */
	public boolean billingReady = false;

	public Item currentItem = new Item();
	public TopicNavigator topicDispatcher = new TopicNavigator();

	/**
	 * A value of 1 means locked; any other value opens the topic without checking the saved date
	 * or billing. It is copied into currentItem.lock on each intelligent tap.
	 */
	public int lockState = 1;

	public TextView startTextView;
	public TextView helpAiTextView;
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String tag = v.getTag().toString();
			// Tags come from onCreateView; a tag matching neither case does nothing.
			switch (tag) {
				case "Intelligent":
					currentItem.setTopicCode("Intelligent");
					currentItem.lock = lockState;
					if (lockState != 1) {//已经解锁了
						topicDispatcher.openTopic(currentItem, getActivity());
					} else {//未解锁时，先看最近保存的验证日期，如果还在期限内，则直接进入
						SharedPreferences verifyPref = ExamManager.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
						String sVerifyDate = verifyPref.getString("VerifyDate", "");
						// An empty string means no date was ever saved. Example: if daysBetween
						// returns 3, then 3 <= 4 and the topic opens directly; a result of 5 falls
						// through to the billing check.
						if (!sVerifyDate.equals("") && UiUtils.Tools.daysBetween(UiUtils.Tools.getCurrentTime(), sVerifyDate) <= 4) {
							topicDispatcher.openTopic(currentItem, getActivity());
						} else {
							boolean locked = true;

							//说明还是加锁状态，继续向google play询问是否订阅过，如果订阅过，则解锁
							if (billingClient.loadOwnedPurchasesFromGoogle()) {
								// The first key that has transaction details and reports
								// isSubscribed unlocks and ends the loop. Keys with no details, or
								// with an inactive subscription, are skipped.
								for (int i = 0; i < PlanKeys.allKeys.size(); i++) {
									String k = PlanKeys.allKeys.get(i);
									TransactionDetails purchaseInfo = billingClient.getSubscriptionTransactionDetails(k);

									Log.i("AIFragment", "=======" + k + " isSubscribed:" + billingClient.isSubscribed(k));
									if (purchaseInfo != null) {
										Log.i("AIFragment", "=======" + k + " purchaseState:" + purchaseInfo.purchaseInfo.purchaseData.purchaseState);
										Log.i("AIFragment", "=======" + k + " autoRenewing:" + purchaseInfo.purchaseInfo.purchaseData.autoRenewing);
										Log.i("AIFragment", "=======" + k + " productId:" + purchaseInfo.purchaseInfo.purchaseData.productId);
									}
									if (purchaseInfo == null) {
										Log.i("AIFragment", "=======订阅情况:" + k + "没有任何订阅");
										continue;
									} else if (!billingClient.isSubscribed(k)) {
										Log.i("AIFragment", "=======订阅情况:" + k + "过期且没有续订");
										continue;
									}

									// Either value of autoRenewing unlocks the topic; this branch
									// differs only in its log text.
									if (!purchaseInfo.purchaseInfo.purchaseData.autoRenewing) {//用户已经取消自动续订，但当前订阅期内，还没有过期
										Log.i("AIFragment", "=======订阅情况:" + k + "已取消自动续订，但当前订阅期内，还没有过期");
										locked = false;
										break;
									}

									Log.i("AIFragment", "=======订阅情况:" + k + "用户在订阅期内");
									locked = false;
									break;
								}
							} else {
								Log.i("AIFragment", "=======订阅情况:loadOwnedPurchasesFromGoogle调用返回false");
							}
							if (locked) {//未解锁
								// CLEAR_TOP removes any activities above an existing MainActivity,
								// and the extra tells it to show IAPFragment.
								Intent subscribeIntent = new Intent(getActivity(), MainActivity.class);
								subscribeIntent.putExtra("defaultFragment", "IAPFragment");
								subscribeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(subscribeIntent);
							} else {//已经解锁
								// Saving the current time lets taps inside the 4-day window skip
								// the billing query; commit writes it synchronously before the
								// topic opens.
								String sNewVerifyDate = UiUtils.Tools.getCurrentTime();
								SharedPreferences sharedPref = ExamManager.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPref.edit();
								editor.putString("VerifyDate", sNewVerifyDate);
								editor.commit();
								topicDispatcher.openTopic(currentItem, getActivity());
							}
						}
					}
					break;
				case "HELP_AI":
					currentItem.setTopicCode("HELP_AI");
					// Help is never gated, so lock is forced to 0 whatever lockState holds.
					currentItem.lock = 0;
					topicDispatcher.openTopic(currentItem, getActivity());
					break;
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only logs when the service is missing; the processor is still created below.
		if (!BillingProcessor.isIabServiceAvailable(getActivity())) {
			Log.d("AIFragment", "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
		}

		// Passing this fragment lets the listener set billingReady and read billingClient.
		billingClient = new BillingProcessor(getActivity(), "YOUR_LICENSE_KEY", null, new AIBillingListener(this));
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 加载Fragment 控件
		View view = inflater.inflate(R.layout.fragment_ai, null);

		startTextView = view.findViewById(R.id.tv_start);
		// These tags must match the switch cases in clickListener.
		startTextView.setTag("Intelligent");
		startTextView.setOnClickListener(clickListener);

		helpAiTextView = view.findViewById(R.id.tv_help_ai_operate);
		helpAiTextView.setTag("HELP_AI");
		helpAiTextView.setOnClickListener(clickListener);

		return view;
	}


	@Override
	public void onDestroy() {
		if (billingClient != null) {
			// Releases the billing connection before the fragment is destroyed.
			billingClient.release();
		}
		super.onDestroy();
	}


	@Override
	public void onResume() {
		super.onResume();
	}


}
