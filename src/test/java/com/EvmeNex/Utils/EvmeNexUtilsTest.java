/*
 * Checks the key file parse, the resource lookup and the channel zip result. It then maps IMSIs to
 * operators: 46007, 46006 and 46005 give YD, LT and DX, and anything else, including empty or
 * null, falls back to YD.
 */
package com.EvmeNex.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.EvmeNex.bigheadrun.baidu.R;
import com.selrenia.CarIP.GameHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EvmeNexUtilsTest extends GameHost {

	@Test
	public void keyFileResourcesChannelDeviceAndOperatorFromImsi() {
		EvmeNexUtils utils = EvmeNexUtils.getInstance(RuntimeEnvironment.getApplication());
		assertEquals("{key1=1001}", utils.getPGPayInfo("config/key.xml").toString());
		assertEquals(R.string.app_name, utils.getResources("app_name", "string"));
		assertNull(utils.gainChannelDeviceZip());

		String[][] imsis = {{"460071", "YD"}, {"460061", "LT"}, {"460051", "DX"}, {"310260", "YD"}, {"", "YD"}, {null, "YD"}};
		for (String[] imsi : imsis) {
			setImsi(imsi[0]);
			// The IMSI is the assertion message, so a failure names its input.
			assertEquals(imsi[0], EvmeNexUtils.MobileType.valueOf("MOBILE_TYPE_" + imsi[1]), utils.GetMobileType());
		}
	}
}
