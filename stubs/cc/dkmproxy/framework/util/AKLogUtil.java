package cc.dkmproxy.framework.util;

import android.util.Log;

/*
 * Stand-in for the host framework: its log, written to android.util.Log.
 */
public class AKLogUtil {

	private static final String TAG = "AKLogUtil";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
