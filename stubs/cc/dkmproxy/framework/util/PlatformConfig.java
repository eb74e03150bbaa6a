package cc.dkmproxy.framework.util;

/*
 * Stand-in for the host framework: the channel settings, read here from Java system properties (-DappId=...).
 */
public class PlatformConfig {

	private static PlatformConfig instance = new PlatformConfig();

	public static PlatformConfig getInstance() {
		return instance;
	}

	public String getData(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}
}
