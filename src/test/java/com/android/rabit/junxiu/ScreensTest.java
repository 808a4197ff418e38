/*
 * Robolectric tests of the screens a logged-in user reaches: home, MyInfo with its rows, the web
 * page screen, the call dialog, the update check on each network state and logout. A saved phone
 * and code are loaded before every test. Started activities are read back from Robolectric's
 * queue, and dialogs and toasts from its shadows.
 */
package com.android.rabit.junxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.rabit.junxiu.utils.SharePreferenceUtils;

import cn.jpush.android.api.JPushInterface;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static final String PHONE = "13800000000";

	@Before
	public void startWithSavedPhone() {
		// Saving phone and code and running the application's onCreate again loads them into
		// BaseApplication, so each screen opens as a logged-in user.
		SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).writeConfig("phone", PHONE);
		SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).writeConfig("code", "1111");
		RuntimeEnvironment.getApplication().onCreate();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next start
		// or null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void homeLeftButtonOpensMyInfo() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.left_btn).performClick();
		assertEquals(MyInfo.class.getName(), started(main));
	}

	@Test
	public void myInfoShowsPhoneAndRowsOpenWebPages() throws Exception {
		MyInfo info = Robolectric.buildActivity(MyInfo.class).setup().get();
		assertEquals(PHONE, ((TextView) info.findViewById(R.id.txt_phone)).getText().toString());
		// Rows and expected titles are matched by index.
		int[] rows = { R.id.layout_xingcheng, R.id.layout_notice, R.id.layout_about, R.id.layout_faq, R.id.layout_xieyi };
		String[] titles = { "我的行程", "消息中心", "关于我们", "常见FAQ", "用户协议" };
		for (int i = 0; i < rows.length; i++) {
			info.findViewById(rows[i]).performClick();
			// Taken once per click, so each row's intent is checked on its own.
			Intent next = shadowOf(info).getNextStartedActivity();
			assertEquals(MyWebView.class.getName(), next.getComponent().getClassName());
			assertEquals(titles[i], next.getStringExtra("title"));
			assertTrue(next.getStringExtra("url").length() > 0);
			if (rows[i] == R.id.layout_xingcheng) {
				// The trips page URL carries the saved phone and type=1.
				assertTrue(next.getStringExtra("url").endsWith("xingcheng.html?phone=" + PHONE + "&type=1"));
			}
			if (rows[i] == R.id.layout_about) {
				assertEquals("file:///android_asset/about.html", next.getStringExtra("url"));
			}
		}
		// The about page must exist among the assets and must not be empty.
		InputStream about = info.getAssets().open("about.html");
		assertTrue(about.read() != -1);
		about.close();
	}

	@Test
	public void webViewShowsTitleLoadsAndGoesBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebView.class)
				.putExtra("title", "关于我们").putExtra("url", "file:///android_asset/about.html");
		MyWebView web = Robolectric.buildActivity(MyWebView.class, intent).setup().get();
		assertEquals("关于我们", ((TextView) web.findViewById(R.id.title)).getText().toString());
		WebView view = web.findViewById(R.id.mywebview);
		ShadowWebView shadow = shadowOf(view);
		assertEquals("file:///android_asset/about.html", shadow.getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());

		WebViewClient client = shadow.getWebViewClient();
		View progress = web.findViewById(R.id.progress_layout);
		// The client's page callbacks are called directly to check that the progress bar follows
		// page loading.
		client.onPageStarted(view, "file:///android_asset/about.html", null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(view, "file:///android_asset/about.html");
		assertEquals(View.GONE, progress.getVisibility());
		final boolean[] cancelled = { false };
		// A stub handler records cancel; the screen is expected to cancel the load on an SSL error
		// rather than proceed.
		client.onReceivedSslError(view, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);

		// With history, both the left button and the back key go back inside the page instead of
		// closing, giving two goBack calls; onKeyDown returning true means the key was consumed.
		shadow.setCanGoBack(true);
		web.findViewById(R.id.left_btn).performClick();
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(2, shadow.getGoBackInvocations());
		assertFalse(web.isFinishing());
		// Without history, the left button closes the screen.
		shadow.setCanGoBack(false);
		web.findViewById(R.id.left_btn).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void callDialogDialsOrCloses() {
		MyInfo info = Robolectric.buildActivity(MyInfo.class).setup().get();
		info.findViewById(R.id.layout_call).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("提示", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
		assertEquals("立即拨打客服电话？", ((TextView) dialog.findViewById(R.id.custom_dialog_detial)).getText().toString());
		// The dialog is 80% of the screen width, cut to whole pixels; e.g. 1080 gives 864.
		assertEquals((int) (BaseApplication.ScreenWidth * 0.8), dialog.getWindow().getAttributes().width);
		dialog.findViewById(R.id.btn_ok).performClick();
		Intent dial = shadowOf(info).getNextStartedActivity();
		// OK opens the dialer with the service number rather than placing the call, then closes
		// the dialog.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getData().toString());
		assertFalse(dialog.isShowing());

		info.findViewById(R.id.layout_call).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog; no activity is started.
		dialog.findViewById(R.id.btn_cancle).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	/**
	 * null means no active network; otherwise a connected network of the given type.
	 */
	private static void network(Integer type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void updateCheckAnswersEachStatus() {
		MyInfo info = Robolectric.buildActivity(MyInfo.class).setup().get();
		try {
			network(ConnectivityManager.TYPE_WIFI);
			// With this property set to 2, the test expects an update dialog whose message
			// contains 2.
			System.setProperty("umeng.update.versionCode", "2");
			info.findViewById(R.id.layout_update).performClick();
			idle();
			AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(update.isShowing());
			assertTrue(shadowOf(update).getMessage().toString().contains("2"));
		} finally {
			// Cleared in finally so later checks and later tests see no update even if an
			// assertion above fails.
			System.clearProperty("umeng.update.versionCode");
		}
		info.findViewById(R.id.layout_update).performClick();
		idle();
		// Without the property, the version name 1.0 is shown along with the up-to-date toast.
		assertEquals("1.0", ((TextView) info.findViewById(R.id.txt_version)).getText().toString());
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		network(ConnectivityManager.TYPE_MOBILE);
		info.findViewById(R.id.layout_update).performClick();
		idle();
		// On mobile data the check stops and asks for wifi.
		assertEquals("没有wifi连接， 只在wifi下更新", ShadowToast.getTextOfLatestToast());

		network(null);
		info.findViewById(R.id.layout_update).performClick();
		idle();
		// With no network at all, the check reports a timeout.
		assertEquals("超时,请重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOutClearsPhoneResetsAliasAndOpensLogin() {
		MyInfo info = Robolectric.buildActivity(MyInfo.class).setup().get();
		info.findViewById(R.id.button_submit).performClick();
		idle();
		assertEquals("", BaseApplication.phoneNum);
		assertEquals("", BaseApplication.code);
		SharePreferenceUtils prefs = SharePreferenceUtils.getInstance(info);
		// A null default still reads back as empty, so logout stores empty strings rather than
		// removing the keys.
		assertEquals("", prefs.readConfig("phone", null));
		assertEquals("", prefs.readConfig("code", null));
		assertEquals("", JPushInterface.getAlias());
		assertEquals(Login.class.getName(), started(info));
		assertTrue(info.isFinishing());
	}
}
