/*
 * Application class that only runs the QuickSdkApplication startup by calling its onCreate.
 */
package com.cyralor.bloodpk.zywl;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
