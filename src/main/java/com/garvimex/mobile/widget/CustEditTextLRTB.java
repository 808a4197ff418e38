/*
 * Compound view that inflates cust_edittext into itself, then sets the label text and the input
 * hint from its XML attributes. setChildText and getText read and write the inner EditText, so
 * callers never touch the child views directly.
 */
package com.garvimex.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.rabit.junxiu.R;

/**
 * 带标签的输入框：左边是 lable_content，右边是提示为 hint 的输入框
 */
public class CustEditTextLRTB extends LinearLayout {
	private TextView txt_lable;
	private EditText edit_content;

	public CustEditTextLRTB(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is true, so the inflated views become children of this layout and the
		// lookups below find them.
		LayoutInflater.from(context).inflate(R.layout.cust_edittext, this, true);
		txt_lable = (TextView) findViewById(R.id.txt_lable);
		edit_content = (EditText) findViewById(R.id.edit_content);

		// Reads lable_content and hint from the styleable; an attribute left out yields null,
		// which clears the label or hint.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustEditTextLRTB);
		txt_lable.setText(a.getString(R.styleable.CustEditTextLRTB_lable_content));
		edit_content.setHint(a.getString(R.styleable.CustEditTextLRTB_hint));
		// The TypedArray goes back to the shared pool once both values have been read.
		a.recycle();
	}

	/**
	 * Replaces the input's text; getText returns the Editable itself, so later edits show through
	 * it.
	 */
	public void setChildText(String text) {
		edit_content.setText(text);
	}

	public Editable getText() {
		return edit_content.getText();
	}
}
