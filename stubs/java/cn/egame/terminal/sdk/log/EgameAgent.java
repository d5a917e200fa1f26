/*
 * Lifecycle calls only log here.
 */
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Telecom's statistics agent: called members only.
 */
public class EgameAgent {
	public static void onPause(Context context) {
		Log.i("EgameAgent", "onPause");
	}

	public static void onResume(Context context) {
		Log.i("EgameAgent", "onResume");
	}
}
