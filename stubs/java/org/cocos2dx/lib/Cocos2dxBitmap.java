package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for cocos2d-x's bitmap helper: called members only, logging what it gets.
 */
public class Cocos2dxBitmap {
	/**
	 * Unlike cocos2d-x, which stores the context for later bitmap work, this stub only logs it.
	 */
	public static void setContext(Context context) {
		Log.i("Cocos2dxBitmap", "setContext " + context);
	}
}
