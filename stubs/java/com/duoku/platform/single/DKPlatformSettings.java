/*
 * One mode only.
 */
package com.duoku.platform.single;

/**
 * Stand-in for the Baidu platform SDK's settings: called members only.
 */
public class DKPlatformSettings {
	public enum SdkMode {
		SDK_BASIC
	}
}
