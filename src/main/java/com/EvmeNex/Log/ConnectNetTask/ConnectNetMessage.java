/*
 * Holds one process-wide snapshot of the host app and device (version, package, screen density,
 * IMEI, IMSI, language, operator, network type, model, MAC, app name and channel) for building
 * request payloads. getInstance fills these fields once, on its first call, from PushRelaxUtils
 * and the app's resources, and then hands the same object to every later caller. The values read
 * at that moment stay until a setter changes them. String getters turn null into an empty string,
 * so serialising code never meets null; VersionCode and PayInfo are returned exactly as stored.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.HashMap;

public class ConnectNetMessage
{
	private static final String TAG = "ConnectNetMessage";

	private String VersionName;
	private int VersionCode;
	private String PackageName;

	private String Desity;
	private String Imei;
	private String Imsi;
	private String FmValue;
	private String Language;
	private String MobileType;
	private String NetType;
	private String PhoneModle;
	private String Mac;
	private String AppName;
	private String Channel;

	private HashMap<String, String> PayInfo;

	private String ClientType;

	/**
	 * The shared instance is built lazily by getInstance and never reset, so the Context passed on
	 * the very first call decides every gathered value.
	 */
	private static ConnectNetMessage mConnectNetMessage = null;

	/**
	 * After the first call, c is ignored and the cached object is returned. FmValue, PayInfo and
	 * ClientType are not filled here, so they stay null until something sets them.
	 */
	public static ConnectNetMessage getInstance(Context c)
	{
		if (mConnectNetMessage == null)
		{
			mConnectNetMessage = new ConnectNetMessage();

			mConnectNetMessage
					.setVersionName(PushRelaxUtils.getInstance(c).getPhoneAppVersion());
			mConnectNetMessage
					.setVersionCode(PushRelaxUtils.getInstance(c).getPhoneAppVersionCode());
			mConnectNetMessage.setPackageName(c.getPackageName());
			mConnectNetMessage.setDesity(PushRelaxUtils.getInstance(c).getDensity());
			mConnectNetMessage.setImei(PushRelaxUtils.getInstance(c).getImeiNum());
			mConnectNetMessage.setImsi(PushRelaxUtils.getInstance(c).getImsiNum());
			mConnectNetMessage.setLanguage(PushRelaxUtils.getInstance(c).getLanguage());
			mConnectNetMessage.setMobileType(PushRelaxUtils.getInstance(c).getPhoneUseMobileType());
			mConnectNetMessage.setNetType(PushRelaxUtils.getInstance(c).getPhoneUseNetWorkType());
			mConnectNetMessage.setPhoneModle(PushRelaxUtils.getInstance(c).getPhoneModle());
			mConnectNetMessage.setMac(PushRelaxUtils.getInstance(c).getLocalMacAddress());
			// Looks up the resource id of the string named app_name through EvmeNexUtils, then
			// resolves that id to text through the Context.
			mConnectNetMessage.setAppName(c.getString(EvmeNexUtils.getInstance(c).getResources(
					"app_name", "string")));
			mConnectNetMessage.setChannel(PushRelaxUtils.getInstance(c).getConfigChannel());

		}
		return mConnectNetMessage;
	}

	public String getVersionName()
	{
		// Null becomes "" so JSON payloads carry an empty value rather than a null one. The other
		// String getters below follow the same rule.
		return VersionName == null ? "" : VersionName;
	}

	public void setVersionName(String version)
	{
		VersionName = version;
	}

	public int getVersionCode()
	{
		return VersionCode;
	}

	public void setVersionCode(int versionCode)
	{
		VersionCode = versionCode;
	}

	public String getPackageName()
	{
		return PackageName == null ? "" : PackageName;
	}

	public void setPackageName(String packageName)
	{
		PackageName = packageName;
	}

	public String getDesity()
	{
		return Desity == null ? "" : Desity;
	}

	public void setDesity(String desity)
	{
		Desity = desity;
	}

	public String getImei()
	{
		return Imei == null ? "" : Imei;
	}

	public void setImei(String imei)
	{
		Imei = imei;
	}

	public String getImsi()
	{
		return Imsi == null ? "" : Imsi;
	}

	public void setImsi(String imsi)
	{
		Imsi = imsi;
	}

	public String getFmValue()
	{
		return FmValue == null ? "" : FmValue;
	}

	public void setFmValue(String fmValue)
	{
		FmValue = fmValue;
	}

	public String getLanguage()
	{
		return Language == null ? "" : Language;
	}

	public void setLanguage(String language)
	{
		Language = language;
	}

	public String getMobileType()
	{
		return MobileType == null ? "" : MobileType;
	}

	public void setMobileType(String mobileType)
	{
		MobileType = mobileType;
	}

	public String getNetType()
	{
		return NetType == null ? "" : NetType;
	}

	public void setNetType(String netType)
	{
		NetType = netType;
	}

	public String getPhoneModle()
	{
		return PhoneModle == null ? "" : PhoneModle;
	}

	public void setPhoneModle(String phoneModle)
	{
		PhoneModle = phoneModle;
	}

	public String getMac()
	{
		return Mac == null ? "" : Mac;
	}

	public void setMac(String mac)
	{
		Mac = mac;
	}

	public String getAppName()
	{
		return AppName == null ? "" : AppName;
	}

	public void setAppName(String appName)
	{
		AppName = appName;
	}

	public String getChannel()
	{
		return Channel == null ? "" : Channel;
	}

	public void setChannel(String channel)
	{
		Channel = channel;
	}

	/**
	 * Unlike the String getters, this returns null when nothing was set, and the caller gets a
	 * reference to the stored map itself.
	 */
	public HashMap<String, String> getPayInfo()
	{
		return PayInfo;
	}

	public void setPayInfo(HashMap<String, String> payInfo)
	{
		PayInfo = payInfo;
	}

	public String getClientType()
	{
		return ClientType == null ? "" : ClientType;
	}

	public void setClientType(String clientType)
	{
		ClientType = clientType;
	}

	/**
	 * Prints the raw fields, so unset values show as null here even though the getters would
	 * return "". VersionCode, PackageName and Channel are left out.
	 */
	@Override
	public String toString()
	{
		return "ConnectNetMessage [Version=" + VersionName + ", Desity=" + Desity + ", Imei="
				+ Imei + ", Imsi=" + Imsi + ", FmValue=" + FmValue + ", Language=" + Language
				+ ", MobileType=" + MobileType + ", NetType=" + NetType + ", PhoneModle="
				+ PhoneModle + ", Mac=" + Mac + ", AppName=" + AppName + ", PayInfo=" + PayInfo
				+ ", ClientType=" + ClientType + "]";
	}

}
