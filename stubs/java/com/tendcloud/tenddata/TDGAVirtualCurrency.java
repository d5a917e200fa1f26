/*
 * Each charge call becomes one space-joined TalkingDataGA.keep line.
 */
package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's charge events: called members only.
 */
public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		TalkingDataGA.keep("onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " "
				+ currencyType + " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.keep("onChargeSuccess " + orderId);
	}
}
