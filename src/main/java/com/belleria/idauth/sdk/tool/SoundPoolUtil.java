/*
 * Plays spoken prompt clips by raw resource id. The constructor preloads ten clips into a single
 * SoundPool and maps each resource id to its sample id. play does nothing while muted, paused, or
 * for an unknown id. onPause and onResume toggle the pause flag, and release frees the pool.
 */
package com.belleria.idauth.sdk.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belleria.idauth.LLog;
import com.belleria.idauth.R;

import java.util.HashMap;

/**
 * 语音提示工具
 */
public class SoundPoolUtil {
    private SoundPool soundPool;

    private boolean isPause = false;

    private HashMap<Integer, Integer> musicIds;

    /**
     * Fixed at construction; when true, play never sounds anything.
     */
    boolean isSilence;

    /**
     * 构造方法
     *
     * @param isSilence 是否静音
     */
    public SoundPoolUtil(Context mcontext, boolean isSilence) {
        this.isSilence = isSilence;
        musicIds = new HashMap<>();
        if (musicIds.size() > 0) {
            musicIds.clear();
        }

        // Allows only one stream at a time, so prompts cannot overlap.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);

        loadMusic(mcontext);
    }

    /**
     * 预加载音频
     */
    private void loadMusic(Context mContext) {
        // The key is the raw resource id and the value is the sample id that load returns. Loading
        // is asynchronous, so a play call made soon after construction can fail.
        musicIds.put(R.raw.face_mp3_good, soundPool.load(mContext, R.raw.face_mp3_good, 1));
        musicIds.put(R.raw.face_mp3_last, soundPool.load(mContext, R.raw.face_mp3_last, 1));
        musicIds.put(R.raw.face_mp3_restart, soundPool.load(mContext, R.raw.face_mp3_restart, 1));
        musicIds.put(R.raw.face_mp3_start, soundPool.load(mContext, R.raw.face_mp3_start, 1));
        musicIds.put(R.raw.face_mp3_success, soundPool.load(mContext, R.raw.face_mp3_success, 1));
        musicIds.put(R.raw.face_mp3_weixiao, soundPool.load(mContext, R.raw.face_mp3_weixiao, 1));
        musicIds.put(R.raw.face_mp3_yaoyaotou, soundPool.load(mContext, R.raw.face_mp3_yaoyaotou, 1));
        musicIds.put(R.raw.face_mp3_youzhuantou, soundPool.load(mContext, R.raw.face_mp3_youzhuantou, 1));
        musicIds.put(R.raw.face_mp3_zhayan, soundPool.load(mContext, R.raw.face_mp3_zhayan, 1));
        //左转头
        musicIds.put(R.raw.face_mp3_zuozhuantou, soundPool.load(mContext, R.raw.face_mp3_zuozhuantou, 1));
    }

    /**
     * 播放指定音频
     */
    public void play(int resId) {
        if (!isSilence && !isPause && soundPool != null && musicIds != null) {
            if (musicIds.containsKey(resId)) {

                int count = 0;
                // SoundPool.play returns 0 on failure, such as a sample that has not finished
                // loading. Each failure is retried until 11 calls have failed, and count then
                // holds the number of failed attempts (0 if the first call succeeds).
                while (soundPool.play(musicIds.get(resId), 1f, 1f, 0, 0, 1f) == 0) {
                    count++;
                    if (count > 10) {
                        break;
                    }
                }
                LLog.i("SoundPoolUtil", "play: 失败次数=" + count);
            }
        }
    }

    public void onPause() {
        // Only blocks new play calls; a sound that is already playing is not stopped.
        isPause = true;
    }

    public void onResume() {
        isPause = false;
    }

    /**
     * 释放所有音频
     */
    public void release() {
        // Clearing the map makes later play calls find no key, so they play nothing.
        musicIds.clear();
        soundPool.release();
    }

}
