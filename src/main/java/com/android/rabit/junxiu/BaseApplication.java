/*
 * Sets up application-wide static state when the process starts and handles JPush alias and tag
 * results. onCreate stores the context, screen size, a shared RequestParams and AsyncHttpClient,
 * and the saved login read from preferences, then creates the ParentFunction instance and
 * initialises JPush. Activities such as Login and MyInfo read and overwrite the static phoneNum
 * and code directly. The two TagAliasCallback objects log JPush results. The alias callback uses
 * mHandler to retry a timed-out alias call.
 */
package com.android.rabit.junxiu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.rabit.junxiu.utils.ParentFunction;
import com.android.rabit.junxiu.utils.SharePreferenceUtils;
import com.garvimex.mobile.lib.http.RequestParams;
import com.rabit.util.http.AsyncHttpClient;

import java.util.Set;

public class BaseApplication extends Application {
    //context
    public static Context mContext = null;
    //网络请求
    public static RequestParams params = null;
    //网络超时时间
    public static int TIMEOUT = 30 * 1000;
    //网络请求
    public static AsyncHttpClient asyncHttpClient = null;
    //当前城市
    public static String city = "济南";
    /**
     * Pixel size of the display, read once in onCreate from the display metrics as they are at
     * startup.
     */
    public static int ScreenWidth;
    public static int ScreenHeight;
    public static final String TAG = "car";

    //register 注册的信息
    public static String phoneNum = "";
    /**
     * Saved login. An empty phoneNum means no one is registered, and Login checks this to decide
     * whether to skip straight to the main screen.
     */
    public static String code = "";



    /**
     * Message codes for mHandler: MSG_SET_ALIAS sends phoneNum as the alias with the tags in
     * msg.obj, and MSG_SET_TAGS sends only the tags, with a null alias.
     */
    public static final int MSG_SET_ALIAS = 1001;
    public static final int MSG_SET_TAGS = 1002;

    @Override
    public void onCreate() {
        Log.d(TAG, "[ExampleApplication] onCreate");
        super.onCreate();
        // Assigned first so that the static handler can pass an application context to JPush
        // later.
        mContext = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScreenWidth = metrics.widthPixels;
        ScreenHeight = metrics.heightPixels;
        params = new RequestParams();
        asyncHttpClient = new AsyncHttpClient();

        //初始化登陆信息
        iniLoginToken();
        // Login and MyInfo call ParentFunction.myfunction (for setAlias, for example), so it must
        // exist before any activity runs.
        ParentFunction.myfunction = new ParentFunction();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }



    /**
     * @方法名称：iniLoginToken
     * @功  能：初始化登陆信息
     */
    private void iniLoginToken() {
        // Both values default to an empty string, so on a first launch phoneNum stays empty and
        // the login form is shown.
        phoneNum = SharePreferenceUtils.getInstance(this).readConfig("phone", "");
        code = SharePreferenceUtils.getInstance(this).readConfig("code", "");
    }


    // 设置别名自定义回调
    private static TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                // On a 6002 timeout, a MSG_SET_ALIAS message carrying the same tags is queued 1000
                // * 60 = 60000 ms later. The retry uses whatever phoneNum holds when it fires.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, tags), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }

    };

    // 设置tag自定义回调
    private static TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                // Unlike the alias callback, a timeout here is only logged and nothing is
                // rescheduled.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }

    };

    // 设置别名自定义一个handle
    public static Handler mHandler = new Handler(){
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // msg.obj is cast back to the tag set stored by obtainMessage. Because the
                    // callback is mAliasCallback again, each further 6002 result schedules another
                    // retry 60 s later.
                    JPushInterface.setAliasAndTags(mContext, phoneNum, (Set<String>) msg.obj, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(mContext, null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
