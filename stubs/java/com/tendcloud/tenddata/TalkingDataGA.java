package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the TalkingData game analytics SDK: called members only. It keeps and logs each
 * thing it is given; the device id is made once and kept on the device.
 */
public class TalkingDataGA {
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Unlike the real TalkingData SDK, which reports to its servers, this stub only adds each call
	 * to events and logs it.
	 */
	static void keep(String event) {
		events.add(event);
		Log.i("TalkingData", event);
	}

	public static void init(Context context, String appId, String channelId) {
		keep("init " + appId + " " + channelId);
	}

	public static String getDeviceId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("tdga", 0);
		String id = sp.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	public static void onPause(Context context) {
		keep("onPause");
	}

	public static void onResume(Context context) {
		keep("onResume");
	}

	public static void onEvent(String eventId, Map<String, String> values) {
		keep("onEvent " + eventId + " " + values);
	}
}
