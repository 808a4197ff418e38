/*
 * Checks application start-up: BaseApplication has set its context, shared helper, request params
 * and screen size, and the launcher intent points at Login. It also checks that the new Login
 * shows both labelled fields filled in and is recorded as the current activity.
 */
package com.android.rabit.junxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.android.rabit.junxiu.utils.ParentFunction;
import com.garvimex.mobile.widget.CustEditTextLRTB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void appStartsAtLoginWithBothFieldsFilled() {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		assertSame(app, BaseApplication.mContext);
		assertNotNull(ParentFunction.myfunction);
		assertNotNull(BaseApplication.params);
		assertTrue(BaseApplication.ScreenWidth > 0 && BaseApplication.ScreenHeight > 0);

		// The launcher intent comes from the manifest's launcher entry.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Login.class.getName(), launch.getComponent().getClassName());
		Login login = Robolectric.buildActivity(Login.class, launch).setup().get();
		CustEditTextLRTB phone = login.findViewById(R.id.edit_phone);
		CustEditTextLRTB code = login.findViewById(R.id.edit_code);
		assertEquals("13800000000", phone.getText().toString());
		assertEquals("1111", code.getText().toString());
		assertEquals("手机号", ((TextView) phone.findViewById(R.id.txt_lable)).getText().toString());
		assertEquals("验证码", ((TextView) code.findViewById(R.id.txt_lable)).getText().toString());
		// ParentActivity stores each created or resumed screen in this static field.
		assertSame(login, ParentActivity.this_context);
	}
}
