/*
 * startGame resets what an earlier test left, installs the SIM and accelerometer, builds and
 * resumes the game, and then empties the engine and analytics records so assertions see only later
 * calls. command blocks until the game's poll has taken a code, then runs whatever that poll
 * posted. lastLog reads Robolectric's captured log by tag.
 */
package com.selrenia.CarIP;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;

import com.EvmeNex.Utils.EvmeNexUtils;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import stubs.EngineRecord;

/**
 * Plays the device for the game screen tests: starts FullscreenActivity with an accelerometer
 * and a SIM, and feeds commands to it through the engine stand-in's command slot.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	protected ActivityController<FullscreenActivity> controller;
	protected FullscreenActivity game;

	protected FullscreenActivity startGame(String imsi) {
		// Cancels the previous game's poll first, so two timers never compete for the command
		// slot.
		stopPolling();
		setImsi(imsi);
		// Added before the activity is built, so its sensor lookup finds one.
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(FullscreenActivity.class).setup();
		game = controller.get();
		// Drops the engine calls made during start-up.
		EngineRecord.take();
		TalkingDataGA.events.clear();
		return game;
	}

	/** A game left resumed would go on polling the engine's command slot in later tests. */
	@After
	public void stopPolling() {
		if (game != null && game.m_timer != null) {
			game.m_timer.cancel();
		}
	}

	protected static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** EvmeNexUtils reads the IMSI through the first context it was given. */
	protected static void setImsi(String imsi) {
		// Reads EvmeNexUtils' private context by reflection, because shadowing any other context's
		// TelephonyManager would leave the IMSI it reads unchanged.
		Context held = ReflectionHelpers.getField(EvmeNexUtils.getInstance(RuntimeEnvironment.getApplication()), "mContext");
		shadowOf((TelephonyManager) held.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
	}

	protected static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// null when the tag has no entries.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	/** Sets the engine's command slot, waits for the 100 ms poll to take it, then runs the main thread. */
	protected static void command(int code) throws InterruptedException {
		GL2JNILib.SetCommandType(code);
		// The poll sets the slot back to 0 when it takes a code; with no game resumed, nothing
		// clears it and this loop never ends.
		while (GL2JNILib.GetCommandType() != 0) {
			Thread.sleep(5);
		}
		// The pause lets the poll's work reach the main queue before it is run.
		Thread.sleep(50);
		ShadowLooper.idleMainLooper();
	}
}
