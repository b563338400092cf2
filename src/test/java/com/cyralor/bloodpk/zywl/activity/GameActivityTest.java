package com.cyralor.bloodpk.zywl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private ActivityController<GameActivity> start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		Intent intent = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	private String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void startShowsLoginPanel() {
		GameActivity game = start().get();
		assertEquals(View.VISIBLE, game.rl_login.getVisibility());
		assertEquals(View.VISIBLE, game.tv_login.getVisibility());
		assertEquals("开始游戏", game.tv_login.getText().toString());
		assertEquals(View.GONE, game.webView.getVisibility());
		assertEquals("初始化成功", lastLog("GameActivity"));
	}
}
