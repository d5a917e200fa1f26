/*
 * Static helpers that pass clock values into native code and reach the running activity through
 * s_pActivity, which FullscreenActivity sets in onCreate. DoExit and getPhoneUseMobileType need
 * that to have happened.
 */
package com.selrenia.CarIP;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PubFunc {
	public static FullscreenActivity s_pActivity; 
	
	public static void GetTime() throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		Date beg = sdf.parse("2015-01-01 10:00:00");  
		Date curDate = new Date(System.currentTimeMillis());  
		long elapsed = curDate.getTime() - beg.getTime();  
		// Seconds since the fixed reference time, split into minutes and seconds: 125 seconds
		// gives SetTime(2, 5).
		int  nTime = (int) (elapsed / 1000);  
		int mm = nTime / 60;
		int sen = nTime % 60;
		GL2JNILib.SetTime(mm, sen);
   }
	public static void GetDate()
	{
		SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMdd");
		Date nDate = new Date(System.currentTimeMillis());
		String str = dfs.format(nDate);
		// The yyyyMMdd string parses to an eight-digit integer equal to year*10000 + month*100 +
		// day.
		int nValue = Integer.parseInt(str);
		GL2JNILib.SetDate(nValue);
	}
	public static void GetDate1() throws ParseException
	{
		SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMdd");
		Date nDate = new Date(System.currentTimeMillis());
		// Subtracts a flat 24 hours rather than one calendar day.
		Date yesterday = new Date(nDate.getTime() - 24*60*60*1000);
		String str = dfs.format(yesterday);
		int nValue = Integer.parseInt(str);
		GL2JNILib.SetDate1(nValue);
	}
	public static void GetWeek()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so native code gets 0 for Sunday
		// through 6 for Saturday.
		int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (week_index < 0) {
			week_index = 0;
		}
		GL2JNILib.SetWeek(week_index);
	}
	public static void DoExit() {
		s_pActivity.dlgExit();
	}
	public static String HWUserID;
    public static String getPhoneUseMobileType(){
		String  mobileType = "YD";
		
		TelephonyManager iPhoneManager = (TelephonyManager) s_pActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// Falls back to a service named "phone2" when the standard lookup returns null.
		if (iPhoneManager == null){
			iPhoneManager = (TelephonyManager) s_pActivity.getSystemService("phone2");
		}
		String iNumeric = iPhoneManager.getSimOperator();
		// Codes must match exactly, and the list is shorter than the prefix lists in EvmeNexUtils.
		// An empty or unmatched code keeps "YD".
		if (iNumeric.length() > 0)
		{
			if (iNumeric.equals("46000") || iNumeric.equals("46002") || iNumeric.equals("46007"))
			{
				mobileType = "YD";
			}
			else if (iNumeric.equals("46001"))
			{
				mobileType = "LT";
			}
			else if (iNumeric.equals("46003"))
			{
				mobileType = "DX";
			}
		}
		
		return mobileType;
	}
    
}
