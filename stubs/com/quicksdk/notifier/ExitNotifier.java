// Stand-in of the QuickSDK sign-in and billing service, not the real SDK.
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String msg, String error);
}
