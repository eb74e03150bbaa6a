package com.xiaomi.gamecenter.sdk.entry;

/*
 * Stand-in for the channel SDK: the app info given to Init.
 */
public class MiAppInfo {

	private String appId;
	private String appKey;
	private ScreenOrientation orientation;
	private MiAppType appType;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(ScreenOrientation orientation) {
		this.orientation = orientation;
	}

	public void setAppType(MiAppType appType) {
		this.appType = appType;
	}

	@Override
	public String toString() {
		return "MiAppInfo{appId=" + appId + ", appKey=" + appKey + ", orientation=" + orientation + ", appType=" + appType + "}";
	}
}
