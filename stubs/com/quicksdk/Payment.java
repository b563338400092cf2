// Stand-in of the QuickSDK sign-in and billing service, not the real SDK.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment INSTANCE = new Payment();

	public static Payment getInstance() {
		return INSTANCE;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Gson gson = new Gson();
		Log.i("QuickSDK", "支付订单:" + gson.toJson(orderInfo) + " 角色:"
				+ gson.toJson(roleInfo));
		// Always fails at once, unlike the real SDK's payment flow.
		QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(),
				"未支付", "stand-in");
	}
}
