/*
 * Stage task that asks a configuration endpoint whether payment is enabled for this channel.
 * doInBackground posts the IDG and DEV constants, the channel and the install payload, signed with
 * an MD5 hash. It sets EvmeNexPay.PayCtrl to true when the second pipe-separated field of the
 * reply is 100.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;
import android.util.Log;

import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Pay.PayBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConnectNetTask_Config extends ConnectNetTask
{
	private static final String TAG = "ConnectNetTask_Config";

	private static final String IDG = "20160310";
	private static final String DEV = "PRD";
	private static final String HASH_KEY = "YOUR_HASH_KEY";
	private static final String CONFIG_URL = "http://plugin.example/common_control/get_channel_iap_status.php";

	public ConnectNetTask_Config(Context c, String ac, PayBean _payBean, String _PayResult)
	{
		super(c, ConnectNetTask.EXECUTE_PAY_CONFIG, ac, _payBean, _PayResult);
	}

	@Override
	protected String doInBackground(String... params)
	{
		String result = null;

		String idc = mConnectNetMessage.getChannel();

		List<NameValuePair> startPayNoticeParams = new ArrayList<NameValuePair>();
		startPayNoticeParams.add(new BasicNameValuePair("idg", IDG));
		startPayNoticeParams.add(new BasicNameValuePair("idc", idc));
		startPayNoticeParams.add(new BasicNameValuePair("dev", DEV));
		startPayNoticeParams.add(new BasicNameValuePair("params", getInstallParams()));
		// The hash covers IDG, the channel, the install JSON and HASH_KEY, concatenated in that
		// order, so the receiver must rebuild the string identically. getInstallParams is cached,
		// so this call and the params entry use the same text.
		startPayNoticeParams.add(new BasicNameValuePair("hash", mPushRelaxUtils
				.md5(IDG + idc + getInstallParams() + HASH_KEY)));
		try
		{
			// A null result, a reply with no pipe, or a send failure all land in the empty catch
			// and leave PayCtrl unchanged. This code only sets the flag to true, never back to
			// false. For example, "ok|100" enables payment, while "ok|200" or "100" does not.
			result = mPushRelaxUtils.sendMessageToServerByPostFun(CONFIG_URL, startPayNoticeParams);
			Log.e(TAG, "-----------:"+result);
			Log.e(TAG, "-----------IDG+IDC:"+IDG+idc);
			// response is "x|code"; code 100 enables payment
			if (result.split("\\|")[1].trim().equals("100"))
			{
				EvmeNexPay.PayCtrl = true;
			}
		} catch (Exception e)
		{
		}

		return result;
	}
}
