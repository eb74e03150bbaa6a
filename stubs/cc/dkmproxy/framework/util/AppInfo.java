package cc.dkmproxy.framework.util;

import cc.dkmproxy.openapi.AkSDK;

/*
 * Stand-in for the host framework: the host app's info.
 */
public class AppInfo {

	public static String getAppPackage() {
		return AkSDK.getInstance().getActivity().getPackageName();
	}
}
