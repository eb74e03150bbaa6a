package com.xiaomi.analytics;

import android.content.Context;
import android.util.Log;

/*
 * Stand-in for the analytics SDK: each tracked event is logged to android.util.Log (tag Analytics).
 */
public class Analytics {

	public class Tracker {

		private String configKey;

		Tracker(String configKey) {
			this.configKey = configKey;
		}

		public void track(String packageName, Actions action, LogEvent.IdType idType) {
			Log.i("Analytics", configKey + " " + packageName + " " + action + " " + idType);
		}
	}

	private static Analytics instance = new Analytics();

	public static Analytics getInstance(Context context) {
		return instance;
	}

	public Tracker getTracker(String configKey) {
		return new Tracker(configKey);
	}
}
