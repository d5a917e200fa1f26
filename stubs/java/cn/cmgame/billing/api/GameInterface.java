/*
 * doBilling answers before returning, with the next stubs.Billing code; music always reports
 * enabled.
 */
package cn.cmgame.billing.api;

import android.content.Context;
import android.util.Log;

import stubs.Billing;

/**
 * Stand-in for China Mobile's game billing SDK: called members only. A purchase answers unpaid
 * (result 2) unless a test asks stubs.Billing for 1 (paid) or 3 (cancelled).
 */
public class GameInterface {
	private static final String TAG = "GameInterface";

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Context context) {
		Log.i(TAG, "initializeApp");
	}

	public static void doBilling(Context context, boolean isUseSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		int answer = Billing.take();
		Log.i(TAG, "doBilling " + billingIndex + " -> " + answer);
		callback.onResult(answer, billingIndex, "billing " + billingIndex + " result " + answer);
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames");
	}

	public static boolean isMusicEnabled() {
		return true;
	}
}
