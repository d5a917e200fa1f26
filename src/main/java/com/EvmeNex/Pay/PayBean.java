/*
 * Value holder for one purchasable item: its id, display name, price as a string, a billing code
 * for each of the YD, LT and DX channels, and four reserved codes. EvmeNexPay builds its catalogue
 * with the ten-argument constructor and looks items up by payID or by reserved2. The getters and
 * setters have no logic, and equality depends on payID alone.
 */
package com.EvmeNex.Pay;

public class PayBean {

	/**
	 * Fields are package-private, so code in this package can read or change them without the
	 * accessors.
	 */
	String payID;
	String payName;
	String payPrice;
	/**
	 * Each channel code is what that carrier's backend sends to its SDK: PaySDKYD reads the YD
	 * code, PaySDKLT the LT code and PaySDKDX the DX code.
	 */
	String payIDForYD;
	String payIDForLT;
	String payIDForDX;
	String payIDForReserved1;
	String payIDForReserved2;
	String payIDForReserved3;
	String payIDForReserved4;

	/**
	 * Leaves all four reserved codes null.
	 */
	public PayBean(String _payID, String _payName, String _payPrice,
			String _payIDForYD, String _payIDForLT, String _payIDForDX) {
		this.payID = _payID;
		this.payName = _payName;
		this.payPrice = _payPrice;
		this.payIDForYD = _payIDForYD;
		this.payIDForLT = _payIDForLT;
		this.payIDForDX = _payIDForDX;
	}

	/**
	 * The form used for every catalogue entry, where reserved1 holds a two-letter code and
	 * reserved2 a numeric key.
	 */
	public PayBean(String _payID, String _payName, String _payPrice,
			String _payIDForYD, String _payIDForLT, String _payIDForDX,
			String _payIDForReserved1, String _payIDForReserved2,
			String _payIDForReserved3, String _payIDForReserved4) {
		this.payID = _payID;
		this.payName = _payName;
		this.payPrice = _payPrice;
		this.payIDForYD = _payIDForYD;
		this.payIDForLT = _payIDForLT;
		this.payIDForDX = _payIDForDX;
		this.payIDForReserved1 = _payIDForReserved1;
		this.payIDForReserved2 = _payIDForReserved2;
		this.payIDForReserved3 = _payIDForReserved3;
		this.payIDForReserved4 = _payIDForReserved4;
	}

	public String getPayID() {
		return payID;
	}

	public void setPayID(String payID) {
		this.payID = payID;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getPayIDForYD() {
		return payIDForYD;
	}

	public void setPayIDForYD(String payIDForYD) {
		this.payIDForYD = payIDForYD;
	}

	public String getPayIDForLT() {
		return payIDForLT;
	}

	public void setPayIDForLT(String payIDForLT) {
		this.payIDForLT = payIDForLT;
	}

	public String getPayIDForDX() {
		return payIDForDX;
	}

	public void setPayIDForDX(String payIDForDX) {
		this.payIDForDX = payIDForDX;
	}

	public String getPayIDForReserved1() {
		return payIDForReserved1;
	}

	public void setPayIDForReserved1(String payIDForReserved1) {
		this.payIDForReserved1 = payIDForReserved1;
	}

	/**
	 * reserved2 is the key used by EvmeNexPay.GetPayBeanByReserved2.
	 */
	public String getPayIDForReserved2() {
		return payIDForReserved2;
	}

	public void setPayIDForReserved2(String payIDForReserved2) {
		this.payIDForReserved2 = payIDForReserved2;
	}

	public String getPayIDForReserved3() {
		return payIDForReserved3;
	}

	public void setPayIDForReserved3(String payIDForReserved3) {
		this.payIDForReserved3 = payIDForReserved3;
	}

	public String getPayIDForReserved4() {
		return payIDForReserved4;
	}

	public void setPayIDForReserved4(String payIDForReserved4) {
		this.payIDForReserved4 = payIDForReserved4;
	}

	/**
	 * Only payID is compared, so two beans with payID "101" but different names or prices count as
	 * equal.
	 */
	@Override
	public boolean equals(Object payBean) {
		if (payBean == null) {
			return false;
		}
		PayBean tempBean = (PayBean) payBean;
		return tempBean.getPayID().equals(getPayID());
	}

	/**
	 * Lists all ten fields, including null ones, for the debug logs.
	 */
	@Override
	public String toString() {
		return "PayBean [payID=" + payID + ", payName=" + payName
				+ ", payPrice=" + payPrice + ", payIDForYD=" + payIDForYD
				+ ", payIDForLT=" + payIDForLT + ", payIDForDX=" + payIDForDX
				+ ", payIDForReserved1=" + payIDForReserved1
				+ ", payIDForReserved2=" + payIDForReserved2
				+ ", payIDForReserved3=" + payIDForReserved3
				+ ", payIDForReserved4=" + payIDForReserved4 + "]";
	}
}
