/*
 * Holds a fixed catalogue of purchasable items, picks a carrier billing backend from the SIM
 * operator type, and sends purchases and lifecycle calls to that backend. The constructor fills
 * payBeans, then calls SetPayChannelID, which sets PayConfig.PayType and builds payBase through
 * initPay, then starts DKPlatform. Pay finds the bean by payID and stores it in the static
 * CURRENTPAYBEAN, which the backends and PayBase.PayResult read. The lifecycle and exit methods
 * forward to payBase, so they rely on the constructor having built it.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.EvmeNex.Log.ConnectNetTask.ConnectNetTask;
import com.EvmeNex.Log.ConnectNetTask.ConnectNetTaskManager;
import com.EvmeNex.Utils.EvmeNexUtils;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;

import java.util.ArrayList;

import org.json.JSONObject;

public class EvmeNexPay {

	private static final String TAG = "EvmeNexPay";
	private Activity gContext;
	private PayBase payBase;
	/**
	 * PayConfig.PayType as recorded at the last initPay; Pay and SetPayChannelID compare it with
	 * the current PayType to decide whether to rebuild payBase. It starts at -1, which matches
	 * none of the PayConfig constants.
	 */
	private static int initPayType = -1;
	/**
	 * Read by PaySDKYD.pay; each construction of this class resets it to false.
	 */
	public static boolean PayCtrl = false;
	
	public ArrayList<PayBean> payBeans;
	
	private ConnectNetTask mConnectNetTask;
	
	/**
	 * Static and shared by every instance; Pay sets it and the backends read it when they bill and
	 * when they report results.
	 */
	public static PayBean CURRENTPAYBEAN;

	public EvmeNexPay(Activity context) {
		gContext = context;
		payBeans = new ArrayList<PayBean>();
		payBeans.clear();
		PayCtrl = false;
		ConnectLog(6, "", null, "");

		// Arguments are payID, name, price, the YD, LT and DX codes, then reserved1 to reserved4;
		// for example payID "101" bills with YD and LT code "010", DX code "TOOL10", and is found
		// by GetPayBeanByReserved2("00001").
		payBeans.add(new PayBean("101", "\u4e00\u952e\u6ee1\u7ea7",
				"1200", "010", "010", "TOOL10", "AA","00001", "", ""));
		payBeans.add(new PayBean("102", "\u81f3\u5b9d\u5957\u88c5\u62bd\u5956", "1500", "005",
				"005", "TOOL5", "AB","00002", "", ""));
		payBeans.add(new PayBean("103", "\u706b\u529b\u5168\u5f00\u793c\u5305", "1800",
				"006", "006", "TOOL6", "AC","00003", "", ""));
		payBeans.add(new PayBean("104", "\u4f20\u5947\u8f66\u624b\u793c\u5305", "1200",
				"007", "007", "TOOL7", "AD","00004", "", ""));
		payBeans.add(new PayBean("105", "\u5929\u964d\u91d1\u5e01\u793c\u5305", "900",
				"008", "008", "TOOL8", "AE","00005", "", ""));
		payBeans.add(new PayBean("106", "0.1\u5143\u5927\u793c\u5305",
				"10", "009", "009", "TOOL9", "AF","00006", "",""));
		payBeans.add(new PayBean("107", "VIP", "600",
				"011", "011", "TOOL11","AG","00007","", ""));

		payBeans.add(new PayBean("111", "\u9ec4\u91d1\u79d8\u5b9d\u5341\u8fde\u62bd",
				"600", "012", "012", "TOOL12","AH","00008", "", ""));
		payBeans.add(new PayBean("113", "\u5956\u52b1\u8d5b\u95e8\u7968",
				"200", "013", "013", "TOOL13","AI","00009", "", ""));
		// Lookups match exact strings, so this entry's reserved2 key is the six-character
		// "000010", not "00010".
		payBeans.add(new PayBean("114", "\u590d\u6d3b", "200",
				"014", "014", "TOOL14","AJ","000010","", ""));
		payBeans.add(new PayBean("116", "\u89e3\u9501\u5168\u90e8\u5173\u5361", "400",
				"015", "015", "TOOL15","AK","000011", "", ""));
		payBeans.add(new PayBean("121", "600\u94bb\u77f3", "3000",
				"004", "004", "TOOL4","AL","000012", "", ""));

		payBeans.add(new PayBean("122", "350\u94bb\u77f3", "2000",
				"003", "003", "TOOL3","AM","000013", "", ""));
		payBeans.add(new PayBean("123", "225\u94bb\u77f3", "1500",
				"002", "002", "TOOL2","AN","000014", "", ""));
		payBeans.add(new PayBean("124", "60\u94bb\u77f3", "500",
				"001", "001", "TOOL1","AO","000015", "", ""));

		// Runs before DKPlatform starts, so payBase exists by the time the constructor returns.
		SetPayChannelID(PayConfig.YD);
		// The callback parses the response as JSON and calls initAds only when function_code is
		// 5001; a parse error or missing key is printed and otherwise ignored.
		DKPlatform.getInstance().init(gContext, true,
				DKPlatformSettings.SdkMode.SDK_BASIC, null, null,
				new IDKSDKCallBack() {
					@Override
					public void onResponse(String paramString) {
						Log.d("TAG", "-----dkLoading");
						try {
							JSONObject str = new JSONObject(paramString);
							int function = str.getInt("function_code");
							if (function == 5001) {
								initAds();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 加载百度广告
	private void initAds() {
		Log.d("TAG", "-----initAds");
		DKPlatform.getInstance().bdgameInit(gContext, new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {
				Log.d("GameMainActivity", "bggameInit success");
			}
		});
	}

	/**
	 * 设置支付渠道
	 * 
	 * @param payType
	 */
	public void initPay(int payType) {
		// For YD, LT and DX it builds the matching backend; any other value falls back to YD and
		// also writes YD into PayConfig.PayType. initPayType is copied from PayConfig.PayType, not
		// from payType, so callers pass PayConfig.PayType to keep the two in step.
		switch (payType) {
		case PayConfig.YD:
			payBase = new PaySDKYD(gContext);
			break;
		case PayConfig.LT:
			payBase = new PaySDKLT(gContext);
			break;
		case PayConfig.DX:
			payBase = new PaySDKDX(gContext);
			break;
		default:
			// 默认为移动
			PayConfig.PayType = PayConfig.YD;
			payBase = new PaySDKYD(gContext);
			break;
		}
		initPayType = PayConfig.PayType;
	}

	/**
	 * 设置并获取当前的支付方式
	 * 
	 * @param channelID
	 */
	public void SetPayChannelID(int channelID) {
		/**
		 * 先进行逻辑判断,figure out which channel is best for pay , then assign
		 * to the 'PayType'.
		 */
		EvmeNexUtils.MobileType type = EvmeNexUtils.getInstance(gContext).GetMobileType();
		EvmeNexUtils.Debug_e(TAG, String.valueOf(type));
		// 如果没取到或者为中国移动,默认为中国移动
		if (type == null || type.equals(EvmeNexUtils.MobileType.MOBILE_TYPE_YD)) {
			PayConfig.PayType = PayConfig.YD;
		} else if (type.equals(EvmeNexUtils.MobileType.MOBILE_TYPE_LT)) {
			PayConfig.PayType = PayConfig.LT;
		} else if (type.equals(EvmeNexUtils.MobileType.MOBILE_TYPE_DX)) {
			PayConfig.PayType = PayConfig.DX;
		}

		// Rebuilds only when there is no backend yet or the channel has changed; for example, if
		// the SIM reports LT while initPayType is 0, a new PaySDKLT replaces the current backend.
		if (payBase == null || initPayType != PayConfig.PayType) {
			initPay(PayConfig.PayType);
		}
	}

	/**
	 * 开始调用支付
	 * 
	 * @param payID
	 * @param payinfo
	 */
	public void Pay(String payID, IPayListener payinfo) {
		// An unknown payID leaves CURRENTPAYBEAN null and reports payError(null, "") without
		// reaching any backend.
		CURRENTPAYBEAN = GetPayBeanByPayID(payID);
		if (CURRENTPAYBEAN == null) {
			payinfo.payError(null, "");
			return;
		}
		// PayConfig.PayType is public and static, so it is checked again here in case it changed
		// after construction.
		if (payBase == null || initPayType != PayConfig.PayType) {
			initPay(PayConfig.PayType);
		}
		// When isfree is set, success is reported at once with the bean and no billing SDK is
		// called.
		if (PayConfig.isfree) {
			payinfo.paySuccess(CURRENTPAYBEAN);
		} else {
			payBase.pay(payinfo);
		}
	}

	public void onPause() {
		payBase.onPause();
		DKPlatform.getInstance().pauseBaiduMobileStatistic(gContext);
	}

	public void onResume() {
		payBase.onResume();
		DKPlatform.getInstance().resumeBaiduMobileStatistic(gContext);
	}

	public void onDestroy() {
		payBase.onDestroy();
	}

	public void More() {
		payBase.More();
	}

	/**
	 * Waits for the DK exit callback, then runs the backend's Exit, then ends the process.
	 */
	public void Exit() {
		DKPlatform.getInstance().bdgameExit(gContext, new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {
				payBase.Exit();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	public void ShowBaiduPause() {
		DKPlatform.getInstance().bdgamePause(gContext, new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		payBase.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 音乐是否开启
	 * 
	 * @return
	 */
	public int isMusicEnabled() {
		// Backends that do not override this return PayBase's field, which starts at 1.
		return payBase.isMusicEnabled();
	}

	/**
	 * 根据PayID获取PayBean
	 * 
	 * @param payID
	 */
	public PayBean GetPayBeanByPayID(String payID) {
		// Linear search in which the first matching entry wins; a null or empty list gives null,
		// as does a payID that matches nothing.
		if (payBeans==null||payBeans.size()==0) {
			return null;
		}
		PayBean tempBean = null;
		for (int i = 0; i < payBeans.size(); i++) {
			tempBean = payBeans.get(i);
			if (tempBean!=null&&tempBean.getPayID().equals(payID)) {
				return tempBean;
			}
		}
		return null;
	}

	/**
	 * 根据特定ID获取PayBean
	 * 
	 * @param Reserved2
	 */
	public PayBean GetPayBeanByReserved2(String Reserved2) {
		if (payBeans==null||payBeans.size()==0) {
			return null;
		}
		PayBean tempBean = null;
		for (int i = 0; i < payBeans.size(); i++) {
			tempBean = payBeans.get(i);
			if (tempBean!=null&&tempBean.getPayIDForReserved2().equals(Reserved2)) {
				return tempBean;
			}
		}
		return null;
	}

	/**
	 * 进行联网操作
	 */
	public void ConnectLog(int connectType, String payworkChannel,
			PayBean _payBean, String _PayResult) {
		// The manager may return null for a given connect type, in which case nothing runs;
		// otherwise the task is executed with a single empty-string argument.
		mConnectNetTask = ConnectNetTaskManager.getInstance().GetConnectNetTask(connectType, gContext, payworkChannel, _payBean, _PayResult);
		if(mConnectNetTask!=null){
			mConnectNetTask.execute("");
		}
	}
}
