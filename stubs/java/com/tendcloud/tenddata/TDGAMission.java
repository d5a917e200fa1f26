/*
 * Mission calls become TalkingDataGA.keep lines.
 */
package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's mission events: called members only.
 */
public class TDGAMission {
	public static void onBegin(String missionId) {
		TalkingDataGA.keep("onBegin " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		TalkingDataGA.keep("onFailed " + missionId + " " + cause);
	}

	public static void onCompleted(String missionId) {
		TalkingDataGA.keep("onCompleted " + missionId);
	}
}
