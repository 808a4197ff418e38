/*
 * Wraps an Android Dialog built from a custom layout, exposing setters for the title, detail text,
 * two buttons and a divider line, plus show and dismiss. The constructor inflates the layout,
 * sizes the window to a fraction of the screen width, centres it, then looks up the child views
 * that every setter writes to.
 */
package com.garvimex.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.rabit.junxiu.BaseApplication;
import com.android.rabit.junxiu.R;

/**
 * 通用dialog的封装
 */
public class CustomDialog {
	private final Dialog mDialog;
	private TextView title;
	private TextView detial;
	private Button buttonCancle;
	private Button buttonOk;
	private View line;
	private static final double WIDTH = 0.8;
	/**
	 * Stored straight into the layout params, so it is a height in pixels.
	 */
	private static final int HEIGHT = 3;
	private final static int COLOR = Color.rgb(0x0E, 0xA8, 0x5F);

	public CustomDialog(Context context) {
		mDialog = new Dialog(context, R.style.edit_AlertDialog_style);
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.custom_dialog, null);
		Window window = mDialog.getWindow();
		window.setContentView(dialogView);
		WindowManager.LayoutParams params = window.getAttributes();
		int width = BaseApplication.ScreenWidth;
		// The width comes from the stored screen width, e.g. a 1080 px screen gives (int)(1080 *
		// 0.8) = 864 px.
		params.width = (int) (width * WIDTH);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		// This must run after setContentView, because the lookups search the window's content.
		findView(window);

	}

	private void findView(Window window) {
		title = (TextView) window.findViewById(R.id.custom_dialog_title);
		detial = (TextView) window.findViewById(R.id.custom_dialog_detial);
		line = window.findViewById(R.id.custom_dialog_line);
		buttonCancle = (Button) window.findViewById(R.id.btn_cancle);
		buttonOk = (Button) window.findViewById(R.id.btn_ok);
	}
	
	/**
	 * Decides whether a touch outside the window cancels the dialog.
	 */
	public void setDisMiss(boolean flag){
		mDialog.setCanceledOnTouchOutside(flag);
	}
	public void setlinecolor(){
		line.setBackgroundColor(COLOR);
		// The cast assumes the divider sits inside a LinearLayout; any other parent would throw
		// ClassCastException here.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) line
				.getLayoutParams();
		linearParams.height = HEIGHT;
		line.setLayoutParams(linearParams);
	}

	public void setContentboolean(boolean flag){
		if(flag){
			detial.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the detail view from the layout, rather than leaving its space blank.
			detial.setVisibility(View.GONE);	
		}
	}
	
	public void setLeftText(String lefttext){
		buttonCancle.setText(lefttext);
	}
	
	public void setLeftOnClick( View.OnClickListener listener){
		buttonCancle.setOnClickListener(listener);
	}

	public void setRightText(String righttext){
		buttonOk.setText(righttext);
	}

	public void setRightOnClick( View.OnClickListener listener){
		buttonOk.setOnClickListener(listener);
	}
	
	public void setTitle(String title){
		this.title.setText(title);
	}
	
	public void setDetial(String detial){
		this.detial.setText(detial);
	}
	
	public void show(){
		mDialog.show();
	}
	
	public void dismiss(){
		mDialog.dismiss();
	}
	
}
