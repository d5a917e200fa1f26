/*
 * pay answers before returning; codes other than PAID or CANCELLED reach payFailed unchanged.
 */
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import stubs.Billing;

/**
 * Stand-in for China Telecom's billing SDK: called members only. A purchase answers unpaid
 * through payFailed unless a test asks stubs.Billing for PAID or CANCELLED.
 */
public class EgamePay {
	private static final String TAG = "EgamePay";

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		int answer = Billing.take();
		Log.i(TAG, "pay " + params + " -> " + answer);
		if (answer == Billing.PAID) {
			listener.paySuccess(params);
		} else if (answer == Billing.CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, answer);
		}
	}

	public static void moreGame(Context context) {
		Log.i(TAG, "moreGame");
	}
}
