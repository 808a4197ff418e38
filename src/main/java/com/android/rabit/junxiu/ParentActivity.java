/*
 * Base screen that, once a subclass has set its layout, records itself as the current activity,
 * looks up the optional progress bar and runs ViewUtils.inject to fill annotated fields and bind
 * click methods. Subclasses also use it to fill the shared title bar.
 */
package com.android.rabit.junxiu;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.mobile.lib.ViewUtils;

/**
 * 页面基类：子类先 setContentView，再调用 super.onCreate
 */
public class ParentActivity extends Activity {
	//当前页面
	public static Activity this_context = null;
	//加载中的进度条，布局中没有时为 null
	protected LinearLayout progress_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this_context = this;
		progress_layout = (LinearLayout) findViewById(R.id.progress_layout);
		// The layout must already be set: before that findViewById returns null, so fields would
		// stay null and no click would be bound.
		ViewUtils.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on resume, so after returning to a screen the static field points at it rather
		// than at the last one created.
		this_context = this;
	}

	public boolean isEmpty(String str) {
		// True for both null and the empty string.
		return TextUtils.isEmpty(str);
	}

	/**
	 * 初始化标题栏
	 * @param showLeft 是否显示左边按钮
	 * @param title 标题
	 */
	public void iniHead(boolean showLeft, String title) {
		((TextView) findViewById(R.id.title)).setText(title);
		// The layout must contain both title and left_btn, or these lookups return null and the
		// calls throw.
		findViewById(R.id.left_btn).setVisibility(showLeft ? View.VISIBLE : View.GONE);
	}
}
