package com.xiaomi.gamecenter.sdk.entry;

/*
 * Stand-in for the channel SDK: the screen orientation.
 */
public enum ScreenOrientation {
	horizontal, vertical
}
