/*
 * Home screen: sets the title bar to the app name with its left button shown, and that button
 * opens MyInfo.
 */
package com.android.rabit.junxiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvimex.mobile.lib.view.annotation.event.OnClick;

/**
 * 主页
 */
public class MainActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so ParentActivity can find the views and bind the click method
		// below.
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);

		iniHead(true, getString(R.string.app_name));
	}

	@OnClick(R.id.left_btn)
	public void left_btnClick(View v){
		startActivity(new Intent(this_context, MyInfo.class));
	}
}
