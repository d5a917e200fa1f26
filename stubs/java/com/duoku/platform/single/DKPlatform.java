/*
 * Each call is logged under the DKPlatform tag before its callback runs, so tests read the calls
 * from that log.
 */
package com.duoku.platform.single;

import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

/**
 * Stand-in for the Baidu game platform SDK: called members only. It answers as a working
 * platform would: init, exit and pause are each confirmed at once with function_code 5001.
 */
public class DKPlatform {
	private static final String TAG = "DKPlatform";
	private static DKPlatform instance;

	public static DKPlatform getInstance() {
		if (instance == null) {
			instance = new DKPlatform();
		}
		return instance;
	}

	private static void answer(String call, IDKSDKCallBack callBack) {
		Log.i(TAG, call);
		callBack.onResponse("{\"function_code\":5001}");
	}

	public void init(Context context, boolean landscape, DKPlatformSettings.SdkMode mode,
			Object payInfo, Object settings, IDKSDKCallBack callBack) {
		answer("init " + mode, callBack);
	}

	public void bdgameInit(Context context, IDKSDKCallBack callBack) {
		answer("bdgameInit", callBack);
	}

	public void bdgameExit(Context context, IDKSDKCallBack callBack) {
		answer("bdgameExit", callBack);
	}

	public void bdgamePause(Context context, IDKSDKCallBack callBack) {
		answer("bdgamePause", callBack);
	}

	public void pauseBaiduMobileStatistic(Context context) {
		Log.i(TAG, "pauseBaiduMobileStatistic");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		Log.i(TAG, "resumeBaiduMobileStatistic");
	}
}
