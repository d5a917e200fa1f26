/*
 * Gives app code a context-backed helper. One shared instance answers carrier-type queries from
 * the subscriber ID, resource-ID lookups, a channel/device pair parsed from an asset file name,
 * and key/value maps read from XML on the class path. getConfigChannel builds on getPGPayInfo, and
 * Debug_e is the logging path GetMobileType uses.
 */
package com.EvmeNex.Utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class EvmeNexUtils {
	private Context mContext = null;
	private static boolean debug_flag = true;
	private static final String TAG = "EvmeNexUtils";

	/**
	 * Creates the instance on the first call; later calls return that instance and ignore their
	 * context argument.
	 */
	public static EvmeNexUtils getInstance(Context context) {
		if (mUtils == null) {
			mUtils = new EvmeNexUtils(context);
		}
		return mUtils;
	}

	private static EvmeNexUtils mUtils;

	public EvmeNexUtils(Context context) {
		mContext = context;
	}

	public enum MobileType {
		MOBILE_TYPE_YD(1),
		MOBILE_TYPE_LT(2),
		MOBILE_TYPE_DX(3);

		private int value = 0;

		private MobileType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}

	/**
	 * Compares the start of the subscriber ID against fixed prefix groups. A null, empty or
	 * unmatched ID falls back to MOBILE_TYPE_YD, the same result as the first group.
	 */
	public MobileType GetMobileType() {

		TelephonyManager telMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telMgr.getSubscriberId();
		EvmeNexUtils.Debug_e(TAG, IMSI == null ? "" : IMSI);
		if (null != IMSI && !IMSI.equals("")) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
					|| IMSI.startsWith("46007")) {
				return MobileType.MOBILE_TYPE_YD;
			} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				return MobileType.MOBILE_TYPE_LT;
			} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
				return MobileType.MOBILE_TYPE_DX;
			} else {
				return MobileType.MOBILE_TYPE_YD;
			}
		} else {
			return MobileType.MOBILE_TYPE_YD;
		}
	}
	/**
	 * Returns 0 when no resource with that name and type exists in this app's package.
	 */
	public int getResources(String name, String defType) {
		return mContext.getResources().getIdentifier(name, defType,
				mContext.getPackageName());
	}
	/**
	 * Scans the opLib asset folder for the first name containing opChannelDeviceMark_ and splits
	 * the rest at its first underscore: opChannelDeviceMark_abc_d_e.xml gives {"abc", "d_e"}. No
	 * match returns null. A name without an underscore makes substring throw, which the catch
	 * turns into a null result, as it does for any other exception.
	 */
	public String[] gainChannelDeviceZip() {
		String checkStartString = "opChannelDeviceMark_";
		String checkEndString = ".xml";
		AssetManager assetManager = mContext.getAssets();
		int i = 0;
		boolean checkResult = false;
		String[] tempInfo = new String[2];
		try {
			String[] listFile = assetManager.list("opLib");
			for (i = 0; i < listFile.length; i++) {
				if (listFile[i].lastIndexOf(checkStartString) != -1) {
					checkResult = true;
					break;
				}
			}
			if (!checkResult)
				return null;
			String infoString = listFile[i];
			String channelDevice = infoString.substring(
					checkStartString.length(), infoString.length()
							- checkEndString.length());
			if (null == channelDevice)
				return null;
			int index = channelDevice.indexOf("_");
			String channel = channelDevice.substring(0, index);
			String deviceString = channelDevice.substring(index + 1,
					channelDevice.length());
			if (null == channel || null == deviceString)
				return null;
			tempInfo[0] = channel;
			tempInfo[1] = deviceString;
		} catch (Exception e) {
			tempInfo = null;
		}
		return tempInfo;
	}
	/**
	 * debug_flag is true and nothing here changes it, so every message goes to the error log.
	 */
	public static void Debug_e(String TAG, String mes) {
		if (debug_flag) {
			Log.e(TAG, mes);
		}
	}
	/**
	 * Reads a resource through the class loader rather than AssetManager and maps each element
	 * name to the first non-empty text event after its start tag. Clearing name stops later text
	 * from overwriting that value. Whitespace between tags counts as text, so a parent tag
	 * followed by a newline maps to that whitespace. A repeated tag keeps its last value, and a
	 * parse failure returns whatever was read before it.
	 */
	public HashMap<String, String> getPGPayInfo(String assetsStr) {
		HashMap<String, String> pay = new HashMap<String, String>();
		String name = "";
		InputStream inputStream = mContext.getClass().getClassLoader()
				.getResourceAsStream(assetsStr);
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = parser.getName();

					break;
				case XmlPullParser.TEXT:

					if (name != null && !name.equals("")) {
						if (parser.getText() != null
								&& !parser.getText().equals("")) {
							pay.put(name, parser.getText());
							name = null;
						}
					}

					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pay;
	}
	
	/**
	 * Returns null when the file has no key1 element or cannot be read.
	 */
	public String getConfigChannel(){
		HashMap<String, String> keyHashMap = getPGPayInfo("config/key.xml");
		String channelid = keyHashMap.get("key1");
		return channelid;
	}

}
