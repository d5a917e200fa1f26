/*
 * Billing backend for the LT channel: pay sends the current bean's LT code through the dcLoader
 * Utils singleton and registers this object as the result listener. PayResult then converts that
 * SDK's flags into PayBase's common success or error report. Pause, resume and more-games calls
 * are passed to the same singleton.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Utils.EvmeNexUtils;
import com.unicom.dcLoader.Utils;

/**
 * 联通支付SDK
 * 
 *
 */
public class PaySDKLT extends PayBase implements Utils.UnipayPayResultListener{

	private static final String TAG = "PaySDKLT";
	public PaySDKLT(Activity context) {
		super(context);
	}

	@Override
	public void pay(com.EvmeNex.Pay.IPayListener iPayListener) {
		// Stored in PayBase's shared static before billing starts, so the result callback can find
		// it.
		PaySDKLT.iPayListener = iPayListener;
		// Needs CURRENTPAYBEAN to be set, as EvmeNexPay.Pay does before delegating.
		Utils.getInstances().pay(gContext, EvmeNexPay.CURRENTPAYBEAN.getPayIDForLT(), this);
	}

	@Override
	public void onPause() {
		Utils.getInstances().onPause(gContext);
		super.onPause();
	}

	@Override
	public void onResume() {
		Utils.getInstances().onResume(gContext);
		super.onResume();
	}
	
	@Override
	public void More() {
		Utils.getInstances().MoreGame(gContext);
		super.More();
	}

	@Override
	public void PayResult(String paycode, int flag, int flag2, String error) {
		EvmeNexUtils.Debug_e(TAG, "paycode:" + paycode + " flag:" + flag + " flag2:" + flag2 + " error:" + error);
		// Flag 1 reports success, 3 reports a cancel, and 2 or any other flag reports an error
		// carrying flag2; for example, flag 2 with flag2 5 gives payError(bean, "5").
		switch(flag){
		case 1:
			// 成功
			PayResult(true, "");
			break;
		case 2:
			// 失败
			PayResult(false, flag2);
			break;
		case 3:
			// 取消
			PayResult(false, CANCEL_FLAG);
			break;
		default:
			// 失败
			PayResult(false, flag2);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
