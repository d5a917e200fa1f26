/*
 * Bills pay ID 101 through each carrier's SDK, both from game commands and from direct
 * EvmeNexPay.Pay calls, with stubs.Billing choosing every answer. It checks what reaches the
 * engine, the analytics record and the listener.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrenia.CarIP.GameHost;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stubs.Billing;
import stubs.EngineRecord;

public class PurchaseTest extends GameHost {

	/** IMSI, the carrier SDK's log tag, and what it gets for pay ID 101. */
	private static final String[][] CARRIERS = {
			{"46000", "GameInterface", "doBilling 010"},
			{"46001", "UnicomUtils", "pay 010"},
			{"46003", "EgamePay", "pay {toolsAlias=TOOL10}"}};

	@Test
	public void eachCarrierBillsItsCodeAndOnlyAPaidAnswerReachesTheEngine() throws Exception {
		// startGame empties the engine and analytics records, so each loop round counts from zero.
		for (String[] carrier : CARRIERS) {
			startGame(carrier[0]);
			command(101);
			assertEquals(carrier[2] + " -> 2", lastLog(carrier[1]));
			assertFalse(game.m_bPaying);
			assertFalse(EngineRecord.take().contains("SetCommandTypeIn"));
			// An unpaid answer still leaves two events; the paid run below adds four after them.
			assertEquals(2, TalkingDataGA.events.size());

			Billing.answerNextForTest(Billing.PAID);
			command(101);
			assertEquals(carrier[2] + " -> 1", lastLog(carrier[1]));
			assertTrue(EngineRecord.take().endsWith("SetCommandTypeIn 101\n"));
			// Indexes 2 to 5 are the paid run's four events, which come after the unpaid run's
			// two.
			List<String> events = TalkingDataGA.events.subList(2, 6);
			assertTrue(events.get(0).startsWith("onEvent ClickIAP"));
			assertEquals("onChargeRequest " + game.m_sPayOrderId + " \u4e00\u952e\u6ee1\u7ea7 12.0 CNY 12.0 "
					+ PayConfig.PayType, events.get(1));
			assertTrue(events.get(2).startsWith("onEvent FinishIAP"));
			assertEquals("onChargeSuccess " + game.m_sPayOrderId, events.get(3));
		}
	}

	@Test
	public void unknownIdFreeModeCancelAndUnpaidReachTheListener() {
		final List<String> results = new ArrayList<String>();
		IPayListener listener = new IPayListener() {
			public void paySuccess(PayBean pl) {
				results.add("paid " + pl.getPayID());
			}

			public void payError(PayBean pl, String msg) {
				results.add("error " + (pl == null ? null : pl.getPayID()) + " " + msg);
			}
		};
		for (String[] carrier : CARRIERS) {
			EvmeNexPay pay = new EvmeNexPay(startGame(carrier[0]));
			results.clear();
			// Unknown ID 999 reaches payError with a null bean and an empty message, as the
			// expected list shows.
			pay.Pay("999", listener);
			Billing.answerNextForTest(Billing.CANCELLED);
			pay.Pay("102", listener);
			// No answer is queued, so 103 gets the unpaid code 2 as its message.
			pay.Pay("103", listener);
			// PayConfig.isfree is static; the finally block resets it so later loop rounds and
			// tests bill normally.
			PayConfig.isfree = true;
			try {
				pay.Pay("104", listener);
			} finally {
				PayConfig.isfree = false;
			}
			assertEquals("[error null , error 102 cancel, error 103 2, paid 104]", results.toString());
			// The carrier's last log is 103's unpaid call, so the free purchase 104 never reached
			// the billing SDK.
			assertTrue(lastLog(carrier[1]).endsWith("-> 2"));
		}
	}

	@Test
	public void moreGamesMusicAndBeanByReserved2() {
		EvmeNexPay pay = new EvmeNexPay(startGame("46000"));
		pay.More();
		assertEquals("viewMoreGames", lastLog("GameInterface"));
		// The SDK's true comes back as 1.
		assertEquals(1, pay.isMusicEnabled());
		assertEquals("101", pay.GetPayBeanByReserved2("00001").getPayID());
		assertEquals("114", pay.GetPayBeanByReserved2("000010").getPayID());
		assertNull(pay.GetPayBeanByReserved2("0000"));
	}
}
