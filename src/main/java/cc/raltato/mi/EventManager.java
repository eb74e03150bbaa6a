/*
 * Sends custom analytics events through a tracker chosen by a configured key, tagging each event
 * with the host app package and an event name. A collect switch fixed at construction gates the
 * login and general events, while role events are sent whether or not it is on.
 */
package cc.raltato.mi;

import android.app.Activity;

import cc.dkmproxy.framework.util.AppInfo;

import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

/**
 * 事件统计类
 */
public class EventManager {

	/**
	 * Becomes true only when the constructor gets exactly the string "true", case-sensitive; any
	 * other value, including null, leaves login and general events off.
	 */
	private boolean COLLECT = false;
	private String CONFIG_KEY = "0";
	private String GAME_SDK_PACKAGE_NAME = "";

	private Analytics analytics;
	
	public EventManager(Activity ac,String collect,String key,String packageName){
		this.analytics = Analytics.getInstance(ac);
		if ("true".equals(collect)) {
			COLLECT = true;
		} else {
			COLLECT = false;
		}
		CONFIG_KEY = key;
		GAME_SDK_PACKAGE_NAME = packageName;
	}

	
	public void checkLoginEvent(String type,String is_success){
		if(!COLLECT)
			return;
		// Each call fetches the tracker for CONFIG_KEY and tracks the action under
		// GAME_SDK_PACKAGE_NAME, using the IMEI id type.
		analytics.getTracker(CONFIG_KEY).track(GAME_SDK_PACKAGE_NAME,
				Actions.newCustomAction()
						.addParam("package_name", AppInfo.getAppPackage())
						.addParam("event", type)
						.addParam("account_type", "mid")	// 用户类型
						.addParam("is_success", is_success), LogEvent.IdType.TYPE_IMEI);
	}
	
	public void checkEvent(String type){
		if(!COLLECT)
			return;
		analytics.getTracker(CONFIG_KEY).track(GAME_SDK_PACKAGE_NAME,
				Actions.newCustomAction()
						.addParam("package_name", AppInfo.getAppPackage())
						.addParam("event", type),
						LogEvent.IdType.TYPE_IMEI);
	}
	
	// 用户角色信息上报，不受COLLECT开关控制
	public void checkRoleInfo(String type,String level){
		analytics.getTracker(CONFIG_KEY).track(GAME_SDK_PACKAGE_NAME,
				Actions.newCustomAction()
						.addParam("package_name", AppInfo.getAppPackage())
						.addParam("event", type)
						.addParam("level", level),
						LogEvent.IdType.TYPE_IMEI);
	}

}
