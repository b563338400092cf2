/*
 * Tests GameActivity end to end against the QuickSDK classes under stubs. The tests cover the
 * splash hand-off, the login panel, guest login loading the game URL, pay and role calls made from
 * the page through the "app" JavaScript interface, the logout and exit confirmations, and account
 * switching. Each test follows one pattern: act, pump the main looper, then check views, WebView
 * shadow state or the last log line under a tag. start() must come first, because GameActivity is
 * only built from the intent the splash starts.
 */
package com.cyralor.bloodpk.zywl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Builds the splash, advances the looper one second so its delayed stop runs and the splash
	 * finishes, then builds GameActivity from the intent the splash started. The controller is
	 * returned so a test can destroy the activity later.
	 */
	private ActivityController<GameActivity> start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		Intent intent = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	private String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Gives "" when nothing was logged under the tag, so assertions compare against an empty
		// string instead of failing on an empty list.
		return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
	}

	private void waitWhile(BooleanSupplier busy) throws Exception {
		// Polls at most 500 times at 10 ms each, about five seconds, and pumps the looper on each
		// pass. On timeout it returns without failing, so callers must assert afterwards.
		for (int i = 0; i < 500 && busy.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	private void login(GameActivity game) throws Exception {
		game.tv_login.performClick();
		// Login counts as done once rl_login stops being VISIBLE.
		waitWhile(() -> game.rl_login.getVisibility() == View.VISIBLE);
	}

	/**
	 * Calls a method on the object registered as JavaScript interface "app", as the page would.
	 * Every argument is a String, so the method is looked up with that many String parameters; for
	 * example, page(game, "setData", "chat", "{...}") finds setData(String, String).
	 */
	private void page(GameActivity game, String name, String... args) throws Exception {
		Object app = shadowOf(game.webView).getJavascriptInterface("app");
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		Method method = app.getClass().getMethod(name, types);
		// Lets the call through even when the interface's own class is not public.
		method.setAccessible(true);
		method.invoke(app, (Object[]) args);
	}

	private void assertLogged(String... parts) {
		// Reads only the latest QuickSDK log line, so each call must directly follow the action it
		// checks. The whole line becomes the failure message.
		String log = lastLog("QuickSDK");
		for (String part : parts) {
			assertTrue(log, log.contains(part));
		}
	}

	private void answer(String message, int button) {
		// Checks the newest alert's message, clicks the chosen button, then pumps the looper so
		// the click handler runs before the next assertion.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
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

	@Test
	public void loginOpensGamePage() throws Exception {
		GameActivity game = start().get();
		login(game);
		UserInfo user = User.getInstance().getUserInfo();
		// User.login draws a fresh uid and token on every call, so the expected URL is rebuilt
		// from the current UserInfo. Both values are URL-encoded because the Base64 token can hold
		// '+', '/' or '='. product_code and channel_code are expected to be empty.
		assertEquals("http://127.0.0.1:88/client?uid=" + URLEncoder.encode(user.getUID(), "utf-8")
				+ "&token=" + URLEncoder.encode(user.getToken(), "utf-8") + "&product_code=&channel_code=",
				shadowOf(game.webView).getLastLoadedUrl());
		assertEquals(View.GONE, game.rl_login.getVisibility());
		assertEquals(View.VISIBLE, game.webView.getVisibility());
		assertTrue(game.webView.getSettings().getJavaScriptEnabled());
		WebViewClient client = shadowOf(game.webView).getWebViewClient();
		// true together with the new URL being loaded means the client keeps navigation inside the
		// same WebView.
		assertTrue(client.shouldOverrideUrlLoading(game.webView, "http://127.0.0.1:88/next"));
		assertEquals("http://127.0.0.1:88/next", shadowOf(game.webView).getLastLoadedUrl());
		final boolean[] cancelled = { false };
		// This handler only records cancel(). The client must call it for any SSL error, and here
		// the error object is null.
		client.onReceivedSslError(game.webView, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void pagePaysUnpaid() throws Exception {
		GameActivity game = start().get();
		login(game);
		// Relaxed JSON with single quotes and unquoted keys, as a page might send it. The shown
		// Payment.pay logs the order and role through Gson and then reports failure.
		page(game, "pay", "{cpOrderID:'c1',goodsName:'gem',count:60,amount:6.5,goodsID:'g1',extrasParams:'x',"
				+ "serverID:'s1',serverName:'S1',gameRoleName:'r',gameRoleID:'r1',gameUserLevel:'9',vipLevel:'2',"
				+ "gameBalance:'50',partyName:'p'}");
		// The order keys appear in OrderInfo field order and the role keys in GameRoleInfo order.
		// Gson leaves out null fields, so role fields the page did not send are absent.
		assertLogged("{\"cpOrderID\":\"c1\",\"goodsName\":\"gem\",\"count\":60,\"amount\":6.5,\"goodsID\":\"g1\","
				+ "\"extrasParams\":\"x\"}", "{\"serverID\":\"s1\",\"serverName\":\"S1\",\"gameRoleName\":\"r\","
				+ "\"gameRoleID\":\"r1\",\"gameUserLevel\":\"9\",\"vipLevel\":\"2\",\"gameBalance\":\"50\",\"partyName\":\"p\"}");
		// Payment.pay always calls onFailed, so the activity's last log is its failure text.
		assertEquals("支付失败", lastLog("GameActivity"));
	}

	@Test
	public void pageReportsRole() throws Exception {
		GameActivity game = start().get();
		login(game);
		// Each of these three events must forward the role to the SDK, renaming gameRoleBalance
		// and gameRoleLevel to gameBalance and gameUserLevel.
		for (String event : new String[] { "createRole", "levelup", "enterServer" }) {
			// Clearing the log each round means the assertions see only this event's output.
			ShadowLog.clear();
			page(game, "setData", event, "{serverID:'s1',gameRoleName:'r',gameRoleBalance:'50',"
					+ "gameRoleLevel:'9',roleCreateTime:'1700',profession:'mage',friendlist:'f'}");
			assertLogged("\"serverID\":\"s1\"", "\"gameRoleName\":\"r\"", "\"gameBalance\":\"50\"",
					"\"gameUserLevel\":\"9\"", "\"roleCreateTime\":\"1700\"", "\"profession\":\"mage\"",
					"\"friendlist\":\"f\"");
		}
		ShadowLog.clear();
		// Any other event name, such as chat, must not reach the SDK, so no QuickSDK line is
		// logged.
		page(game, "setData", "chat", "{serverID:'s1'}");
		assertEquals("", lastLog("QuickSDK"));
	}

	@Test
	public void logoutThenLoginAgain() throws Exception {
		GameActivity game = start().get();
		login(game);
		// Saved to show that the second login loads a different URL, since each login gets a new
		// random token.
		String url = shadowOf(game.webView).getLastLoadedUrl();
		game.logout();
		// The negative button keeps the session, so the web view stays visible.
		answer("是否退出账号?", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, game.webView.getVisibility());
		game.logout();
		answer("是否退出账号?", AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, game.rl_login.getVisibility());
		assertEquals(View.GONE, game.webView.getVisibility());
		// On confirmed logout the page is blanked by loading empty data as well as hidden.
		assertEquals("", shadowOf(game.webView).getLastLoadDataWithBaseURL().data);
		login(game);
		assertEquals(View.VISIBLE, game.webView.getVisibility());
		assertNotEquals(url, shadowOf(game.webView).getLastLoadedUrl());
	}

	@Test
	public void backAsksBeforeExit() {
		ActivityController<GameActivity> controller = start();
		GameActivity game = controller.get();
		// Back opens the exit confirmation instead of finishing at once.
		game.onBackPressed();
		answer("是否退出游戏?", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		game.onBackPressed();
		answer("是否退出游戏?", AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		// After destroy the activity must have cleared its webView field.
		controller.destroy();
		assertNull(game.webView);
	}

	@Test
	public void switchAccountOpensNewAccount() throws Exception {
		GameActivity game = start().get();
		login(game);
		game.switchAccount();
		UserInfo user = new UserInfo("guest2", "t2");
		// The test plays the SDK's part by invoking the stored switch notifier directly with the
		// fixed user guest2/t2.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user);
		assertTrue(lastLog("GameActivity").endsWith(user.toString()));
		String url = "http://127.0.0.1:88/client?uid=guest2&token=t2&product_code=&channel_code=";
		// Waits up to about five seconds for the new load to appear. guest2 and t2 are unchanged
		// by URL encoding, so the expected URL can be written literally.
		waitWhile(() -> !url.equals(shadowOf(game.webView).getLastLoadedUrl()));
		assertEquals(url, shadowOf(game.webView).getLastLoadedUrl());
	}
}
