package cc.raltato.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.recharge.AkPayChannelList;
import cc.dkmproxy.framework.recharge.AkRechargeSelectActivity;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.openapi.AkSDK;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * The example host: plays the host game framework's part, loads the plug-in and calls it as the
 * host does. Inputs come from -D (see README); the plug-in's settings reach it through PlatformConfig.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().setActivity(activity);
		AkSDK.getInstance().setResultCallback((code, data) -> System.out.println("onResult " + code + " " + data));

		// 渠道 SDK 与服务器替身的答复
		String uid = System.getProperty("uid");
		if (uid != null) {
			MiCommplatform.loginCode = 0;
			// The session defaults to empty, which the test refusedVerificationStaysLoggedOut
			// shows leaves the player logged out.
			MiCommplatform.account = new MiAccountInfo(uid, System.getProperty("session", ""));
		}
		MiCommplatform.exitCode = Integer.parseInt(System.getProperty("exitCode", "10000"));
		if (System.getProperty("payType") != null) {
			AKHttpUtil.payType = Integer.valueOf(System.getProperty("payType"));
		}
		if (System.getProperty("payChannel") != null) {
			// -DpayChannel=alipay,wechat becomes ["alipay","wechat"]; names are not trimmed.
			AKHttpUtil.payChannel = new JSONArray(Arrays.asList(System.getProperty("payChannel").split(",")));
		}
		int level = Integer.parseInt(System.getProperty("level", "1"));
		AkSDKConfig.onCreateRoleInfo = new AkRoleParam("role1", "player1", level, "server1");
		// Both point to one object, so createRole and enterGame report the same level.
		AkSDKConfig.onEnterRoleInfo = AkSDKConfig.onCreateRoleInfo;

		ProxyPluginSDK sdk = ProxyPluginSDK.getInstance();
		sdk.initChannelSDK();
		sdk.createRole();
		sdk.login();
		System.out.println("logged in: " + AkSDKConfig.getInstance().isLogin());
		sdk.enterGame();
		// Per the tests, 6.9 reaches the channel as amount 6, and a price of 0 or less fails at
		// order creation.
		sdk.localpay(new AkPayParam(Float.parseFloat(System.getProperty("price", "6")), System.getProperty("product", "gems")));
		printStarted(activity);
		sdk.openCustomerserviceCenter();
		printStarted(activity);
		sdk.onStop();
		sdk.logout();
		System.out.println("onBackPressed " + sdk.onBackPressed());
	}

	// 打印插件打开的界面
	private void printStarted(Activity activity) {
		// Robolectric hands out started intents oldest first and removes each one, so every call
		// shows at most one new screen.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			return;
		}
		System.out.println("started " + intent.getComponent().getClassName());
		if (intent.getComponent().getClassName().equals(AkRechargeSelectActivity.class.getName())) {
			System.out.println("  pay list " + AkPayChannelList.getServerPayList() + ", " + AkRechargeSelectActivity.getAkPayParam());
		}
	}
}
