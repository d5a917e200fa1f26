/*
 * Reads app and device facts through the held Context (package manager, display metrics,
 * telephony, connectivity and Wi-Fi services), plus Locale, Build and EvmeNexUtils. It also holds
 * an md5 hex helper and a blocking form-encoded POST. A single lazily made instance keeps the
 * first Context it gets, and every getter reads through that Context.
 */
package com.EvmeNex.Log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.EvmeNex.Utils.EvmeNexUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;

/**
 * Device facts for the log and config messages, and the POST that sends them.
 */
public class PushRelaxUtils {
	private static PushRelaxUtils mPushRelaxUtils;
	private Context mContext;

	/**
	 * Returns the instance built from the first context passed in.
	 */
	public static PushRelaxUtils getInstance(Context context) {
		// Later calls return the same object, and the context they pass is dropped.
		if (mPushRelaxUtils == null) {
			mPushRelaxUtils = new PushRelaxUtils(context);
		}
		return mPushRelaxUtils;
	}

	private PushRelaxUtils(Context context) {
		mContext = context;
	}

	public String getConfigChannel() {
		return EvmeNexUtils.getInstance(mContext).getConfigChannel();
	}

	public String getPhoneAppVersion() {
		try {
			// Any failure, such as an unknown package name, ends as an empty string.
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public int getPhoneAppVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The screen as width*height in pixels.
	 */
	public String getDensity() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// A 1080 by 1920 screen gives "1080*1920"; the two numbers follow the current orientation.
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public String getImeiNum() {
		// Needs the READ_PHONE_STATE permission; without it the call throws SecurityException, and
		// a device with no phone may give null.
		return getTelephonyManager().getDeviceId();
	}

	public String getImsiNum() {
		return getTelephonyManager().getSubscriberId();
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * YD, LT or DX, from the IMSI.
	 */
	public String getPhoneUseMobileType() {
		// Strips the enum prefix, so MOBILE_TYPE_LT becomes "LT".
		return EvmeNexUtils.getInstance(mContext).GetMobileType().name().replace("MOBILE_TYPE_", "");
	}

	/**
	 * The active network's type name, such as WIFI or MOBILE; "" when there is none.
	 */
	public String getPhoneUseNetWorkType() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	public String getPhoneModle() {
		return Build.MODEL;
	}

	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) mContext.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// Needs ACCESS_WIFI_STATE; recent Android releases give every app the same fixed
		// placeholder address here.
		return wifi.getConnectionInfo().getMacAddress();
	}

	/**
	 * Lower-case hex of the string's UTF-8 md5.
	 */
	public String md5(String str) {
		try {
			StringBuilder hex = new StringBuilder();
			// A null str fails inside the try, so it also gives an empty string.
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
				// Masking with 0xff stops negative bytes from sign-extending, and %02x keeps
				// leading zeros: byte -1 gives "ff" and byte 10 gives "0a", so the result is
				// always 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * POSTs the pairs form-encoded and returns the reply body.
	 */
	public String sendMessageToServerByPostFun(String url, List<NameValuePair> params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : params) {
			// Separators go only between pairs: name a with value "x y", then b with 1, builds
			// a=x+y&b=1, since URLEncoder writes spaces as +. A null name or value throws.
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Each wait gives up after 10 seconds with a SocketTimeoutException, which reaches the
			// caller.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Output must be enabled before getOutputStream is called.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			// Closing finishes the body before the reply is read.
			out.close();
			// An HTTP error status makes this throw IOException to the caller instead of returning
			// the error body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) != -1;) {
				reply.write(buf, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the server names.
			return reply.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private TelephonyManager getTelephonyManager() {
		return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
