// Stand-in of the QuickSDK sign-in and billing service, not the real SDK.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String msg, String error);
}
