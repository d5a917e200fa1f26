/*
 * Checks that the config reply turns pay control on only for the matching key and an enabled
 * channel, which the mobile billing branch shows in its cuUnit log. Also checks that the install
 * message carries the app and device facts.
 */
package com.EvmeNex.Log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Build;

import com.EvmeNex.Log.ConnectNetTask.ConnectNetTask;
import com.EvmeNex.Pay.EvmeNexPay;
import com.selrenia.CarIP.GameHost;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;

import stubs.ConfigServer;

public class PayControlTest extends GameHost {

	/** Starts the game screen beside the config server stand-in and waits for the start's config task. */
	private void startWithConfigServer(String key, String enabledChannel) throws Exception {
		HttpServer server = ConfigServer.start(Integer.getInteger("http.proxyPort"), key, enabledChannel);
		try {
			startGame("46000");
			CountDownLatch configDone = new CountDownLatch(1);
			// The serial executor runs one task at a time in order, so this countdown runs only
			// after the config task queued during the start has finished.
			AsyncTask.SERIAL_EXECUTOR.execute(configDone::countDown);
			assertTrue(configDone.await(20, TimeUnit.SECONDS));
		} finally {
			// Stopped even when the wait fails, so the next start can bind the same port.
			server.stop(0);
		}
	}

	@Test
	public void enabledChannelTurnsPayControlOnForMobileBilling() throws Exception {
		startWithConfigServer("YOUR_HASH_KEY", "1001");
		assertTrue(EvmeNexPay.PayCtrl);
		command(101);
		assertEquals("go_1", lastLog("cuUnit"));
	}

	@Test
	public void wrongHashOrDisabledChannelLeavesPayControlOff() throws Exception {
		startWithConfigServer("ANOTHER_KEY", "1001");
		assertFalse(EvmeNexPay.PayCtrl);
		startWithConfigServer("YOUR_HASH_KEY", "2002");
		assertFalse(EvmeNexPay.PayCtrl);
		// With pay control off, the same command logs go_2 instead of go_1.
		command(101);
		assertEquals("go_2", lastLog("cuUnit"));
	}

	@Test
	public void installParamsCarryTheDeviceMessage() throws Exception {
		// Only getInstallParams is called; the task itself is never executed here.
		JSONObject json = new JSONObject(new ConnectNetTask(startGame("46000"),
				ConnectNetTask.EXECUTE_INSTALL_FIRST, "install", null, "").getInstallParams());
		assertEquals("install", json.getString("ACTION"));
		assertEquals("CarIP", json.getString("APPNAME"));
		assertEquals("1.0", json.getString("VERSIONNAME"));
		assertEquals(1, json.getInt("VERSIONCODE"));
		assertEquals("com.EvmeNex.bigheadrun.baidu", json.getString("PACKAGENAME"));
		assertEquals("1001", json.getString("CHANNEL"));
		assertEquals(Build.MODEL, json.getString("MODEL"));
		// Any digits-star-digits value passes, since the screen size depends on where the test
		// runs.
		assertTrue(json.getString("RESOLUTION").matches("\\d+\\*\\d+"));
		assertTrue(json.getString("OP").matches("YD|LT|DX"));
	}
}
