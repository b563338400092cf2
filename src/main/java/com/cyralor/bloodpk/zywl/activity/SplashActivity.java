/*
 * Splash screen run by the QuickSDK base class on white, which then hands off to GameActivity.
 */
package com.cyralor.bloodpk.zywl.activity;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

/** 启动页面，处理启动界面的业务逻辑*/
public class SplashActivity extends QuickSdkSplashActivity {

	/* 返回启动欢迎页的背景色*/
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	/* 启动欢迎页执行结束后的回调函数*/
	@Override
	public void onSplashStop() {
		startActivity(new Intent(this, GameActivity.class));
		// Removes the splash from the back stack.
		finish();
	}

}
