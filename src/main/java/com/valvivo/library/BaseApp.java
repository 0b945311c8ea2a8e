package com.valvivo.library;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the running instance and asks the app for the server's base URL.
 */
public abstract class BaseApp extends Application {

    private static BaseApp sApp;

    /**
     * The base URL (ending in "/") that RxService builds every api on.
     */
    public abstract String setBaseUrl();

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this runs, so subclasses call super.onCreate before
        // using it.
        sApp = this;
    }

    public static Context getAppContext() {
        return sApp;
    }
}
