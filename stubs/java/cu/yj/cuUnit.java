package cu.yj;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the cu.yj carrier plug-in: called members only, logging each call.
 */
public class cuUnit {
	public static void go_1(Context context) {
		Log.i("cuUnit", "go_1");
	}

	public static void go_2(Context context) {
		Log.i("cuUnit", "go_2");
	}
}
