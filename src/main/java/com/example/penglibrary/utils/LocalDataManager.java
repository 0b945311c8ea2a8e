package com.example.penglibrary.utils;

import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.utils.sharedpreferences.PrefsHelper;
import com.google.gson.Gson;

/**
 * Keeps the login reply across starts, as Gson JSON in PrefsHelper's preferences.
 * getLoginInfo is null until a login has been saved, and again after clearLoginInfo.
 */
public class LocalDataManager {

    private static final String KEY_LOGIN_INFO = "login_info";

    private static LocalDataManager sInstance;

    private final Gson mGson = new Gson();

    private LocalDataManager() {
    }

    public static synchronized LocalDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocalDataManager();
        }
        return sInstance;
    }

    public Loginbean getLoginInfo() {
        String json = PrefsHelper.getString(KEY_LOGIN_INFO, null);
        // Gson reads the text "null" back as null, so null here means logged out or nothing saved;
        // a malformed entry throws instead.
        return json == null ? null : mGson.fromJson(json, Loginbean.class);
    }

    public void saveLoginInfo(Loginbean loginbean) {
        // Saving null stores the text "null", which reads back as null, so it acts like clearing.
        PrefsHelper.putString(KEY_LOGIN_INFO, mGson.toJson(loginbean));
    }

    public void clearLoginInfo() {
        PrefsHelper.remove(KEY_LOGIN_INFO);
    }
}
