// Stand-in of the QuickSDK sign-in and billing service, not the real SDK.
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String orderID, String cpOrderID, String extrasParams);

	void onCancel(String cpOrderID);

	void onFailed(String cpOrderID, String msg, String error);
}
