package com.xiaomi.gamecenter.sdk.entry;

/*
 * Stand-in for the channel SDK: the app type.
 */
public enum MiAppType {
	online
}
