/*
 * Abstract base for the carrier backends. It holds the activity, gives no-op lifecycle defaults
 * and an exit confirmation dialog, and sends every SDK outcome through PayResult to the static
 * listener that each subclass's pay stores.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 支付基础类
 * 
 *
 */
public abstract class PayBase {

	private static final String TAG = "PayBase";
	public Activity gContext;

	/**
	 * 1 means music on; the default isMusicEnabled returns this value.
	 */
	public int isMusicEnable = 1;

	public PayBase(Activity context) {
		gContext = context;
		isMusicEnable = 1;
	}

	/**
	 * 启动支付
	 */
	public abstract void pay(IPayListener iPayListener);

	public void onPause() {
		// nothing to do
	}

	public void onResume() {
		// nothing to do
	}

	public void onDestroy() {
		// nothing to do
	}

	public void More() {
		// nothing to do
	}

	public void Exit() {
		dlgExit();
	}

	/**
	 * Confirm ends the process and cancel only closes the dialog; as an AlertDialog it needs a
	 * live activity and the UI thread.
	 */
	public void dlgExit() {
		AlertDialog.Builder dlg = new AlertDialog.Builder(gContext);
		dlg.setMessage("确定要退出吗?");
		dlg.setTitle("提示");
		dlg.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		dlg.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		dlg.create().show();
	}

	/**
	 * Shared by all backends, so results go to the listener from the latest pay call; while it is
	 * null, results are dropped.
	 */
	public static IPayListener iPayListener;
	public static final String CANCEL_FLAG = "cancel";


	/**获取当前音乐状态
	 * @return
	 */
	public int isMusicEnabled() {
		return isMusicEnable;
	}

	/**
	 * A null info becomes ""; the bean reported is whatever CURRENTPAYBEAN holds when the SDK
	 * answers.
	 */
	protected void PayResult(boolean payResult, String info) {
		if (iPayListener != null) {
			if (info == null) {
				info = "";
			}
			if (payResult) {
				iPayListener.paySuccess(EvmeNexPay.CURRENTPAYBEAN);
			} else {
				iPayListener.payError(EvmeNexPay.CURRENTPAYBEAN, info);
			}
		}
	}

	/**
	 * Turns a numeric SDK code into text; for example, 2 reaches payError as "2".
	 */
	protected void PayResult(boolean payResult, int info) {
		PayResult(payResult, info + "");
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	}
}
