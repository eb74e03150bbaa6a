package com.xiaomi.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in for the analytics SDK: a custom action and its params.
 */
public class Actions {

	private Map<String, String> params = new LinkedHashMap<String, String>();

	public static Actions newCustomAction() {
		return new Actions();
	}

	public Actions addParam(String name, String value) {
		params.put(name, value);
		return this;
	}

	@Override
	public String toString() {
		return params.toString();
	}
}
