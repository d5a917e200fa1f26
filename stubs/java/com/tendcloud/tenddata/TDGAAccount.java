/*
 * Calls only hand text to TalkingDataGA.keep.
 */
package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's account: called members only.
 */
public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.keep("setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		TalkingDataGA.keep("setAccountType " + accountId + " " + type);
	}
}
