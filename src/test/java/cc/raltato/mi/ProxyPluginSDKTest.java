package cc.raltato.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.extend.AkCustomerAct;
import cc.dkmproxy.framework.recharge.AkPayChannelList;
import cc.dkmproxy.framework.recharge.AkRechargeSelectActivity;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.openapi.AkSDK;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProxyPluginSDKTest {

	/**
	 * Every failed login reports this with code 4, including a pay tried before any uid exists.
	 */
	private static final String FAILED = "{\"msg\":\"登录失败\"}";
	private static final String[] SETTINGS = { "COLLECT", "CONFIG_KEY", "orientation" };

	private Activity activity;
	private List<String> results = new ArrayList<String>();
	private ProxyPluginSDK sdk;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().setActivity(activity);
		AkSDK.getInstance().setResultCallback((code, data) -> results.add(code + " " + data));
		// 单例与替身的状态在测试之间保留，这里重置
		Field instance = ProxyPluginSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		AkSDKConfig.sUid = "";
		AkSDKConfig.sAccount = "";
		AkSDKConfig.getInstance().setIsInit(false);
		AkSDKConfig.getInstance().setIsLogin(false);
		// Levels 3 and 7 differ so the role-create and role-upgrade events can be told apart.
		AkSDKConfig.onCreateRoleInfo = new AkRoleParam("r1", "hero", 3, "s1");
		AkSDKConfig.onEnterRoleInfo = new AkRoleParam("r1", "hero", 7, "s1");
		MiCommplatform.loginCode = -102;
		MiCommplatform.account = null;
		MiCommplatform.payCode = -18003;
		MiCommplatform.exitCode = 10000;
		AKHttpUtil.payType = null;
		AKHttpUtil.payChannel = null;
		sdk = ProxyPluginSDK.getInstance();
	}

	@After
	public void tearDown() {
		for (String key : SETTINGS) {
			System.clearProperty(key);
		}
	}

	/**
	 * Drops the init callback and log lines so a test counts only what follows; "true" turns
	 * collection on and "TRUE" does not.
	 */
	private void init(String collect) {
		System.setProperty("COLLECT", collect);
		sdk.initChannelSDK();
		results.clear();
		ShadowLog.clear();
	}

	/**
	 * Joins one tag's messages in order, each ending in a newline; an empty log gives "", whose
	 * split still has length 1.
	 */
	private String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	private void signIn(String session) {
		MiCommplatform.loginCode = 0;
		MiCommplatform.account = new MiAccountInfo("u1", session);
		sdk.login();
	}

	@Test
	public void initReportsIdsOrientationAndActive() {
		AkSDKConfig.AK_GAMEID = "g1";
		AkSDKConfig.AK_PARTNERID = "p1";
		AkSDKConfig.AK_CHANNEL_ID = "c1";
		System.setProperty("CONFIG_KEY", "cfg");
		System.setProperty("COLLECT", "true");
		sdk.initChannelSDK();
		assertEquals(Arrays.asList("1 {\"game_id\":\"g1\",\"partner_id\":\"p1\",\"channel_id\":\"c1\",\"game_pkg\":\"\"}"), results);
		assertTrue(AkSDKConfig.getInstance().isInit());
		assertEquals("cfg org.robolectric.default {package_name=org.robolectric.default, event=ACTIVE} TYPE_IMEI\n", log("Analytics"));
		assertTrue(log("MiCommplatform").contains("orientation=horizontal, appType=online"));

		// The log is not cleared between the two inits, so this check only proves vertical appears
		// somewhere.
		System.setProperty("orientation", "1");
		sdk.initChannelSDK();
		assertTrue(log("MiCommplatform").contains("orientation=vertical"));
	}

	@Test
	public void collectOnlyOnExactTrueButRoleEventsAlwaysSent() {
		init("TRUE");
		sdk.onStop();
		signIn("t1");
		sdk.logout();
		sdk.createRole();
		sdk.enterGame();
		String events = log("Analytics");
		// Collection is off, so the CLOSE, login and logout events are absent and only the two
		// role events remain.
		assertEquals(2, events.split("\n").length);
		assertTrue(events.contains("event=ROLE_CREATE, level=3}"));
		assertTrue(events.contains("event=ROLE_UPGRADE, level=7}"));
	}

	@Test
	public void loginVerifiedThenLogout() {
		init("true");
		signIn("t1");
		assertTrue(log("Analytics").contains("event=LOGIN, account_type=mid, is_success=true}"));
		assertTrue(AkSDKConfig.getInstance().isLogin());
		assertTrue(results.isEmpty());

		sdk.logout();
		assertTrue(log("Analytics").contains("event=LOGOUT, account_type=mid, is_success=true}"));
		assertFalse(AkSDKConfig.getInstance().isLogin());
		assertEquals(Arrays.asList("7 {\"uid\":\"u1\",\"account\":\"u1\"}"), results);
	}

	@Test
	public void loginFailuresReport4ButCancelIsSilent() {
		init("true");
		for (int code : new int[] { -102, -12, -5 }) {
			MiCommplatform.loginCode = code;
			sdk.login();
		}
		assertEquals(Arrays.asList("4 " + FAILED, "4 " + FAILED, "4 " + FAILED), results);
		// Three matches split the log into four parts, since text follows the last match; hence
		// the minus one.
		assertEquals(3, log("Analytics").split("is_success=false").length - 1);

		// -18006 adds neither a result nor an event.
		MiCommplatform.loginCode = -18006;
		sdk.login();
		assertEquals(3, results.size());
		assertEquals(3, log("Analytics").split("\n").length);
	}

	@Test
	public void refusedVerificationStaysLoggedOut() {
		init("true");
		signIn("");
		assertFalse(AkSDKConfig.getInstance().isLogin());
		sdk.logout();
		// Refused verification leaves sUid and sAccount empty from setUp, so logout reports empty
		// ids.
		assertEquals(Arrays.asList("7 {\"uid\":\"\",\"account\":\"\"}"), results);
	}

	@Test
	public void payWithoutUidLogsInInstead() {
		init("true");
		// No uid yet, so the plug-in logs in instead, which fails with the default code; no order
		// is reported.
		sdk.localpay(new AkPayParam(6, "gems"));
		assertEquals(Arrays.asList("4 " + FAILED), results);
		assertEquals("", log("AKStatistics"));
	}

	@Test
	public void payThroughChannel() {
		init("true");
		signIn("t1");
		sdk.localpay(new AkPayParam(6.9f, "gems"));
		assertEquals(Arrays.asList("11 {\"msg\":\"支付失败\"}"), results);
		// 6.9 reaches the channel as amount 6.
		assertTrue(log("MiCommplatform").contains("amount=6, "));
		assertTrue(log("AKStatistics").contains("paymentStart order"));

		MiCommplatform.payCode = -18006;
		sdk.localpay(new AkPayParam(6, "gems"));
		assertEquals(1, results.size());

		MiCommplatform.payCode = 0;
		sdk.localpay(new AkPayParam(6, "gems"));
		assertEquals("9 {\"msg\":\"支付成功\"}", results.get(1));
		assertTrue(log("AKStatistics").contains("gamePayment r1 order"));
	}

	@Test
	public void payType2OpensPicker3DoesNothingAndRefusedOrderFails() throws Exception {
		init("true");
		signIn("t1");
		AKHttpUtil.payType = 2;
		AKHttpUtil.payChannel = new JSONArray("[\"alipay\",\"wechat\"]");
		AkPayParam param = new AkPayParam(6, "gems");
		sdk.localpay(param);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AkRechargeSelectActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Arrays.asList("alipay", "wechat"), AkPayChannelList.getServerPayList());
		assertEquals(param, AkRechargeSelectActivity.getAkPayParam());
		assertTrue(param.getOrderID().startsWith("order"));

		AKHttpUtil.payType = 3;
		sdk.localpay(new AkPayParam(6, "gems"));
		AKHttpUtil.payType = null;
		sdk.localpay(new AkPayParam(0, "gems"));
		// Neither payType 3 nor the refused zero-price order starts a screen; only the refused
		// order adds a result.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Arrays.asList("11 {\"msg\":\"支付失败\"}"), results);
		assertEquals("", log("AKStatistics"));
	}

	@Test
	public void customerServiceScreenStarted() {
		init("true");
		sdk.openCustomerserviceCenter();
		assertEquals(AkCustomerAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void stopSendsClose() {
		init("true");
		sdk.onStop();
		assertTrue(log("Analytics").contains("event=CLOSE}"));
	}

	@Test
	public void backPressKeepsGameUnlessExit() {
		init("true");
		// With exit code 10000 back press returns true, sends no event and keeps the Activity
		// open.
		assertTrue(sdk.onBackPressed());
		assertEquals("", log("Analytics"));
		assertFalse(activity.isFinishing());
	}
}
