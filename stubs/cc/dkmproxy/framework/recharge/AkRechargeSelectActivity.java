package cc.dkmproxy.framework.recharge;

import android.app.Activity;

import cc.dkmproxy.framework.bean.AkPayParam;

/*
 * Stand-in for the host framework: the pay channel picker screen; draws nothing.
 */
public class AkRechargeSelectActivity extends Activity {

	private static AkPayParam akPayParam;

	public static AkPayParam getAkPayParam() {
		return akPayParam;
	}

	public static void setAkPayParam(AkPayParam param) {
		akPayParam = param;
	}
}
