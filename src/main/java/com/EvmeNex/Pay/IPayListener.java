/*
 * Two outcome callbacks, each given the purchase's bean; the error one gets a null bean for an
 * unknown ID.
 */
package com.EvmeNex.Pay;

/**
 * Receives the result of a purchase started through EvmeNexPay.Pay.
 */
public interface IPayListener {

	void paySuccess(PayBean pl);

	/**
	 * msg is PayBase.CANCEL_FLAG when the player cancelled, else the SDK's error code as text.
	 */
	void payError(PayBean pl, String msg);
}
