/*
 * Base for HTTP callbacks whose result is a String. onStart shows the optional progress layout.
 * onSuccess logs the body and passes it unparsed to the subclass's Get_Result. onFailure hides the
 * layout and shows the error message as a toast through Common. The success path does not hide the
 * layout in this class.
 */
package com.android.rabit.junxiu.callback;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.rabit.junxiu.utils.Common;
import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.ResponseInfo;
import com.garvimex.mobile.lib.http.callback.RequestCallBack;

import org.json.JSONObject;

public abstract class CallBackParent extends  RequestCallBack<String> {
	protected LinearLayout myprogress;

	public Activity context;
	public CallBackParent(Activity c,LinearLayout progressbar) {
		myprogress=progressbar;
		
			context=c;

		
	}

	@Override
	public void onStart() {
		super.onStart();
		if(myprogress!=null)
			myprogress.setVisibility(View.VISIBLE);
	}

	  
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.i("car",responseInfo.result);
		Get_Result(responseInfo.result);

	}

	public   abstract   void  Get_Result(String jsonObj);
	public   abstract   void  Get_Result_faile(JSONObject jobj);
	@Override
	public void onFailure(HttpException error, String msg) {
		if(myprogress!=null)
		myprogress.setVisibility(View.GONE);
		Common.showToast(context,msg);
	}

	 
 

}
