/*
 * Registers or restores a user by phone number and then opens MainActivity. onCreate skips the
 * form when BaseApplication already holds a phone number. Otherwise the submit handler posts the
 * number to the register endpoint through HttpsUtils. On success it saves the phone and code in
 * both the static fields and preferences, then calls jumpMain. The code button only runs a
 * 60-second countdown on itself.
 */
package com.android.rabit.junxiu;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.android.rabit.junxiu.callback.CallBackParent;
import com.android.rabit.junxiu.http.HttpsUtils;
import com.android.rabit.junxiu.http.URLUtils;
import com.android.rabit.junxiu.utils.Common;
import com.android.rabit.junxiu.utils.ParentFunction;
import com.android.rabit.junxiu.utils.SharePreferenceUtils;
import com.garvimex.mobile.lib.view.annotation.ViewInject;
import com.garvimex.mobile.lib.view.annotation.event.OnClick;
import com.garvimex.mobile.widget.CustEditTextLRTB;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class Login extends ParentActivity {

	@ViewInject(R.id.edit_phone)
	private CustEditTextLRTB edit_phone;
	@ViewInject(R.id.edit_code)
	private CustEditTextLRTB edit_code;

	@ViewInject(R.id.iphone_yzm)
	private Button iphone_yzm;

	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login);
		// setContentView comes before super.onCreate, and the injected fields are used right after
		// it, so they must be bound by the end of that call.
		super.onCreate(savedInstanceState);

		edit_phone.setChildText("13800000000");
		edit_code.setChildText("1111");

		//如果已经注册，就跳到主页
		if(!isEmpty(BaseApplication.phoneNum)){
			// phoneNum was loaded from preferences in BaseApplication.onCreate, so a user who
			// registered earlier skips the form.
			jumpMain();
		}
	}

	@OnClick(R.id.button_submit)
	public void button_submitClick(View v){
		final String lsMobile = edit_phone.getText().toString();
		final String lsCode = edit_code.getText().toString();

		// Both fields are required. If either is empty, a toast is shown and nothing is sent.
		if(isEmpty(lsMobile) || isEmpty(lsCode)){
			Common.showToast(this_context, "请输入手机号和验证码");
			return;
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("client_phone", lsMobile);
		map.put("type", "1");
		// device_token is filled with the phone number as well, and type is always "1".
		map.put("device_token", lsMobile);

		try {
			HttpsUtils.sendHttpData(this_context, map, URLUtils.HOST+"m=car&c=api&a=registerclient", new CallBackParent(this_context, progress_layout) {

				@Override
				public void Get_Result_faile(JSONObject jo) {
					Common.showToast(Login.this_context, "数据异常"+jo.toString());
				}

				@Override
				public void Get_Result(String result) {
					// Static fields are updated before preferences so that jumpMain's setAlias
					// call sees the new number.
					BaseApplication.phoneNum = lsMobile;
					BaseApplication.code = lsCode;
					SharePreferenceUtils.getInstance(Login.this_context).writeConfig("phone", lsMobile);
					SharePreferenceUtils.getInstance(Login.this_context).writeConfig("code", lsCode);
					Login.this.jumpMain();
				}
			});
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳到主页
	 */
	private void jumpMain(){
		//设置极光推送的别名
		ParentFunction.myfunction.setAlias(this_context, BaseApplication.phoneNum);

		// CLEAR_TOP together with finish() removes Login, so pressing back from the main screen
		// does not return here.
		startActivity(new Intent(this_context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}

	@OnClick(R.id.iphone_yzm)
	public void iphone_yzmClick(View v){
		//开始倒计时
		time = new TimeCount(60000, 1000);
		// Ticks arrive every 1000 ms for 60000 ms, and onFinish makes the button clickable again.
		time.start();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			iphone_yzm.setClickable(true);
			iphone_yzm.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			iphone_yzm.setClickable(false);
			// Integer division drops the remainder, so 59999 ms left shows "59秒".
			iphone_yzm.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
