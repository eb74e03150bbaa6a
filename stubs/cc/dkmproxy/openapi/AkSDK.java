package cc.dkmproxy.openapi;

import android.app.Activity;

import org.json.JSONObject;

/*
 * Stand-in for the host framework: the game's Activity and result callback, set by the host.
 */
public class AkSDK {

	public interface ResultCallback {
		void onResult(int code, JSONObject data);
	}

	private static AkSDK instance = new AkSDK();
	private Activity mActivity;
	private ResultCallback mCallback;

	public static AkSDK getInstance() {
		return instance;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public ResultCallback getResultCallback() {
		return mCallback;
	}

	public void setResultCallback(ResultCallback callback) {
		mCallback = callback;
	}
}
