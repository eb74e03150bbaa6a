package cc.dkmproxy.framework.util;

import android.content.Context;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;

import java.util.SortedMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the host framework's server: login verification and order creation, answered on this machine.
 */
public class AKHttpUtil {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);

		void onFaile(String msg);
	}

	// The order answer that the host side sets; no payType in the answer while it is null
	public static Integer payType = null;
	public static JSONArray payChannel = null;
	private static int orderCount = 0;

	public static void authLogin(SortedMap<String, String> param, SuccessCallback callback) {
		String uid = param.get("cp_uid");
		if (param.get("cp_token") == null || param.get("cp_token").isEmpty()) {
			callback.onFaile("cp_token is empty");
			return;
		}
		AkSDKConfig.sUid = uid;
		AkSDKConfig.sAccount = uid;
		try {
			callback.onSuccess(new JSONObject().put("uid", uid).put("account", uid));
		} catch (JSONException e) {
			callback.onFaile(e.getMessage());
		}
	}

	public static void SdkParentOrderId(Context context, AkPayParam param, SuccessCallback callback) {
		if (!(param.getPrice() > 0)) {
			callback.onFaile("price must be above 0: " + param.getPrice());
			return;
		}
		try {
			JSONObject data = new JSONObject().put("orderId", "order" + (++orderCount));
			if (payType != null) {
				data.put("payType", payType.intValue());
			}
			if (payChannel != null) {
				data.put("payChannel", payChannel);
			}
			callback.onSuccess(data);
		} catch (JSONException e) {
			callback.onFaile(e.getMessage());
		}
	}
}
