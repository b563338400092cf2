/*
 * Starts the app the way a device launcher would under Robolectric. It opens the activity declared
 * for MAIN/LAUNCHER, lets the main looper run for one second of simulated time, follows the
 * activity that screen started, and prints whether the login panel, start button and web view are
 * shown. It asserts nothing, so it passes unless a step throws, and log output is routed to
 * stdout.
 */
package com.cyralor.bloodpk.zywl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		// Resolving through the package manager follows whichever activity the manifest marks as
		// launcher, instead of a fixed class.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		Activity activity = show(launcher.activityInfo.name, intent);
		// One second of simulated time lets a delayed hand-off, such as the splash's 1000 ms
		// timer, fire before the next line reads it.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Returns null if the first screen started nothing yet, and the next line then throws.
		intent = shadowOf(activity).getNextStartedActivity();
		activity = show(intent.getComponent().getClassName(), intent);
		TextView login = activity.findViewById(R.id.tv_login);
		System.out.println("登录面板 rl_login: " + shown(activity.findViewById(R.id.rl_login)));
		System.out.println("开始按钮 tv_login: " + login.getText() + " " + shown(login));
		System.out.println("网页 webview_papa: " + shown(activity.findViewById(R.id.webview_papa)));
	}

	private Activity show(String name, Intent intent) throws Exception {
		// setup() drives the activity through create, start and resume, so its views exist when it
		// is returned.
		Activity activity = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		System.out.println("当前界面: " + name);
		return activity;
	}

	private String shown(View view) {
		// INVISIBLE and GONE both give the second label.
		return view.getVisibility() == View.VISIBLE ? "显示" : "隐藏";
	}
}
