/*
 * Robolectric tests fix the expected behaviour of the app's helper classes through their public
 * static calls: BusinessUtis.requestParams building JSON, EnvironmentShare and SIMCardInfo reading
 * storage state and phone details from shadowed Android services, WriteLogFile appending to and
 * rolling its log, TimeThread's countdown and StringUtils' single instance. Each check first sets
 * the fake state with ShadowEnvironment or the telephony() helper and then reads it back through
 * the class under test.
 */
package com.android.rabit.junxiu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.android.rabit.junxiu.http.BusinessUtis;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Grants READ_PHONE_STATE before returning the shadow, because Robolectric's telephony shadow
	 * checks that permission when the device id or line number is read.
	 */
	private ShadowTelephonyManager telephony() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void requestParamsTurnsPairsIntoJsonAndSkipsABadName() throws Exception {
		// The pair with a null name is expected to be dropped, so three pairs give a JSON object
		// with two keys.
		JSONObject jo = BusinessUtis.requestParams(new String[][] { { "phone", "13800000000" }, { null, "x" }, { "type", "1" } });
		assertEquals(2, jo.length());
		assertEquals("13800000000", jo.getString("phone"));
		assertEquals("1", jo.getString("type"));
	}

	@Test
	public void environmentShareFollowsStorageAndPhoneState() {
		// Mounted storage is expected to report an SD card and the external storage path; removed
		// storage is expected to report none and a null path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(EnvironmentShare.haveSdCard(app));
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), EnvironmentShare.getSdCardAbsolutePath(app));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(EnvironmentShare.haveSdCard(app));
		assertNull(EnvironmentShare.getSdCardAbsolutePath(app));

		ShadowTelephonyManager telephony = telephony();
		// Index 0 is expected to give the device id and index 1 the line number, with a null line
		// number coming back as "".
		telephony.setDeviceId("860000000000001");
		telephony.setLine1Number(null);
		assertEquals("860000000000001", EnvironmentShare.getIMEI(app, 0));
		assertEquals("", EnvironmentShare.getIMEI(app, 1));
		telephony.setLine1Number("13800000000");
		assertEquals("13800000000", EnvironmentShare.getIMEI(app, 1));
	}

	@Test
	public void simCardInfoReadsNumberAndProvider() {
		ShadowTelephonyManager telephony = telephony();
		// The "+86" prefix is expected to be cut, so "+8613800000000" becomes "13800000000"; an
		// empty number stays "" and null stays null.
		telephony.setLine1Number("+8613800000000");
		SIMCardInfo sim = new SIMCardInfo(app);
		assertEquals("13800000000", sim.getNativePhoneNumber());
		telephony.setLine1Number("");
		assertEquals("", sim.getNativePhoneNumber());
		telephony.setLine1Number(null);
		assertNull(sim.getNativePhoneNumber());
		// Each row is an IMSI and the expected carrier: prefixes 46000 and 46002 map to 中国移动,
		// 46001 to 中国联通, 46003 to 中国电信; any other prefix or a null IMSI gives null.
		String[][] providers = { { "460001234567890", "中国移动" }, { "460021234567890", "中国移动" },
				{ "460011234567890", "中国联通" }, { "460031234567890", "中国电信" }, { "310261234567890", null }, { null, null } };
		for (String[] provider : providers) {
			telephony.setSubscriberId(provider[0]);
			// The IMSI is passed as the assertion message, so a failure names the row that broke.
			assertEquals(provider[0], provider[1], sim.getProvidersName());
		}
	}

	@Test
	public void writeLogFileAppendsRollsOverAndNeedsStorage() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "myw");
		File log = new File(dir, EnvironmentShare.LOG_FILENAME);
		// With storage removed the write is expected to be skipped, leaving no log file under
		// "myw".
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		WriteLogFile.writeFileToSD("lost");
		assertFalse(log.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WriteLogFile.writeFileToSD("first");
		WriteLogFile.writeFileToSD("second");
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		// Each entry is expected as a "yyyy-MM-dd HH:mm:ss" stamp, ":===", the text and a newline;
		// (?s) lets .* cross the line breaks.
		assertTrue(text.matches("(?s).*\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}:===first\n.*:===second\n"));

		int maxSize = EnvironmentShare.LOG_MAX_SIZE;
		// Lowering the limit to 10 bytes makes the existing two-entry log count as oversized, so
		// the next write must roll it over.
		EnvironmentShare.LOG_MAX_SIZE = 10;
		// The finally block puts the limit back even if the write throws, so later tests do not
		// see the 10-byte value.
		try {
			WriteLogFile.writeFileToSD("third");
		} finally {
			EnvironmentShare.LOG_MAX_SIZE = maxSize;
		}
		// The rolled-over file is expected to be named by 14 digits plus ".log", to hold the older
		// entries, and to leave the current log with only "third".
		File[] rolled = dir.listFiles((d, name) -> name.matches("\\d{14}\\.log"));
		assertEquals(1, rolled.length);
		assertTrue(new String(Files.readAllBytes(rolled[0].toPath()), StandardCharsets.UTF_8).contains(":===second"));
		text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains(":===third") && !text.contains("first"));
	}

	@Test
	public void timeThreadCountsDownAndStringUtilsHasOneInstance() {
		Constants.MESSAGE_TIME = 2;
		long start = System.currentTimeMillis();
		// run() is called directly rather than through start(), so the countdown happens on this
		// thread and is over before the asserts.
		new TimeThread().run();
		assertEquals(1, Constants.MESSAGE_TIME);
		assertTrue(System.currentTimeMillis() - start >= 1900);
		// Two calls are expected to return the very same object.
		assertSame(StringUtils.getInstance(), StringUtils.getInstance());
	}
}
