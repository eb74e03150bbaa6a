package cc.dkmproxy.framework.plugin;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.util.AKLogUtil;

/*
 * Stand-in for the host framework's statistics: each report is logged.
 */
public class AKStatistics {

	private static final String TAG = "AKStatistics";
	private static AKStatistics instance = new AKStatistics();

	public static AKStatistics getInstance() {
		return instance;
	}

	public void setPaymentStart(String orderId, String channel, String currency, float price) {
		AKLogUtil.e(TAG, "paymentStart " + orderId + " " + channel + " " + currency + " " + price);
	}

	public void setGamePaymentStart(AkRoleParam role, AkPayParam param, String orderId, String channel,
			String currency, float price, float virtual, String productName, int count) {
		AKLogUtil.e(TAG, "gamePaymentStart " + role.getRoleId() + " " + orderId + " " + price + " " + productName + " x" + count);
	}

	public void setPayment(String orderId, String channel, String currency, float price) {
		AKLogUtil.e(TAG, "payment " + orderId + " " + channel + " " + currency + " " + price);
	}

	public void setGamePayment(AkRoleParam role, AkPayParam param, String orderId, String channel,
			String currency, float price, float virtual, String productName, int count) {
		AKLogUtil.e(TAG, "gamePayment " + role.getRoleId() + " " + orderId + " " + price + " " + productName + " x" + count);
	}
}
