// Stand-in of the QuickSDK sign-in and billing service, not the real SDK.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Sdk {
	private static final Sdk INSTANCE = new Sdk();

	public static Sdk getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, String productCode, String productKey) {
		Log.i("QuickSDK", "初始化:" + productCode);
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
