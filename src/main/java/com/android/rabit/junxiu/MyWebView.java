/*
 * Shows a single web page in a WebView, with the title and URL taken from the launching intent's
 * "title" and "url" extras. JavaScript is enabled. progress_layout is shown while a page loads and
 * hidden when it finishes. Both the header back button and the hardware back key step back through
 * the WebView history before leaving the screen.
 */
package com.android.rabit.junxiu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.garvimex.mobile.lib.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class MyWebView extends ParentActivity {

	@ViewInject(R.id.mywebview)
	private WebView mywebview;

	private ImageView left_btn;
	private String ls_title;
	private String ls_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_regacontent);
		super.onCreate(savedInstanceState);

		left_btn = (ImageView)findViewById(R.id.left_btn);
		// left_btn is looked up by hand rather than injected and given the back-arrow image.
		left_btn.setImageResource(R.drawable.button_back);

		Intent intent = getIntent();
		ls_title = intent.getStringExtra("title");
		iniHead(true, ls_title);

		ls_url = intent.getStringExtra("url");
		Log.i("garvimex", ls_url);

		// JavaScript is turned on before loadUrl, so scripts on the first page can run. Any
		// exception from loading is sent to Umeng.
		mywebview.getSettings().setJavaScriptEnabled(true);
		try {
			mywebview.loadUrl(ls_url);
		} catch (Exception e) {
			MobclickAgent.reportError(this_context, e);
		}

		mywebview.setWebViewClient(new WebViewClient() {
			// On an SSL certificate error the load is cancelled rather than continued.
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// 证书无效时取消加载
				handler.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The spinner follows the page lifecycle: it appears in onPageStarted and hides in
				// onPageFinished.
				progress_layout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progress_layout.setVisibility(View.GONE);
			}
		});

		left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The back button goes back one page in history and closes the screen only when
				// there is no history left.
				if(mywebview.canGoBack()){
					mywebview.goBack();
				}else{
					finish();
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The hardware back key follows the same rule. Returning true consumes the key so the
		// activity stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) &&mywebview.canGoBack())
		{
			mywebview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
