/*
 * Holds the SDK product credentials and the login-check base URL, which a JVM system property can
 * override.
 */
package com.cyralor.bloodpk.zywl;

public class Constans {
	public static final String PRODUCT_CODE = "YOUR_PRODUCT_CODE";
	public static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";
	public static final String CP_LOGIN_CHECK_URL = System.getProperty("cp.login.check.url", "http://203.0.113.10:88/client");
}
