/*
 * Robolectric tests of the login screen against a local stub server. Each test points
 * URLUtils.HOST at the stub, fills the phone field, presses submit and waits for the asynchronous
 * answer by idling the main looper. It then checks the toast, progress bar, saved preferences,
 * BaseApplication fields, push alias and next started activity. Further tests cover auto-login
 * from a saved phone, the code button's countdown and the request headers that HttpsUtils sets.
 */
package com.android.rabit.junxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.rabit.junxiu.http.HttpsUtils;
import com.android.rabit.junxiu.http.URLUtils;
import com.android.rabit.junxiu.utils.SharePreferenceUtils;
import com.garvimex.mobile.lib.http.RequestParams;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CarHireServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Captured when the test instance is built, before setUp changes HOST, so tearDown can restore
	 * it.
	 */
	private final String host = URLUtils.HOST;
	private CarHireServer server;
	private Login login;

	@Before
	public void setUp() throws Exception {
		// port() gives the port the stub actually listens on, which goes into the base URL below.
		server = new CarHireServer(0);
		URLUtils.HOST = "http://127.0.0.1:" + server.port() + "/index.php?";
		// setup() runs create, start and resume, so the screen is ready for clicks.
		login = Robolectric.buildActivity(Login.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		URLUtils.HOST = host;
	}

	/** Idles the main looper until the server's answer has been handled, at most 10 seconds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("no answer in time", System.currentTimeMillis() < end);
			Thread.sleep(10);
			// Network callbacks are posted to the main looper, which Robolectric holds until it is
			// idled, so without this the answer would never be handled.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void submit(String phone) {
		((EditText) login.findViewById(R.id.edit_phone).findViewById(R.id.edit_content)).setText(phone);
		login.findViewById(R.id.button_submit).performClick();
	}

	private String saved(String key) {
		return SharePreferenceUtils.getInstance(login).readConfig(key, "");
	}

	@Test
	public void emptyPhoneIsToastedAndNothingIsSent() {
		submit("");
		assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
		// The empty check runs before any request reaches the server.
		assertEquals(0, server.requests());
	}

	@Test
	public void goodPhoneIsRegisteredSavedAndOpensMain() throws Exception {
		// Checks the real base URL captured before setUp redirected it.
		assertTrue("the real server is reached over https", host.startsWith("https://"));
		submit("13800000000");
		final View progress = login.findViewById(R.id.progress_layout);
		// The bar is already showing because the answer arrives later on a worker thread.
		assertEquals(View.VISIBLE, progress.getVisibility());
		// Login finishes itself once the success answer has been handled.
		waitFor(() -> login.isFinishing());

		Map<String, String> client = server.client("13800000000");
		assertEquals("1", client.get("type"));
		assertEquals("13800000000", client.get("device_token"));
		assertEquals("13800000000", BaseApplication.phoneNum);
		assertEquals("1111", BaseApplication.code);
		assertEquals("13800000000", saved("phone"));
		assertEquals("1111", saved("code"));
		// Lets queued main-thread work, such as the alias request, run before the alias is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("13800000000", JPushInterface.getAlias());
		assertTrue(ShadowLog.getLogsForTag(BaseApplication.TAG).stream()
				.anyMatch(log -> log.msg.equals("Set tag and alias success")));
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void refusedPhoneHidesProgressToastsAndStays() throws Exception {
		// Ten digits instead of eleven; the test expects the bar to hide, the format toast and
		// nothing saved.
		submit("1380000000");
		final View progress = login.findViewById(R.id.progress_layout);
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("", BaseApplication.phoneNum);
		assertEquals("", saved("phone"));
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void unreachableServerHidesProgressAndToastsTheError() throws Exception {
		// Stopped before submit, so the connection fails and the failure path supplies the toast
		// text.
		server.stop();
		submit("13800000000");
		final View progress = login.findViewById(R.id.progress_layout);
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
		assertEquals("", saved("phone"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void savedPhoneGoesStraightToMain() {
		SharePreferenceUtils.getInstance(login).writeConfig("phone", "13900000000");
		// Running the application's onCreate again reloads the saved phone into BaseApplication.
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals("13900000000", BaseApplication.phoneNum);

		Login again = Robolectric.buildActivity(Login.class).setup().get();
		// With a saved phone, Login finishes at once and starts MainActivity.
		assertTrue(again.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void getCodeButtonCountsDownSixtySeconds() {
		Button yzm = login.findViewById(R.id.iphone_yzm);
		yzm.performClick();
		// After one virtual second the label reads 59 and the button ignores clicks; after 60 more
		// seconds the original label and clickability return.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒", yzm.getText().toString());
		assertFalse(yzm.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", yzm.getText().toString());
		assertTrue(yzm.isClickable());
	}

	@Test
	public void iniHttpSetsHeadersAndClearHttpEmptiesThem() {
		// The test checks only the headers this call sets; version is expected to be 1 and mac
		// only to be present.
		HttpsUtils.iniHttp(login, null, "tok", "13800000000");
		RequestParams params = BaseApplication.params;
		Map<String, String> headers = new HashMap<String, String>();
		for (Entry<String, String> header : params.getHeaders()) {
			headers.put(header.getKey(), header.getValue());
		}
		assertEquals("tok", headers.get("token"));
		assertEquals("13800000000", headers.get("loginName"));
		assertTrue(headers.containsKey("mac"));
		assertEquals("1", headers.get("version"));
		HttpsUtils.clearHttp();
		assertTrue(params.getHeaders().isEmpty());

		// With no params object, iniHttp and clearHttp must not fail and must leave it null.
		BaseApplication.params = null;
		HttpsUtils.iniHttp(login, null, "tok", "13800000000");
		HttpsUtils.clearHttp();
		assertNull(BaseApplication.params);
	}
}
