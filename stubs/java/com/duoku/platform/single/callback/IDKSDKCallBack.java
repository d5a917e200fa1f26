/*
 * Receives answer text.
 */
package com.duoku.platform.single.callback;

/**
 * Stand-in for the Baidu platform SDK's callback type.
 */
public interface IDKSDKCallBack {
	void onResponse(String paramString);
}
