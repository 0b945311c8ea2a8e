/*
 * Turns the speakerphone on or off through the system AudioManager; both public calls share
 * setSpeaker.
 */
package com.belleria.idauth.sdk.tool;

import android.content.Context;
import android.media.AudioManager;

public class AppUtils {

    /** 打开扬声器 */
    public static void openSpeaker(Context context) {
        setSpeaker(context, true);
    }

    /** 关闭扬声器 */
    public static void closeSpeaker(Context context) {
        setSpeaker(context, false);
    }

    private static void setSpeaker(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getSystemService may return null, and then the call does nothing.
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }
}
