/*
 * Base background task that carries the shared device snapshot, an action code, a PayBean and a
 * payment-result string, and turns them into JSON payloads for server calls. The constructor
 * stores its arguments and fetches the ConnectNetMessage and PushRelaxUtils singletons; subclasses
 * override doInBackground to send a payload. getInstallParams and getPayParams each build their
 * JSON once and cache it, so values changed after the first call are not reflected. The AsyncTask
 * hooks here do nothing, and the base doInBackground returns null.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;
import android.os.AsyncTask;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Pay.PayBean;

import org.json.JSONObject;

public class ConnectNetTask extends AsyncTask<String, Integer, String> {
	private static final String TAG = "ConnectNetTask";
	protected PushRelaxUtils mPushRelaxUtils;
	public ConnectNetMessage mConnectNetMessage;
	public Context mContext;

	/**
	 * Stage code taken from the constructor, expected to be one of the EXECUTE_ constants below.
	 */
	private int executeNum = -1; // 任务

	// 首次
	public static final int EXECUTE_INSTALL_FIRST = 1;
	// 开始支付
	public static final int EXECUTE_START_PAY = 2;
	// 支付成功
	public static final int EXECUTE_PAY_SUCCESS = 3;
	// 支付失败
	public static final int EXECUTE_PAY_FAIL = 4;
	// 取消支付
	public static final int EXECUTE_PAY_CANCEL = 5;
	//策略
	public static final int EXECUTE_PAY_CONFIG = 6;

	private String Action = "";// 操作码

	private PayBean payBean;

	private String PayResult = "";// 支付结果

	private JSONObject installJsonObject = null;
	private JSONObject payJsonObject = null;

	/**
	 * Builds the device and app fields plus ACTION on the first call and caches the object; later
	 * calls return the same text. If any put throws, the cache is cleared and "" is returned, so
	 * the next call rebuilds it. For example, a snapshot with no IMEI yields "IMEI":"" because the
	 * getter maps null to an empty string.
	 */
	public String getInstallParams() {
		if (installJsonObject == null) {
			installJsonObject = new JSONObject();
			try {
				installJsonObject.put("IMEI", mConnectNetMessage.getImei());
				installJsonObject.put("IMSI", mConnectNetMessage.getImsi());
				installJsonObject
						.put("OP", mConnectNetMessage.getMobileType());
				installJsonObject.put("NET", mConnectNetMessage.getNetType());
				installJsonObject.put("RESOLUTION",
						mConnectNetMessage.getDesity());
				installJsonObject.put("MODEL",
						mConnectNetMessage.getPhoneModle());
				installJsonObject.put("ACTION", Action);
				installJsonObject.put("APPNAME",
						mConnectNetMessage.getAppName());
				installJsonObject.put("VERSIONNAME",
						mConnectNetMessage.getVersionName());
				installJsonObject.put("VERSIONCODE",
						mConnectNetMessage.getVersionCode());
				installJsonObject.put("PACKAGENAME",
						mConnectNetMessage.getPackageName());
				installJsonObject.put("CHANNEL", mConnectNetMessage.getChannel());
			} catch (Exception e) {
				e.printStackTrace();
				installJsonObject = null;
				return "";
			}
		}
		return installJsonObject.toString();
	}

	/**
	 * Same fields as the install payload, plus ITEMID and PRICE from payBean and PAYRESULT. It
	 * needs a non-null payBean: a null one throws inside the try, the throw is caught, and the
	 * method returns "".
	 */
	public String getPayParams() {
		if (payJsonObject == null) {
			payJsonObject = new JSONObject();
			try {
				payJsonObject.put("IMEI", mConnectNetMessage.getImei());
				payJsonObject.put("IMSI", mConnectNetMessage.getImsi());
				payJsonObject.put("OP", mConnectNetMessage.getMobileType());
				payJsonObject.put("NET", mConnectNetMessage.getNetType());
				payJsonObject
						.put("RESOLUTION", mConnectNetMessage.getDesity());
				payJsonObject.put("MODEL", mConnectNetMessage.getPhoneModle());
				payJsonObject.put("APPNAME", mConnectNetMessage.getAppName());
				payJsonObject.put("VERSIONNAME",
						mConnectNetMessage.getVersionName());
				payJsonObject.put("VERSIONCODE",
						mConnectNetMessage.getVersionCode());
				payJsonObject.put("PACKAGENAME",
						mConnectNetMessage.getPackageName());
				payJsonObject.put("CHANNEL", mConnectNetMessage.getChannel());
				payJsonObject.put("ITEMID", payBean.getPayID());
				payJsonObject.put("PRICE", payBean.getPayPrice());
				payJsonObject.put("PAYRESULT", PayResult);
				payJsonObject.put("ACTION", Action);
			} catch (Exception e) {
				e.printStackTrace();
				payJsonObject = null;
				return "";
			}
		}
		return payJsonObject.toString();
	}

	/**
	 * ac becomes the ACTION value and _PayResult the PAYRESULT value in the payloads. _payBean is
	 * read only by getPayParams.
	 */
	public ConnectNetTask(Context c, int type, String ac, PayBean _payBean,
			String _PayResult) {
		mContext = c;
		executeNum = type;
		Action = ac;
		mConnectNetMessage = ConnectNetMessage.getInstance(mContext);
		mPushRelaxUtils = PushRelaxUtils.getInstance(c);
		payBean = _payBean;
		PayResult = _PayResult;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... params) {
		// The base stage sends nothing; subclasses supply the actual request.
		return null;

	}

	@Override
	protected void onProgressUpdate(Integer... values) {

	}

	@Override
	protected void onPostExecute(String res) {

	}

}
