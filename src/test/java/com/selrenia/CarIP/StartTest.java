package com.selrenia.CarIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.EvmeNex.Pay.MyApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void applicationThenSplashThenGameScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertEquals("go_2", ShadowLog.getLogsForTag("cuUnit").get(0).msg);

		Load load = Robolectric.buildActivity(Load.class).setup().get();
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(FullscreenActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());

		FullscreenActivity game = Robolectric.buildActivity(FullscreenActivity.class, next).setup().get();
		assertTrue(game.mView.getParent() != null);
		assertEquals("1001", FullscreenActivity.CHANNELID);
	}
}
