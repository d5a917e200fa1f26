/*
 * Follows the start path: the application's creation, then the splash handing over to the game
 * screen and finishing. It then checks what the game screen sets up for a DX SIM: pay beans, pay
 * type, platform init, channel, content view, save string, sensor listener and analytics account.
 */
package com.selrenia.CarIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Pay.MyApplication;
import com.EvmeNex.Pay.PayConfig;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends GameHost {

	@Test
	public void applicationThenSplashThenGameScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// Application creation alone logs these, before any activity exists.
		assertEquals("go_2", ShadowLog.getLogsForTag("cuUnit").get(0).msg);
		assertEquals("initSDK", ShadowLog.getLogsForTag("UnicomUtils").get(0).msg);

		Load load = Robolectric.buildActivity(Load.class).setup().get();
		// The splash waits 10 ms of main looper time before it starts the game screen.
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(FullscreenActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());
	}

	@Test
	public void gameScreenSetsUpPayPlatformViewSaveSensorAndAnalytics() {
		// Seeded before the start, so the game screen reads it into the view's save field.
		RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putString("info", "lap=2").commit();
		// The 46003 prefix selects DX billing.
		startGame("46003001");

		EvmeNexPay pay = ReflectionHelpers.getField(game, "evmeNexPay");
		assertEquals(15, pay.payBeans.size());
		assertEquals(PayConfig.DX, PayConfig.PayType);
		assertEquals("init", ShadowLog.getLogsForTag("EgamePay").get(0).msg);
		// Index 1, because the platform init call logs first.
		assertEquals("bdgameInit", ShadowLog.getLogsForTag("DKPlatform").get(1).msg);
		assertEquals("1001", FullscreenActivity.CHANNELID);
		assertSame(game.mView, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("lap=2", game.mView.m_SaveFileInfo);
		assertTrue(shadowOf(sensorManager()).hasListener(game));
		assertEquals("setAccountType " + TalkingDataGA.getDeviceId(game) + " ANONYMOUS",
				ShadowLog.getLogsForTag("TalkingData").get(2).msg);
	}
}
