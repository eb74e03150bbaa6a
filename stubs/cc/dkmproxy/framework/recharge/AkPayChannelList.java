package cc.dkmproxy.framework.recharge;

import java.util.ArrayList;

/*
 * Stand-in for the host framework: the pay channel list from the server.
 */
public class AkPayChannelList {

	private static ArrayList<String> serverPayList = new ArrayList<String>();

	public static ArrayList<String> getServerPayList() {
		return serverPayList;
	}

	public static void setServerPayList(ArrayList<String> list) {
		serverPayList = list;
	}
}
