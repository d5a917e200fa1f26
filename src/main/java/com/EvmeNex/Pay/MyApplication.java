/*
 * At application start, and only in the main process, runs cuUnit.go_2, loads two native libraries
 * and initializes the dcLoader Utils SDK with a listener that only logs each result.
 */
package com.EvmeNex.Pay;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.EvmeNex.Utils.EvmeNexUtils;
import com.unicom.dcLoader.Utils;

import cu.yj.cuUnit;

public class MyApplication extends Application {

	protected static final String TAG = "MyApplication";

	public void onCreate() {
		super.onCreate();
		String pkdName = getAppInfo();
		// 只在主进程中初始化
		if (getCurProcessName(this).equals(pkdName)) {
			cuUnit.go_2(getApplicationContext());
			System.loadLibrary("megjb");
			System.loadLibrary("cuyj");
			Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
				@Override
				public void PayResult(String paycode, int flag, int flagPayType, String error) {
					EvmeNexUtils.Debug_e(TAG, "paycode:" + paycode + " flag:" + flag + " flag2:" + flagPayType + " error:" + error);
				}
			});
		}
	}

	/**
	 * Scans the running processes for this pid and returns "" when it is not listed.
	 */
	public String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return "";
	}

	private String getAppInfo() {
		String pkdName = null;
		try {
			pkdName = this.getPackageName();
		} catch (Exception e) {
		}
		return pkdName;
	}
}
