package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/*
 * Stand-in for the channel SDK's sign-in, billing and exit dialog: each call answers its
 * listener at once with the code (and, for login, the account) that the host side set here.
 */
public class MiCommplatform {

	private static final String TAG = "MiCommplatform";

	// No account is signed in here, so login fails by default
	public static int loginCode = -102;
	public static MiAccountInfo account = null;
	// Unpaid (-18003) unless a test sets 0
	public static int payCode = -18003;
	// Any code other than 10001 leaves the game running
	public static int exitCode = 10000;

	private static MiCommplatform instance = new MiCommplatform();

	public static void Init(Activity activity, MiAppInfo appInfo) {
		Log.i(TAG, "Init " + appInfo);
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin " + loginCode);
		listener.finishLoginProcess(loginCode, account);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + buyInfo + " -> " + payCode);
		listener.finishPayProcess(payCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit " + exitCode);
		listener.onExit(exitCode);
	}
}
