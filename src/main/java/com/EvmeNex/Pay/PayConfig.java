package com.EvmeNex.Pay;

/**
 * 支付SDK配置类
 * 
 *
 */
public class PayConfig {

	/**
	 * 移动
	 */
	public static final int YD = 0;
	/**
	 * 联通
	 */
	public static final int LT = 1; 
	/**
	 * 电信
	 */
	public static final int DX = 2; 
	/**
	 * 游信
	 */
	public static final int YX = 3; 
	
	/**
	 * Written by SetPayChannelID; a change makes EvmeNexPay rebuild payBase.
	 */
	public static int PayType = YD; 
	
	/**
	 * 免费开关
	 */
	public static boolean isfree = false; 
}
