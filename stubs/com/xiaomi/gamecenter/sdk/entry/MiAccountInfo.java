package com.xiaomi.gamecenter.sdk.entry;

/*
 * Stand-in for the channel SDK: the signed-in account.
 */
public class MiAccountInfo {

	private String uid;
	private String sessionId;

	public MiAccountInfo(String uid, String sessionId) {
		this.uid = uid;
		this.sessionId = sessionId;
	}

	public String getUid() {
		return uid;
	}

	public String getSessionId() {
		return sessionId;
	}
}
