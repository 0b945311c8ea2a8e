package com.belleria.idauth.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belleria.idauth.sdk.activity.FaceLivenessActivity;
import com.belleria.idauth.sdk.activity.OcrActivity;

/**
 * Starts the SDK's jobs. Each screen reports its result once, when it closes, to the callback given
 * here.
 */
public class DetectEngine {
    /**
     * Static so the started screen can reach it; each new start replaces the previous callback.
     */
    public static FaceResultCallback faceResultCallback;
    public static IdResultCallback idResultCallback;

    /**
     * Face liveness with three random actions.
     *
     * @param voicePrompt 1 plays the prompts on the speaker, 0 mutes them, any other value plays
     *                    them with the speaker off
     */
    public static void startFaceLiveness(Context context, int voicePrompt, FaceResultCallback callback) {
        // Set before starting, since the screen reports to this callback when it closes.
        faceResultCallback = callback;
        start(context, new Intent(context, FaceLivenessActivity.class).putExtra("voice_prompt", voicePrompt));
    }

    /**
     * ID card capture: the front with its portrait, then the back.
     */
    public static void startIdCardCapture(Context context, IdResultCallback callback) {
        idResultCallback = callback;
        start(context, new Intent(context, OcrActivity.class));
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an Activity can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
