package cc.dkmproxy.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the host framework: turns lenient JSON text such as {msg:'...'} into a JSONObject.
 */
public class StringUtil {

	public static JSONObject toJSON(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			AKLogUtil.e("StringUtil", "toJSON: " + text);
			return new JSONObject();
		}
	}
}
