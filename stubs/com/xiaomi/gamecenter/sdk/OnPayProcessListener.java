package com.xiaomi.gamecenter.sdk;

/*
 * Stand-in for the channel SDK: the pay listener.
 */
public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
