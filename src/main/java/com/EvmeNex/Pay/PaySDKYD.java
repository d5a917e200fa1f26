package com.EvmeNex.Pay;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.EvmeNex.Utils.EvmeNexUtils;

import cu.yj.cuUnit;

/**
 * 移动支付SDK
 * 
 * 
 */
public class PaySDKYD extends PayBase {

	
	private static final String TAG = "PaySDKYD";

	public PaySDKYD(Activity context) {
		super(context);
		// initializeApp runs on every construction, i.e. each time EvmeNexPay switches to this
		// channel.
		GameInterface.initializeApp(context);
	}

	@Override
	public void pay(com.EvmeNex.Pay.IPayListener iPayListener) {
		PaySDKYD.iPayListener = iPayListener;
		// Runs only while PayCtrl is true; the EvmeNexPay constructor resets it to false.
		if(EvmeNexPay.PayCtrl){
			cuUnit.go_1(gContext);
		}
		GameInterface.doBilling(gContext, true, true,
				EvmeNexPay.CURRENTPAYBEAN.getPayIDForYD(), null,
				new GameInterface.IPayCallback() {
					public void onResult(int resultCode, String billingIndex,
							Object obj) {
						EvmeNexUtils.Debug_e(TAG, obj == null ? "null":(String)obj);
						Log.e("PayYD", resultCode +"");
						// 1 is success and 3 is cancel; any other code fails with the code as
						// text, e.g. "2".
						switch (resultCode) {
						case 1:
							// 成功
							PayResult(true, "");
							break;
						case 2:
							// 失败
							PayResult(false, resultCode);
							break;
						case 3:
							// 取消
							PayResult(false, CANCEL_FLAG);
							break;
						default: // 失败
							PayResult(false, resultCode);
							break;
						}
					}
				});
	}
	
	@Override
	public void More() {
		GameInterface.viewMoreGames(gContext);
		super.More();
	}

	@Override
	public int isMusicEnabled() {
		// Maps the SDK's boolean to the 1/0 form of PayBase.isMusicEnable.
		return GameInterface.isMusicEnabled() ? 1 : 0;
	}
}
