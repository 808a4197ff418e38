/*
 * Shows the "my account" screen. It shows the saved phone number, and its menu rows open MyWebView
 * with a "title" and "url" extra. Other rows open a dial prompt, check for updates through Umeng,
 * or log out. Logout clears the login from BaseApplication and from preferences, resets the JPush
 * alias to an empty string, and returns to Login.
 */
package com.android.rabit.junxiu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.rabit.junxiu.utils.Common;
import com.android.rabit.junxiu.utils.ParentFunction;
import com.android.rabit.junxiu.utils.SharePreferenceUtils;
import com.garvimex.mobile.lib.view.annotation.ViewInject;
import com.garvimex.mobile.lib.view.annotation.event.OnClick;
import com.garvimex.mobile.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MyInfo extends ParentActivity {

	@ViewInject(R.id.txt_phone)
	private TextView txt_phone;
	@ViewInject(R.id.txt_version)
	private TextView txt_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myinfo);
		super.onCreate(savedInstanceState);

		// This is the value set at login or read from preferences at startup.
		txt_phone.setText(BaseApplication.phoneNum);
	}

	@OnClick(R.id.layout_xingcheng)
	public void layout_xingchengClick(View v){
		// The trip page gets the current phone number and type=1 as query parameters. For example,
		// phone 13800000000 gives "?phone=13800000000&type=1".
		startActivity(new Intent(this_context, MyWebView.class)
				.putExtra("title", "我的行程")
				.putExtra("url", "http://car.example/xingcheng.html?phone="+BaseApplication.phoneNum+"&type=1")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@OnClick(R.id.layout_notice)
	public void layout_noticeClick(View v){
		startActivity(new Intent(this_context, MyWebView.class)
				.putExtra("title", "消息中心")
				.putExtra("url", "http://news.baidu.com/ns?word=%D7%E2%B3%B5app&tn=news&from=news&cl=2&rn=20&ct=1")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@OnClick(R.id.layout_about)
	public void layout_aboutClick(View v){
		startActivity(new Intent(this_context, MyWebView.class)
				.putExtra("title", "关于我们")
				.putExtra("url", "file:///android_asset/about.html")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@OnClick(R.id.layout_faq)
	public void layout_faqClick(View v){
		startActivity(new Intent(this_context, MyWebView.class)
				.putExtra("title", "常见FAQ")
				.putExtra("url", "https://www.baidu.com/")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@OnClick(R.id.layout_call)
	public void layout_callClick(View v){
		//拨打电话
		final CustomDialog dialog = new CustomDialog(this_context);
		dialog.setTitle("提示");
		dialog.setDetial("立即拨打客服电话？");
		dialog.setLeftOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.setRightOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call. If startActivity throws, the error goes to Umeng, and dismiss is
					// skipped, so the dialog stays open.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
					dialog.dismiss();
				}catch(Exception ex){
					MobclickAgent.reportError(this_context, ex);
				}
			}
		});

		dialog.show();
	}

	@OnClick(R.id.layout_xieyi)
	public void layout_xieyiClick(View v){
		startActivity(new Intent(this_context, MyWebView.class)
				.putExtra("title", "用户协议")
				.putExtra("url", "https://www.baidu.com/")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@OnClick(R.id.layout_update)
	public void layout_updateClick(View v){
		//检查更新
		UmengUpdateAgent.update(this);
		// The listener decides what happens for each status the update check reports. Statuses
		// other than 0–3 are ignored.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(this_context, updateInfo);
						break;
					case 1: // has no update

						try{
							// The version label is filled only when no update is found, and a
							// failure to read the version is only printed.
							String version = ParentFunction.myfunction.getVersionName(this_context)+"";
							txt_version.setText(version);
						}catch(Exception ex){
							ex.printStackTrace();
						}

						Common.showToast(this_context,
								"当前已是最新版本");
						break;
					case 2: // none wifi
						Common.showToast(
								this_context,
								"没有wifi连接， 只在wifi下更新");
						break;
					case 3: // time out
						Common.showToast(this_context, "超时,请重试");
						break;
				}
			}
		});
	}

	@OnClick(R.id.button_submit)
	public void loginOut(View v){
		// The statics are cleared before Login is started because Login.onCreate jumps to the main
		// screen whenever phoneNum is non-empty.
		BaseApplication.phoneNum = "";
		BaseApplication.code = "";
		startActivity(new Intent(this_context, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		SharePreferenceUtils.getInstance(this_context).writeConfig("phone", "");
		SharePreferenceUtils.getInstance(this_context).writeConfig("code", "");

		//设置极光推送的别名
		ParentFunction.myfunction.setAlias(this_context, "");
		// finish() removes this screen, so back from Login does not reopen the account page.
		finish();
	}
}
