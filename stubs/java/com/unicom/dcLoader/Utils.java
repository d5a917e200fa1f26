package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

import stubs.Billing;

/**
 * Stand-in for China Unicom's billing SDK: called members only. A purchase answers unpaid
 * (flag 2) unless a test asks stubs.Billing for 1 (paid) or 3 (cancelled).
 */
public class Utils {
	private static final String TAG = "UnicomUtils";
	private static Utils instance;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i(TAG, "initSDK");
	}

	/**
	 * Unlike the real billing SDK, nothing is charged: the listener is called at once with the
	 * answer stubs.Billing gives.
	 */
	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		int answer = Billing.take();
		Log.i(TAG, "pay " + paycode + " -> " + answer);
		listener.PayResult(paycode, answer, answer == Billing.PAID ? 0 : answer, answer == Billing.PAID ? "" : "unpaid");
	}

	public void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public void MoreGame(Context context) {
		Log.i(TAG, "MoreGame");
	}
}
