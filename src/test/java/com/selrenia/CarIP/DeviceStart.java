/*
 * Runs the real start sequence under Robolectric against a local config server. The key and
 * enabled channel come from the config.key and config.enable system properties, and the run
 * reports whether pay control came on.
 */
package com.selrenia.CarIP;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.EvmeNex.Pay.EvmeNexPay;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.ConfigServer;

/**
 * Plays the device for the README's start command, not a test: the config server stand-in
 * beside the app, then MyApplication, Load and its 10 ms, then FullscreenActivity resumed,
 * printing the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStart {

	@Test
	public void start() throws Exception {
		HttpServer server = ConfigServer.start(Integer.getInteger("http.proxyPort"),
				System.getProperty("config.key", "YOUR_HASH_KEY"), System.getProperty("config.enable", "1001"));
		try {
			Load load = Robolectric.buildActivity(Load.class).setup().get();
			// Idling 10 ms of main looper time lets the splash's delayed start fire.
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Intent next = shadowOf(load).getNextStartedActivity();
			Robolectric.buildActivity(FullscreenActivity.class, next).setup();
			// About two seconds of real time, idling the main thread every 100 ms, so background
			// config work can finish and post its result.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
			}
			System.out.println("FullscreenActivity resumed; pay control " + (EvmeNexPay.PayCtrl ? "on" : "off"));
		} finally {
			server.stop(0);
		}
	}
}
