package com.EvmeNex.Pay;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 电信支付SDK
 * 
 *
 */
public class PaySDKDX extends PayBase implements EgamePayListener{

	private static final String TAG = "PaySDKDX";
	/**
	 * EgamePay.init runs on every construction, i.e. each time EvmeNexPay switches to this channel.
	 */
	public PaySDKDX(Activity context) {
		super(context);
		EgamePay.init(context);
	}

	@Override
	public void pay(com.EvmeNex.Pay.IPayListener iPayListener) {
		PaySDKDX.iPayListener = iPayListener;
		HashMap<String, String> payParams = new HashMap<String, String>();
		// Sends the bean's DX code as toolsAlias; CURRENTPAYBEAN must already be set, as
		// EvmeNexPay.Pay does.
		payParams.put("toolsAlias", EvmeNexPay.CURRENTPAYBEAN.getPayIDForDX());
		EgamePay.pay(gContext, payParams, this);
	}

	@Override
	public void onPause() {
		EgameAgent.onPause(gContext);
	}

	@Override
	public void onResume() {
		EgameAgent.onResume(gContext);
	}
	
	@Override
	public void More() {
		EgamePay.moreGame(gContext);
		super.More();
	}

	@Override
	public void payCancel(Map<String, String> arg0) {
		EvmeNexUtils.Debug_e(TAG, arg0.toString());
		// 取消
		PayResult(false, CANCEL_FLAG);
	}

	@Override
	public void payFailed(Map<String, String> arg0, int arg1) {
		EvmeNexUtils.Debug_e(TAG, arg0.toString()+arg1);
		// 失败
		PayResult(false, arg1);
	}

	@Override
	public void paySuccess(Map<String, String> arg0) {
		EvmeNexUtils.Debug_e(TAG, arg0.toString());
		// 成功
		PayResult(true, "");
	}
}
