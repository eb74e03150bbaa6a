/*
 * Connects the host framework's activity, config and result callback to the MiCommplatform game
 * SDK. initChannelSDK must run first: it caches the activity, initializes the platform and creates
 * the EventManager that the login, logout, role, stop and exit handlers use. A platform login is
 * verified on the server by loginVerifyToken, which copies the framework's uid and account into
 * fields that logout reports back. Payment first creates an order on the server, and its payType
 * picks either direct platform payment or the channel selection screen. Outcomes reach the game as
 * integer result codes with JSON payloads.
 */
package cc.raltato.mi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.extend.AkCustomerAct;
import cc.dkmproxy.framework.plugin.AKStatistics;
import cc.dkmproxy.framework.recharge.AkPayChannelList;
import cc.dkmproxy.framework.recharge.AkRechargeSelectActivity;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.framework.util.AKLogUtil;
import cc.dkmproxy.framework.util.AppInfo;
import cc.dkmproxy.framework.util.PlatformConfig;
import cc.dkmproxy.framework.util.StringUtil;
import cc.dkmproxy.openapi.AkSDK;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 通道插件类
 */
public class ProxyPluginSDK {

	/**
	 * Set in initChannelSDK, and used by login, payment and the channel selection screen, so those
	 * calls need init to have run.
	 */
	private Activity mActivity ;
	/**
	 * Filled from AkSDKConfig only after server verification succeeds; until then logout reports
	 * empty strings.
	 */
	private String mUid = "";
	private String mAccount = "";
	private String mToken = "";
	
	/**
	 * Created in initChannelSDK and dereferenced by every event-reporting method, so those methods
	 * need init to have run first.
	 */
	private EventManager mEventManager;
	
	private static ProxyPluginSDK instance; // 单例

	// 私有化构造函数
	private ProxyPluginSDK() {

	}

	// 获取当前类的实例
	public static ProxyPluginSDK getInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (instance == null) {
			instance = new ProxyPluginSDK();
		}
		return instance;
	}

	public void init() {
		
	}

	

	public void initChannelSDK() {
		mActivity = AkSDK.getInstance().getActivity();
		AKLogUtil.e("result", "init start");
		MiAppInfo appinfo = new MiAppInfo();
		String appId = PlatformConfig.getInstance().getData("appId", "");
		String appKey = PlatformConfig.getInstance().getData("appKey", "");
		// Without config, appId and appKey are empty and orientation is "0".
		String orientation = PlatformConfig.getInstance().getData("orientation", "0");
		appinfo.setAppKey(appKey);
		appinfo.setAppId(appId);
		// Only "0" selects horizontal; any other value, such as "1", selects vertical.
		if(orientation.equals("0")){
			appinfo.setOrientation(ScreenOrientation.horizontal);
		}else{
			appinfo.setOrientation(ScreenOrientation.vertical);
		}
		appinfo.setAppType(MiAppType.online);
		AKLogUtil.e("result", "init success");
		MiCommplatform.Init(mActivity, appinfo);
		
		// The init result 1, with game, partner and channel ids and the game package, is sent
		// before the event manager exists.
		AkSDKConfig.getInstance().setIsInit(true);
		JSONObject mJsonObject = new JSONObject();
		try {
			mJsonObject.put("game_id", AkSDKConfig.AK_GAMEID);
			mJsonObject.put("partner_id", AkSDKConfig.AK_PARTNERID);
			mJsonObject.put("channel_id", AkSDKConfig.AK_CHANNEL_ID);
			mJsonObject.put("game_pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG", ""));
			AkSDK.getInstance().getResultCallback().onResult(1, mJsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// COLLECT defaults to "false", so login and general events stay off unless the config says
		// "true"; the package name falls back to the app's own package.
		String COLLECT = PlatformConfig.getInstance().getData("COLLECT", "false");
		String CONFIG_KEY = PlatformConfig.getInstance().getData("CONFIG_KEY", "0");
		String GAME_SDK_PACKAGE_NAME = PlatformConfig.getInstance().getData("GAME_SDK_PACKAGE_NAME", AppInfo.getAppPackage());

		mEventManager = new EventManager(mActivity,COLLECT,CONFIG_KEY, GAME_SDK_PACKAGE_NAME);
		// Sent only when COLLECT is on, like every checkEvent call.
		mEventManager.checkEvent("ACTIVE");
	}

	public void login() {
		AKLogUtil.e("resultMI开始登陆");
		MiCommplatform.getInstance().miLogin(mActivity, mLoginListener); 
	}
	

	/**
	 * Code 0 starts server verification; -18006 sends neither an event nor a result; -102, -12 and
	 * every other code log a failed LOGIN event and report result 4.
	 */
	private OnLoginProcessListener mLoginListener = new OnLoginProcessListener() {
		
		@Override
		public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
			switch (code) {
			case 0:
				AKLogUtil.e("login success","登录成功");
				mEventManager.checkLoginEvent("LOGIN", "true");
				String uid = accountInfo.getUid();
				String session = accountInfo.getSessionId();
				// TreeMap keeps the keys in name order, cp_token before cp_uid, which the
				// SortedMap parameter of authLogin requires.
				SortedMap<String, String> param = new TreeMap<String, String>();
				param.put("cp_uid", uid);// 用户ID
				param.put("cp_token", session);// 当前登录返回的新Token
				// Login is not complete yet; the login flag is set only when the server
				// verification succeeds.
				loginVerifyToken(param);
				break;
			case -102:
				mEventManager.checkLoginEvent("LOGIN", "false");
				AKLogUtil.e("login failed", "登录失败");
				AkSDK.getInstance().getResultCallback().onResult(4,StringUtil.toJSON("{msg:'登录失败'}"));
				break;
			case -12:
				mEventManager.checkLoginEvent("LOGIN", "false");

				AkSDK.getInstance().getResultCallback().onResult(4,StringUtil.toJSON("{msg:'登录失败'}"));
				break;
			case -18006:
				
				break;
			default:
				mEventManager.checkLoginEvent("LOGIN", "false");
				AKLogUtil.e("login failed", "登录失败");
				AkSDK.getInstance().getResultCallback().onResult(4,StringUtil.toJSON("{msg:'登录失败'}"));
				break;
			}
		}
	};

	

	public void loginVerifyToken(SortedMap<String, String> Param) {
		AKHttpUtil.authLogin(Param, new AKHttpUtil.SuccessCallback() {

			@Override
			public void onSuccess(JSONObject data) {
				AKLogUtil.e("loginVerifyToken", "onSuccess data: " + data);
				AKLogUtil.e("校验成功！");
				// Uid and account come from the static AkSDKConfig fields, not from the response
				// data.
				mUid = AkSDKConfig.sUid;
				mAccount = AkSDKConfig.sAccount;
				
				AkSDKConfig.getInstance().setIsLogin(true);
			}

			@Override
			public void onFaile(String msg) {
				// On failure the message is only logged; the game receives no result callback.
				AKLogUtil.e("loginVerifyToken", "onFaile msg: " + msg);

			}

		});
	}

	/**
	 * Logout is local only: it makes no platform call, then logs the event, clears the login flag
	 * and reports result 7 with the last uid and account.
	 */
	public void logout() {
		mEventManager.checkLoginEvent("LOGOUT", "true");

		// 生成登出数据，方便游戏处理用户信息
		JSONObject js = new JSONObject();
		try {
			js.put("uid", mUid);
			js.put("account", mAccount);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AkSDKConfig.getInstance().setIsLogin(false);
		
		AkSDK.getInstance().getResultCallback()
		.onResult(7, js);
	}

	public void localpay(final AkPayParam param) {
		// With no uid, it starts a login instead and drops this payment; the game must request it
		// again.
		if (AkSDKConfig.sUid == null || TextUtils.isEmpty(AkSDKConfig.sUid)) {
			login();
			return;
		}

		// 创建订单
		AKHttpUtil.SdkParentOrderId(null, param, new AKHttpUtil.SuccessCallback() {

			@Override
			public void onSuccess(JSONObject data) {
				try {
					// If a key is missing, the order id stays empty and payType stays -1, and -1
					// falls to the default branch, so the payment goes to SdkPay.
					String orderId = "";
					int payType = -1;

					if (data.has("orderId")) {
						orderId = data.getString("orderId");
					}
					
					param.setOrderID(orderId);

					if (data.has("payType")) {
						payType = data.getInt("payType");
					}

					// payType 1 and any unlisted value pay through the platform, 2 opens the
					// channel selection screen, and 3 does nothing.
					switch (payType) {
					case 1:
						SdkPay(param);
						break;

					case 2:

                        Intent intent = new Intent(mActivity, AkRechargeSelectActivity.class);
						JSONArray PayChannels = new JSONArray();

						AKLogUtil.d(data.toString());

						if (data.has("payChannel")) {
							PayChannels = data.getJSONArray("payChannel");
						}

						ArrayList<String> payList = new ArrayList<String>();
						for (int i = 0; i < PayChannels.length(); i++) {
							// Each entry must be a string; any other type throws
							// ClassCastException, which the JSONException handler does not catch.
							payList.add(i, (String) PayChannels.get(i));
						}
						// The channel list and the pay parameters are handed to the selection
						// activity through static setters before it starts.
						AkPayChannelList.setServerPayList(payList);
						
						AkRechargeSelectActivity.setAkPayParam(param);

						mActivity.startActivity(intent);
						break;
					case 3:

						break;
					default:
						SdkPay(param);
						break;
					}
				} catch (JSONException e) {
					// A malformed response is only printed, and the game gets no result callback.
					e.printStackTrace();
				}
			}

			@Override
			public void onFaile(String msg) {
				AKLogUtil.e("payOrderId", "创建订单失败：" + msg);
				AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
			}
		});
	}
	
	
	/**
	 * 第三方渠道SDK支付
	 * @param param
	 */
	public void SdkPay(final AkPayParam param){
		AKLogUtil.e("AkPayParam", param.toString());

		// The server order id is used as both the platform order id and the user info.
		String orderId = param.getOrderID();

		Bundle mBundle = new Bundle();
		mBundle.putString("balance", "");
		mBundle.putString("vip", "");
		// These read AkSDKConfig.onEnterRoleInfo, so role data from entering the game must be set
		// before paying.
		mBundle.putString("lv", AkSDKConfig.onEnterRoleInfo.getRoleLevel()+"");
		mBundle.putString("partyName", "");
		mBundle.putString("roleName", AkSDKConfig.onEnterRoleInfo.getRoleName());
		mBundle.putString("roleId",  AkSDKConfig.onEnterRoleInfo.getRoleId());
		mBundle.putString("serverName", AkSDKConfig.onEnterRoleInfo.getServerId());
		
		// The start statistics are recorded before the platform call; the matching payment
		// statistics are recorded only on code 0.
		AKStatistics.getInstance().setPaymentStart(orderId,"mi", "CNY", param.getPrice());
		
		AKStatistics.getInstance().setGamePaymentStart(AkSDKConfig.onEnterRoleInfo, param, orderId, "mi", "CNY", param.getPrice(), 0.00f, param.getProductName(),1);
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(orderId);
		miBuyInfo.setCpUserInfo(orderId);
		// The (int) cast drops any fraction of the price, so 6.9 becomes 6.
		miBuyInfo.setAmount((int) param.getPrice());
		miBuyInfo.setExtraInfo(mBundle);
		AKLogUtil.e("Pay", miBuyInfo.toString());

		try {
			MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo,
					new OnPayProcessListener() {
						@Override
						public void finishPayProcess(int code) {
							AKLogUtil.e("miUniPay", code+"");
							// Code 0 records the payment and reports result 9; -18006 reports
							// nothing; every other code reports result 11.
							switch (code) {
							case 0:
								AKStatistics.getInstance().setPayment(param.getOrderID(), "mi", "CNY", param.getPrice());
								AKStatistics.getInstance().setGamePayment(AkSDKConfig.onEnterRoleInfo, param, param.getOrderID(), "mi", "CNY", param.getPrice(), 0.00f, param.getProductName(),1);
								
								AkSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));
								break;
							case -18004:
								AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
								break;
							case -18006:
								
								break;
							case -18003:
								AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
								break;
							default:
								AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
								break;
							}
						}
					});

		} catch (Exception e) {
			// An exception thrown by miUniPay is only printed, and the game gets no result
			// callback.
			e.printStackTrace();
		}
	}
	
	

	public void openCustomerserviceCenter() {
		// Uses the framework's current activity rather than mActivity, and does nothing when it is
		// null.
		if (AkSDK.getInstance().getActivity() != null) {
			Intent intent = new Intent(AkSDK.getInstance().getActivity(),
					AkCustomerAct.class);
			AkSDK.getInstance().getActivity().startActivity(intent);
		}
	}

	
	/**
	 * 以下是生命周期方法
	 */
	public void CheckUpdateStart() {

	}
	
	public void CheckUpdateFinish() {
		
	}
	
	public void ClickEnterGameButton() {

	}
	
	public void createRole() {
		// The role level is sent as a string and is reported whatever COLLECT is set to.
		mEventManager.checkRoleInfo("ROLE_CREATE", AkSDKConfig.onCreateRoleInfo.getRoleLevel()+"");
	}
		
	public void enterGame() {
		// Entering the game reports a ROLE_UPGRADE event with the entering role's level.
		mEventManager.checkRoleInfo("ROLE_UPGRADE", AkSDKConfig.onEnterRoleInfo.getRoleLevel()+"");
	}
	
	public void roleUpLevel() {

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	public void onStart() {

	}

	public void onPause() {
		
	}

	public void onResume() {
		
	}

	public void onNewIntent(Intent newIntent) {
		
	}

	public void onStop() {
		// CLOSE is sent here when the activity stops and again if the exit dialog ends the app.
		mEventManager.checkEvent("CLOSE");
		
	}

	public void onDestroy() {
		
	}

	public void onRestart() {
		
	}

	/**
	 * Returns true right away; the exit result comes later, and only code 10001 finishes the
	 * activity and ends the process, so any other code keeps the app running.
	 */
	public boolean onBackPressed() {
		MiCommplatform.getInstance().miAppExit(AkSDK.getInstance().getActivity(),
        new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                	mEventManager.checkEvent("CLOSE");
                	AkSDK.getInstance().getActivity().finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
               
            }
        });
		return true;
	}

	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

	}

	public void applicationOnCreate(Context paramContext) {

	}

}
