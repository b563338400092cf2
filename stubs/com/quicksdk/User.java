// Stand-in of the QuickSDK sign-in and billing service, not the real SDK.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.security.SecureRandom;
import java.util.Base64;

public class User {
	private static final User INSTANCE = new User();

	private final SecureRandom random = new SecureRandom();

	private UserInfo userInfo;

	public static User getInstance() {
		return INSTANCE;
	}

	/**
	 * Signs in a random guest with no UI, unlike the real SDK's channel login screen.
	 */
	public void login(Activity activity) {
		byte[] token = new byte[18];
		random.nextBytes(token);
		userInfo = new UserInfo("guest" + random.nextInt(1000000),
				Base64.getEncoder().encodeToString(token));
		Log.i("QuickSDK", "游客登录:" + userInfo);
		QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void logout(Activity activity) {
		userInfo = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo,
			boolean isCreateRole) {
		Log.i("QuickSDK", "角色信息:" + new Gson().toJson(roleInfo));
	}
}
