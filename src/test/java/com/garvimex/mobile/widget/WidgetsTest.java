/*
 * Robolectric tests check two custom widgets as a screen uses them. A CustomDialog is built on a
 * started MainActivity, configured, shown, then fetched through ShadowDialog and checked by view
 * id for texts, click routing, line styling and detail visibility. A CustEditTextLRTB is taken
 * from the Login layout to check its label, hint and two-way text.
 */
package com.garvimex.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.rabit.junxiu.Login;
import com.android.rabit.junxiu.MainActivity;
import com.android.rabit.junxiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	@Test
	public void customDialogShowsItsTextsAndTakesItsSettings() {
		// setup() takes the activity through create, start and resume, so it has a window the
		// dialog can attach to.
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		CustomDialog custom = new CustomDialog(activity);
		custom.setTitle("标题");
		custom.setDetial("内容");
		custom.setLeftText("不了");
		custom.setRightText("好的");
		final int[] clicks = new int[2];
		custom.setLeftOnClick(v -> clicks[0]++);
		custom.setRightOnClick(v -> clicks[1]++);
		// Expected to make the dialog close on a touch outside it, as the cancel check after show
		// confirms.
		custom.setDisMiss(true);
		custom.setlinecolor();
		custom.show();

		// Returns the most recently shown dialog, which here is the one CustomDialog opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
		assertEquals("标题", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
		Button left = dialog.findViewById(R.id.btn_cancle);
		Button right = dialog.findViewById(R.id.btn_ok);
		assertEquals("不了", left.getText().toString());
		assertEquals("好的", right.getText().toString());
		// Each button is expected to reach only its own listener, once per click.
		left.performClick();
		right.performClick();
		assertEquals(1, clicks[0]);
		assertEquals(1, clicks[1]);

		View line = dialog.findViewById(R.id.custom_dialog_line);
		// setlinecolor is expected to give the divider the colour rgb(0x0E, 0xA8, 0x5F) and a
		// layout height of 3 pixels.
		assertEquals(Color.rgb(0x0E, 0xA8, 0x5F), ((ColorDrawable) line.getBackground()).getColor());
		assertEquals(3, line.getLayoutParams().height);

		TextView detail = dialog.findViewById(R.id.custom_dialog_detial);
		assertEquals("内容", detail.getText().toString());
		// Visibility is toggled on an already-showing dialog, with false expected to give GONE and
		// true VISIBLE.
		custom.setContentboolean(false);
		assertEquals(View.GONE, detail.getVisibility());
		custom.setContentboolean(true);
		assertEquals(View.VISIBLE, detail.getVisibility());
		custom.dismiss();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void custEditTextShowsLabelAndHintAndGivesItsText() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// The phone field is taken from the Login layout, so its label and hint come from the
		// attributes set there.
		CustEditTextLRTB phone = login.findViewById(R.id.edit_phone);
		EditText field = phone.findViewById(R.id.edit_content);
		assertEquals("手机号", ((TextView) phone.findViewById(R.id.txt_lable)).getText().toString());
		assertEquals("请输入手机号", field.getHint().toString());
		// Text is expected to flow both ways: setChildText writes into the inner EditText, and
		// getText reads what was typed there.
		phone.setChildText("13911112222");
		assertEquals("13911112222", field.getText().toString());
		field.setText("13933334444");
		assertEquals("13933334444", phone.getText().toString());
	}
}
