/*
 * Sets up the app's SDKs when the process starts: MobSDK, preferences, JPush in debug mode, the
 * image loader used by the zoom preview, and a WeChat API instance. The server base address comes
 * from the shop.url system property, with Contracts.URL as the fallback. getCurProcessName finds
 * the name of the current process by matching its pid.
 */
package com.example.administrator.conveniencestore;

import android.app.ActivityManager;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.conveniencestore.utils.ImageLoader;
import com.example.penglibrary.utils.sharedpreferences.PrefsHelper;
import com.mob.MobSDK;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvivo.library.BaseApp;

public class MyApp extends BaseApp {

    /**
     * Assigned in registerToWX during onCreate and shared statically across the app; it stays null
     * until then.
     */
    public static IWXAPI mWxApi;

    @Override
    public String setBaseUrl() {
        return System.getProperty("shop.url", Contracts.URL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
        PrefsHelper.init(this);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        ZoomMediaLoader.getInstance().init(new ImageLoader());

        registerToWX();
    }

    /**
     * Scans the running app processes and returns the name of the entry whose pid equals this
     * process's pid, or null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Creates the WeChat API with Contracts.WX_APP_ID and registers that same id.
     */
    private void registerToWX() {
        //第二个参数是指你应用在微信开放平台上的AppID
        mWxApi = WXAPIFactory.createWXAPI(this, Contracts.WX_APP_ID, false);
        // 将该app注册到微信
        mWxApi.registerApp(Contracts.WX_APP_ID);
    }
}
