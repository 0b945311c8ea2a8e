/*
 * Keeps one shared, in-memory set of face-action tuning values (turn-left, turn-right, blink and
 * smile offsets, action selection and a focus score) and copies them to and from the private
 * "setting" SharedPreferences file. Callers get the single instance, change its public fields,
 * then call save; get overwrites every field from storage, or with defaults for missing keys. The
 * actions array is stored as text from Arrays.toString and read back through parseIntArray.
 */
package com.belleria.idauth.sdk.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

public class SettingHelper {
    private SettingHelper() {
    }

    private static SettingHelper settingHelper = null;

    /**
     * Lazily creates the single instance; synchronized so that two threads calling at first use
     * still end up with one object.
     */
    public static synchronized SettingHelper getSettingHelper() {
        if (settingHelper == null) {
            settingHelper = new SettingHelper();
        }
        return settingHelper;
    }

    /**
     * 左摇头
     */
    public float turnLeft = 0f;
    /**
     * Fixed range -10 to 10 in 0.1 steps, which gives 201 positions, for callers that adjust
     * turnLeft; save and get do not read these bounds.
     */
    public final float turnLeftMin = -10f;
    public final float turnLeftMax = 10f;
    public final float turnLeftStep = 0.1f;

    /**
     * 右摇头
     */
    public float turnRight = 0f;
    public final float turnRightMin = -10f;
    public final float turnRightMax = 10f;
    public final float turnRightStep = 0.1f;

    /**
     * 闭眼
     */
    public float blink = 0f;
    public final float blinkMin = -10f;
    public final float blinkMax = 10f;
    public final float blinkStep = 0.1f;

    /**
     * 微笑
     */
    public float smile = 0f;
    public final float smileMin = -10f;
    public final float smileMax = 10f;
    public final float smileStep = 0.1f;

    /**
     * 是否随机动作
     */
    public boolean actionRandom = true;

    public boolean actionSingle = false;

    /**
     * 动作数目
     */
    public int actionCount = 3;

    /**
     * Three slots to match the default actionCount of 3; saved as text such as "[0, 0, 0]".
     */
    public int[] actions = {0, 0, 0};

    public float focusScore = 0f;
    public final float focusScoreMin = -10f;
    public final float focusScoreMax = 10f;
    /**
     * A coarser step than the other values: -10 to 10 in 0.5 steps gives 41 positions.
     */
    public final float focusScoreStep = 0.5f;

    public void save(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("turnLeft", turnLeft);
        editor.putFloat("turnRight", turnRight);
        editor.putFloat("blink", blink);
        editor.putFloat("smile", smile);
        editor.putBoolean("actionRandom", actionRandom);
        editor.putBoolean("actionSingle", actionSingle);
        editor.putString("actions", Arrays.toString(actions));
        editor.putFloat("focusScore", focusScore);
        editor.putInt("actionCount", actionCount);
        // commit writes synchronously before returning, so a get that follows sees these values.
        editor.commit();
    }


    public void get(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        turnLeft = sharedPreferences.getFloat("turnLeft", 0f);
        turnRight = sharedPreferences.getFloat("turnRight", 0f);
        blink = sharedPreferences.getFloat("blink", 0f);
        smile = sharedPreferences.getFloat("smile", 0f);
        actionRandom = sharedPreferences.getBoolean("actionRandom", true);
        // The default matches the field's initial false, so a store without this key keeps
        // single-action mode off.
        actionSingle = sharedPreferences.getBoolean("actionSingle", false);
        // With no stored value, the default "[0,0,0]" parses to {0, 0, 0}.
        actions = parseIntArray(sharedPreferences.getString("actions", "[0,0,0]"));
        focusScore = sharedPreferences.getFloat("focusScore", 0f);
        actionCount = sharedPreferences.getInt("actionCount", 3);
    }


    public static int[] parseIntArray(String arrayStrings) {
        // Removes spaces and brackets, then splits on commas: "[1, 2, 3]" becomes "1,2,3", which
        // gives {1, 2, 3}. "[]" becomes "", which splits to one empty element, so the result is
        // {-1}.
        String[] sp = arrayStrings.replaceAll(" |\\[|\\]", "").split(",");
        int[] result = new int[sp.length];
        if (sp.length > 0) {
            for (int i = 0; i < sp.length; i++) {
                try {
                    result[i] = Integer.parseInt(sp[i]);
                } catch (Exception e) {
                    // Any element that is not an integer becomes -1 instead of failing the whole
                    // parse.
                    result[i] = -1;
                }
            }
        }
        return result;
    }

    public static String getShortNum(float number) {
        // One decimal place in the default locale, for example 1.26f gives "1.3"; some locales use
        // a comma as the separator.
        return String.format("%.1f", number);
    }
}
