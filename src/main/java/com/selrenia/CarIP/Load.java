/*
 * Shows the load layout at full brightness with the screen kept on, then starts FullscreenActivity
 * after LOAD_DISPLAY_TIME.
 */
package com.selrenia.CarIP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.EvmeNex.bigheadrun.baidu.R;

public class Load extends Activity{
 
	/**
	 * Delay in milliseconds for postDelayed, so the layout shows only briefly.
	 */
	private static final int LOAD_DISPLAY_TIME = 10;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		WindowManager.LayoutParams lp = getWindow().getAttributes(); 
		lp.screenBrightness = 1.0f;
		lp.buttonBrightness = 1.0f;
		getWindow().setAttributes(lp);
		setContentView(R.layout.load);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent mainIntent = new Intent(Load.this, FullscreenActivity.class);
				Load.this.startActivity(mainIntent);
				// Finishing removes this screen from the back stack.
				Load.this.finish();
			}
 
		}, LOAD_DISPLAY_TIME);
	}
 
}
