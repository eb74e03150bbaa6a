package cc.dkmproxy.framework;

import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.util.PlatformConfig;

/*
 * Stand-in for the host framework: its global state.
 */
public class AkSDKConfig {

	public static String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
	public static String AK_PARTNERID = PlatformConfig.getInstance().getData("AK_PARTNERID", "");
	public static String AK_CHANNEL_ID = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "");
	public static String sUid = "";
	public static String sAccount = "";
	public static AkRoleParam onEnterRoleInfo;
	public static AkRoleParam onCreateRoleInfo;

	private static AkSDKConfig instance = new AkSDKConfig();
	private boolean isInit = false;
	private boolean isLogin = false;

	public static AkSDKConfig getInstance() {
		return instance;
	}

	public boolean isInit() {
		return isInit;
	}

	public void setIsInit(boolean init) {
		isInit = init;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean login) {
		isLogin = login;
	}
}
