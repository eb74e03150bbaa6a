package com.xiaomi.analytics;

/*
 * Stand-in for the analytics SDK: the id types of an event.
 */
public class LogEvent {

	public enum IdType {
		TYPE_IMEI
	}
}
