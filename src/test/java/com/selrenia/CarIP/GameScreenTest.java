/*
 * Drives FullscreenActivity as the device would and checks the engine record. Touch actions become
 * engine touch calls, tilt readings are scaled and smoothed, and polled commands run unless a
 * payment is pending. The save string survives pause and restart, back and exit commands save and
 * show a dialog, and PubFunc callbacks send dates and the SIM operator.
 */
package com.selrenia.CarIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.opengl.GLSurfaceView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tendcloud.tenddata.TalkingDataGA;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import stubs.EngineRecord;

public class GameScreenTest extends GameHost {

	/**
	 * Makes one pointer per x,y pair, with ids counting up from 0; touch(ACTION_DOWN, 10, 20)
	 * gives one pointer at 10,20.
	 */
	private static MotionEvent touch(int action, int... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchesReachTheEngineWithTheirPointer() {
		startGame("46000");
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21));
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 12, 22));
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 13, 23));
		// 261 is ACTION_POINTER_DOWN (5) plus pointer index 1 shifted left 8 bits (256); only the
		// second pointer, 30,40, is expected to reach the engine.
		game.dispatchTouchEvent(touch(261, 1, 2, 30, 40));
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, 2, 31, 41));
		// 262 is ACTION_POINTER_UP for index 1, ending at 32,42; the 6 below is the same action
		// for index 0, giving 3,4.
		game.dispatchTouchEvent(touch(262, 1, 2, 32, 42));
		game.dispatchTouchEvent(touch(6, 3, 4, 33, 43));
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 5, 6, 34, 44));
		// A three-pointer down is expected to reach the engine not at all, since the record ends
		// at the cancel.
		game.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1, 2, 2, 3, 3));
		assertEquals("touchBegin 10 20\ntouchMove 11 21\ntouchEnd 12 22\ntouchCancel 13 23\n"
				+ "touchBegin 30 40\ntouchMove 31 41\ntouchEnd 32 42\ntouchEnd 3 4\ntouchCancel 5 6\n",
				EngineRecord.take());
	}

	@Test
	public void tiltIsNormalisedAndSmoothed() {
		startGame("46000");
		Sensor accel = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		for (int i = 0; i < 2; i++) {
			shadowOf(sensorManager()).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(accel, new float[] {0f, 0f, 9.8f}).build());
		}
		// The values fit a reading of 9.8 taken as 1.0 and blended at weight 0.2: 0.8*0 + 0.2 =
		// 0.2, then 0.8*0.2 + 0.2 = 0.36.
		assertEquals("SetAccel 0.0000 0.0000 0.2000\nSetAccel 0.0000 0.0000 0.3600\n", EngineRecord.take());
	}

	@Test
	public void commandsAreHandledOnTheMainThreadUnlessAPaymentIsPending() throws Exception {
		startGame("46000");
		command(201);
		command(202);
		command(203);
		// 201, 202 and 203 give the begin, failure and completion events for mission 1.
		assertEquals("[onBegin 1, onFailed 1 car_1, onCompleted 1]", TalkingDataGA.events.toString());
		command(10);
		assertEquals("bdgamePause", lastLog("DKPlatform"));
		command(55);
		assertTrue(EngineRecord.take().endsWith("SetCommandTypeIn 55\n"));

		game.m_bPaying = true;
		command(201);
		command(55);
		// Still 3: the poll took both codes, since command returned, but neither was handled while
		// m_bPaying was set.
		assertEquals(3, TalkingDataGA.events.size());
		assertFalse(EngineRecord.take().contains("SetCommandTypeIn"));
	}

	@Test
	public void savedGameComesBackToTheEngineAfterTheNextStart() {
		startGame("46000");
		GL2JNILib.SetSaveString("lap=3");
		controller.pause();
		// Clearing the engine's copy shows that the later value comes from storage.
		GL2JNILib.SetSaveString("");

		startGame("46000");
		// The renderer is driven by hand, since Robolectric runs no GL thread.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(game.mView, "mRenderer");
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		// The second frame must not hand the save over again, because the field was cleared; step
		// calls leave no lines in the record.
		renderer.onDrawFrame(null);
		renderer.onDrawFrame(null);
		assertEquals("init 800 480\nSetSaveString lap=3\n", EngineRecord.take());
		assertEquals("lap=3", GL2JNILib.GetSaveString());
	}

	@Test
	public void backAndExitCommandSaveAndEndInTheChannelDialog() throws Exception {
		startGame("46000");
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("GameExit\n", EngineRecord.take());

		GL2JNILib.SetSaveString("lap=4");
		command(1);
		// Command 1 stores the engine's save string under key info in the info preferences.
		assertEquals("lap=4", game.getSharedPreferences("info", 0).getString("info", null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		PubFunc.DoExit();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void pauseSavesAndReleasesAndResumePollsAgain() throws Exception {
		startGame("46000");
		GL2JNILib.SetSaveString("lap=5");
		EngineRecord.take();
		controller.pause();
		assertEquals("SetThreadPause\n", EngineRecord.take());
		assertEquals("lap=5", game.getSharedPreferences("info", 0).getString("info", null));
		assertFalse(shadowOf(sensorManager()).hasListener(game));
		assertTrue(TalkingDataGA.events.contains("onPause"));

		controller.resume();
		assertTrue(shadowOf(sensorManager()).hasListener(game));
		// This goes through only if resume restarted the poll, since command waits for it.
		command(203);
		assertTrue(TalkingDataGA.events.contains("onCompleted 1"));
	}

	@Test
	public void engineCallbacksSendTodaysValuesAndTheSimOperator() throws Exception {
		startGame("46000");
		long minutes = (System.currentTimeMillis()
				- new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2015-01-01 10:00").getTime()) / 60000;
		PubFunc.GetTime();
		PubFunc.GetDate();
		PubFunc.GetDate1();
		PubFunc.GetWeek();
		Calendar day = Calendar.getInstance();
		SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
		String today = ymd.format(day.getTime());
		day.add(Calendar.DATE, -1);
		String[] got = EngineRecord.take().split("\n");
		// Either minute is accepted, because the clock may cross a minute boundary between this
		// count and GetTime.
		assertTrue(got[0].startsWith("SetTime " + minutes + " ") || got[0].startsWith("SetTime " + (minutes + 1) + " "));
		assertEquals("SetDate " + today, got[1]);
		assertEquals("SetDate1 " + ymd.format(day.getTime()), got[2]);
		// Calendar counts Sunday as 1, so the engine gets 0 for Sunday up to 6 for Saturday.
		assertEquals("SetWeek " + (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1), got[3]);

		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// Here the operator comes from the SIM operator code, not the IMSI; anything other than
		// 46001 and 46003 falls back to YD.
		String[][] operators = {{"46001", "LT"}, {"46003", "DX"}, {"46007", "YD"}, {"", "YD"}, {"310260", "YD"}};
		for (String[] op : operators) {
			shadowOf(tm).setSimOperator(op[0]);
			assertEquals(op[0], op[1], PubFunc.getPhoneUseMobileType());
		}
	}
}
