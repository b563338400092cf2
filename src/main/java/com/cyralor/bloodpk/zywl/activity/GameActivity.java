/*
 * Hosts a web game in a WebView that sits behind a login panel, and drives the QuickSDK lifecycle
 * around it. onCreate registers the SDK notifiers before init so that every SDK result finds a
 * listener. Tapping login calls User.login, and the login notifier passes the UserInfo to
 * LoginCheck, which builds a query URL off the UI thread and opens it in the WebView on the UI
 * thread. The page calls back through the app JavaScript bridge to pay and to report role data,
 * which Gson parses into QuickSDK entities. Logout, exit and back press go through either the
 * SDK's dialog or a local AlertDialog.
 */
package com.cyralor.bloodpk.zywl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyralor.bloodpk.zywl.Constans;
import com.cyralor.bloodpk.zywl.GameInterface;
import com.cyralor.bloodpk.zywl.R;
import com.cyralor.bloodpk.zywl.bean.PayBean;
import com.cyralor.bloodpk.zywl.bean.RoleInfo;
import com.google.gson.Gson;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GameActivity extends BaseActivity implements GameInterface {

	private static final String TAG = "GameActivity";

	/**
	 * Assigned in initView and login, and set to null by webViewDestory; it is shown only while
	 * rl_login is hidden.
	 */
	WebView webView;

	TextView tv_login;

	/**
	 * Login panel whose visibility is always set opposite to the WebView's.
	 */
	RelativeLayout rl_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Notifiers are registered before initSDK so that the init result and later login
		// callbacks reach them; initView then wires the login button to login().
		initListerer();
		initSDK();
		initView(savedInstanceState);
	}

	protected void initView(Bundle savedInstanceState) {
		rl_login = findViewById(R.id.rl_login);
		webView = findViewById(R.id.webview_papa);
		tv_login = findViewById(R.id.tv_login);
		// Start on the login panel with the game hidden until LoginCheck swaps them.
		rl_login.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		tv_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}

		});

	}

	/**
	 * Registers the QuickSDK callbacks; only login success, logout success and exit success change
	 * state, while failure and cancel paths only log.
	 */
	public void initListerer() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.e(TAG, "初始化成功");

			}

			@Override
			public void onFailed(String msg, String error) {
				Log.e(TAG, "初始化失败");
			}
		});

		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.e(TAG, "登录成功，获取到用户信息userInfo");
				// Hands the SDK user to LoginCheck, which builds the game URL and reveals the
				// WebView.
				LoginCheck(userInfo);
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "登录取消");
			}

			@Override
			public void onFailed(String msg, String error) {
				Log.e(TAG, "登录失败");
			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.e(TAG, "注销成功");
				// Back to the login panel after the SDK confirms logout.
				rl_login.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}

			@Override
			public void onFailed(String msg, String error) {
				Log.e(TAG, "注销失败，不做处理");
			}
		});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				Log.e(TAG, "退出成功，游戏在此做自身的退出逻辑处理");
				// Closing the activity is the game's own exit step once the SDK reports success.
				finish();
			}

			@Override
			public void onFailed(String msg, String error) {
				Log.e(TAG, "退出失败，不做处理");
			}
		});

		// 设置支付回调接口
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String orderID, String cpOrderID,
					String extrasParams) {
				Log.e(TAG, "支付成功:" + "quick订单号:" + orderID + "游戏订单号:"
						+ cpOrderID);
			}

			@Override
			public void onCancel(String cpOrderID) {
				Log.e(TAG, "支付取消");
			}

			@Override
			public void onFailed(String cpOrderID, String msg, String error) {
				Log.e(TAG, "支付失败");
			}
		});
	}

	@Override
	public void initSDK() {
		// Credentials come from Constans; the outcome is reported to the InitNotifier set in
		// initListerer.
		Sdk.getInstance().init(this, Constans.PRODUCT_CODE, Constans.PRODUCT_KEY);
	}

	@Override
	public void login() {
		// Resets to the login panel before opening the SDK login UI; the result is delivered to
		// the LoginNotifier.
		webView = findViewById(R.id.webview_papa);
		tv_login = findViewById(R.id.tv_login);
		rl_login.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		User.getInstance().login(this);
	}

	public void LoginCheck(final UserInfo userInfo) {
		// The URL is built on a background thread, and the view switch is posted back with
		// runOnUiThread, because views and the WebView must be touched on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				StringBuilder mStringBuilder = new StringBuilder();
				// For uid 42 and token a b, the query starts ?uid=42&token=a+b, since URLEncoder
				// encodes a space as a plus.
				mStringBuilder.append("?uid=");
				try {
					mStringBuilder.append(URLEncoder.encode(userInfo.getUID(),
							"utf-8"));
					mStringBuilder.append("&token=");
					mStringBuilder.append(URLEncoder.encode(
							userInfo.getToken(), "utf-8"));
					mStringBuilder.append("&product_code=");
					mStringBuilder.append(URLEncoder.encode("", "utf-8"));
					mStringBuilder.append("&channel_code=");
					mStringBuilder.append(URLEncoder.encode("", "utf-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				// The query is appended directly, so the base URL must not already contain a
				// question mark.
				final String url = Constans.CP_LOGIN_CHECK_URL
						+ mStringBuilder.toString();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						rl_login.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
						openUrl(url);
					}
				});
			}
		}).start();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void openUrl(String url) {
		// Configures the WebView for a JavaScript page, loads the URL, then installs the client
		// and the app bridge; a later setting overrides an earlier one, so zoom ends up enabled.
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		Log.e(TAG, "url:" + url);
		webView.loadUrl(url);
		webView.setWebViewClient(getWebClient());
		// Exposes JsInterface to page scripts as window.app, through which the page calls pay,
		// setRoleData and setData.
		webView.addJavascriptInterface(new JsInterface(this), "app");
		webView.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		// The loading drawable replaces the transparent colour set just above and shows behind the
		// page.
		webView.setBackgroundResource(R.drawable.loading);
	}

	private WebViewClient getWebClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);// 重新加载页面
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap facIcon) {
				super.onPageStarted(view, url, facIcon);
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling rejects pages with certificate errors, so such a load stops instead
				// of proceeding.
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		};
	}

	@Override
	public void onDestroy() {
		// The WebView is torn down before super.onDestroy runs.
		webViewDestory();
		super.onDestroy();
	}

	private void webViewDestory() {
		if (webView != null) {
			// Blanks the page and clears history, then detaches the view from its parent before
			// destroy, since WebView.destroy expects the view to be out of the view tree.
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			// Clearing the field makes the null check above skip any repeat call.
			webView = null;
		}
	}

	@Override
	public void logout() {
		// When the SDK shows its own exit dialog, log out at once; otherwise ask first. Both paths
		// return to the login panel and load a blank page, so the previous session's page is
		// unloaded.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			rl_login.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			User.getInstance().logout(this);
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("退出")
					.setMessage("是否退出账号?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									User.getInstance().logout(GameActivity.this);
									rl_login.setVisibility(View.VISIBLE);
									webView.setVisibility(View.GONE);
									webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
								}
							}).setNegativeButton("取消", null).show();

		}
	}

	@Override
	public void exit() {
		// Follows the same split as logout; finish happens only in the ExitNotifier once the SDK
		// reports exit success.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(this);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("退出").setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Sdk.getInstance().exit(GameActivity.this);
						}
					}).setNegativeButton("取消", null).show();
		}
	}

	@SuppressLint("JavascriptInterface")
	private class JsInterface {
		private Context mContext;

		public JsInterface(Context context) {
			mContext = context;
		}

		@JavascriptInterface
		public void pay(String str) {
			toPay(str);
		}

		@JavascriptInterface
		public void setRoleData(String str) {
		}

		@JavascriptInterface
		public void setData(String name, String result) {
			setRData(name, result);
		}
	}

	@Override
	public void toPay(String result) {
		// Gson fills PayBean only from JSON keys that match its fields, and unmatched fields keep
		// their defaults before being copied into the SDK role and order entities.
		Gson gson = new Gson();
		PayBean payResult = gson.fromJson(result, PayBean.class);

		Log.e(TAG, "payResult=====" + result);

		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(payResult.getServerID());
		gameRoleInfo.setServerName(payResult.getServerName());
		gameRoleInfo.setGameRoleName(payResult.getGameRoleName());
		gameRoleInfo.setGameRoleID(payResult.getGameRoleID());
		gameRoleInfo.setGameUserLevel(payResult.getGameUserLevel());
		gameRoleInfo.setVipLevel(payResult.getVipLevel());
		gameRoleInfo.setGameBalance(payResult.getGameBalance());
		gameRoleInfo.setPartyName(payResult.getPartyName());

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(payResult.getCpOrderID());
		orderInfo.setGoodsName(payResult.getGoodsName());
		orderInfo.setCount(payResult.getCount());
		orderInfo.setAmount(payResult.getAmount());
		orderInfo.setGoodsID(payResult.getGoodsID());
		orderInfo.setExtrasParams(payResult.getExtrasParams());
		// The result arrives at the PayNotifier registered in initListerer, which logs the quick
		// order ID and the cpOrderID.
		Payment.getInstance().pay(this, orderInfo, gameRoleInfo);
	}

	@Override
	public void setRData(String name, String result) {

		Log.e(TAG, "setRData=====" + result);

		Gson gson = new Gson();
		RoleInfo jsonBean = gson.fromJson(result, RoleInfo.class);
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(jsonBean.getServerID());
		roleInfo.setServerName(jsonBean.getServerName());
		roleInfo.setGameRoleName(jsonBean.getGameRoleName());
		roleInfo.setGameRoleID(jsonBean.getGameRoleID());
		roleInfo.setGameBalance(jsonBean.getGameRoleBalance());
		roleInfo.setVipLevel(jsonBean.getVipLevel());
		roleInfo.setGameUserLevel(jsonBean.getGameRoleLevel());
		roleInfo.setPartyName(jsonBean.getPartyName());
		roleInfo.setRoleCreateTime(jsonBean.getRoleCreateTime());

		roleInfo.setPartyId(jsonBean.getPartyId());
		roleInfo.setGameRoleGender(jsonBean.getGameRoleGender());
		roleInfo.setGameRolePower(jsonBean.getGameRolePower());
		roleInfo.setPartyRoleId(jsonBean.getPartyRoleId());
		roleInfo.setPartyRoleName(jsonBean.getPartyRoleName());
		roleInfo.setProfessionId(jsonBean.getProfessionId());
		roleInfo.setProfession(jsonBean.getProfession());
		roleInfo.setFriendlist(jsonBean.getFriendlist());

		// createRole reports with the flag true, levelup and enterServer with false; any other
		// name builds the role object but reports nothing.
		if ("createRole".equals(name)) {

			User.getInstance().setGameRoleInfo(this, roleInfo, true);
		} else if ("levelup".equals(name)
				|| "enterServer".equals(name)) {
			User.getInstance().setGameRoleInfo(this, roleInfo, false);
		}
	}

	@Override
	public void switchAccount() {
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.e(TAG, "切换账号成功的回调，返回新账号的userInfo" + userInfo.toString());
				LoginCheck(userInfo);
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "切换账号取消");
			}

			@Override
			public void onFailed(String msg, String error) {
				Log.e(TAG, "切换账号失败");
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back press never leaves directly; exit lets the SDK or a confirm dialog decide.
		exit();
	}

}
