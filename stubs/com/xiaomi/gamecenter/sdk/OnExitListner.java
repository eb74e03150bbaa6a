package com.xiaomi.gamecenter.sdk;

/*
 * Stand-in for the channel SDK: the exit dialog listener.
 */
public interface OnExitListner {
	void onExit(int code);
}
