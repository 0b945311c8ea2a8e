/*
 * A face liveness check screen. It builds the layout and creates a FaceScanner, then lets a start
 * tap run a 3-2-1 countdown through a Handler. The action phase begins the first time the scanner
 * reports a detected face once the countdown view is hidden. After that, scanner callbacks drive
 * the spoken prompt, the tip text and the step indicator. A posted image is stored in one result
 * object, which onDestroy reports through DetectEngine's callback as a success, cancel or
 * system-error code. Log file numbers are counted per day in shared preferences, and the debug
 * buttons save the scanner's video under that number.
 */
package com.belleria.idauth.sdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belleria.idauth.FaceAr;
import com.belleria.idauth.FaceInfo;
import com.belleria.idauth.FaceOverlayView;
import com.belleria.idauth.FileUtil;
import com.belleria.idauth.LLog;
import com.belleria.idauth.Preview;
import com.belleria.idauth.R;
import com.belleria.idauth.sdk.DetectEngine;
import com.belleria.idauth.sdk.ErrorCode;
import com.belleria.idauth.sdk.FaceResultCallback;
import com.belleria.idauth.sdk.model.Pose;
import com.belleria.idauth.sdk.scanner.FaceScanner;
import com.belleria.idauth.sdk.tool.AppUtils;
import com.belleria.idauth.sdk.tool.SoundPoolUtil;
import com.belleria.idauth.sdk.view.NumberView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * One onClick serves the back button, the start view and the three save buttons. The overridden
 * hooks showCameraScannerOverlay and restartPreview are where this class attaches to the camera
 * lifecycle of CameraActivity.
 */
public class FaceLivenessActivity extends CameraActivity implements View.OnClickListener {
    private static final String TAG = FaceLivenessActivity.class.getSimpleName();
    /**
     * The day's run counter, set in initLog; it stays 0 for the first run of a new day and names
     * both the log file and any saved video.
     */
    private int logNumber = 0;
    /**
     * Set only by the back button and onBackPressed; onDestroy uses it to tell a cancel from a
     * system error when no image was posted.
     */
    boolean userCancel = false;

    private ImageView overImageView;
    private TextView logView;
    private RelativeLayout prepareLayout;
    private TextView startView;
    private RelativeLayout tipLayout;
    private TextView tipTextView;
    private ImageView tipImageView;
    private TextView timeView;
    private Preview mPreview;
    private FaceOverlayView faceOverlayView;

    NumberView numberView;
    /**
     * Reused by showLog for every frame and cleared at the start of each call.
     */
    StringBuilder stringBuilder = new StringBuilder();
    FaceScanner mFaceScanner;
    Random random;

    private int mFrameOrientation;


    FaceScanner.FaceScannerCallBack faceScannerCallBack = new FaceScanner.FaceScannerCallBack() {
        @Override
        public void detSuccess(boolean isSuccess, FaceInfo faceInfo) {
            showLog(faceInfo);
            // The action phase starts only when the scanner saw a face, the phase has not begun
            // yet, and the countdown view is not visible (TIME1 hides it); isStart is never reset,
            // so this block runs at most once per screen.
            if (isSuccess && !FaceLivenessActivity.this.isStart && timeView.getVisibility() != View.VISIBLE) {
                LLog.i(TAG, "========倒计时结束，动作开始========");
                FaceLivenessActivity.this.isStart = true;
                overImageView.setImageBitmap(null);
                overImageView.setBackgroundResource(R.mipmap.face_img_frame);
                tipLayout.setVisibility(View.VISIBLE);
                numberView.setVisibility(View.VISIBLE);
                mFaceScanner.start();
                // Drops the prompt replay queued at TIME1 so it does not fire on the old schedule
                // once the phase starts.
                FaceLivenessActivity.this.handler.removeMessages(TIP_REPLAY);
            }
        }

        @Override
        public void typeChanged(int type, ArrayList<Pose> poses) {
            LLog.i(TAG, "typeChanged: type=" + type);
            setViewByType(type);
            // A null list leaves the step indicator untouched; otherwise its length always follows
            // the current pose count.
            if (poses != null) {
                numberView.setLength(poses.size());
                // With all actions passed the index equals the length, e.g. 3 poses give
                // setIndex(3); RESTART and ACTION_ERROR set no index at all.
                if (type == FaceScanner.ACTION_ALL_SUCCESS) {
                    numberView.setIndex(poses.size());
                } else if (type == FaceScanner.RESTART || type == FaceScanner.ACTION_ERROR) {
                } else {
                    // the first pose not yet passed is the current step
                    int index = 0;
                    // Example: poses [passed, failed, failed] give index 1; if every pose is
                    // passed, the loop never breaks and index stays 0.
                    for (int i = 0; i < poses.size(); i++) {
                        if (!poses.get(i).isSuccess()) {
                            index = i;
                            break;
                        }
                    }
                    numberView.setIndex(index);
                }
            }
        }

        @Override
        public void postImage(Bitmap image) {
            LLog.i(TAG, "postImage");
            // A posted image is what onDestroy treats as success. faceResult must already exist,
            // which onCreate ensures.
            faceResult.face_image = image;
        }
    };

    FaceResultCallback.FaceResult faceResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initLog();
        // One result per screen, so an image posted before a pause and resume is kept.
        faceResult = new FaceResultCallback.FaceResult();
        super.onCreate(savedInstanceState);
        // The extra defaults to 1 (speaker on). Any other value closes the speaker, but only 0
        // passes true to SoundPoolUtil, so a value such as 2 closes the speaker yet passes false.
        int voice_prompt = getIntent().getExtras().getInt("voice_prompt", 1);
        if (voice_prompt == 1) {
            AppUtils.openSpeaker(this);
        } else {
            AppUtils.closeSpeaker(this);
        }
        soundPoolUtil = new SoundPoolUtil(this, voice_prompt == 0);
        random = new Random();
    }

    private void initLog() {
        Calendar calendar = Calendar.getInstance();
        // year * 1000 + day of year; the log number restarts each day
        int day = calendar.get(Calendar.YEAR) * 1000;
        // DAY_OF_YEAR is at most 366, so adding it to year * 1000 gives each day its own key.
        day += calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences settings = getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        int beforeDay = settings.getInt("log_day_face", 0);
        // On the same day the stored number is read and bumped, e.g. 4 becomes 5; the -1 default
        // turns into 0. On a new day logNumber keeps its initial 0.
        if (day == beforeDay) {
            logNumber = settings.getInt("log_number_face", -1);
            logNumber++;
        }
        // Both values are written on every launch, so the next launch on the same day continues
        // from this number.
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("log_number_face", logNumber);
        editor.putInt("log_day_face", day);
        editor.commit(); //提交修改

        // The log path and folders are set up before the log file is named from logNumber.
        LLog.setSDPath(Environment.getExternalStorageDirectory().getPath());
        FileUtil.makeDir(Environment.getExternalStorageDirectory() + "/LLog");
        FileUtil.makeDir(Environment.getExternalStorageDirectory() + "/IFace");
        LLog.setLogFileName("face-" + logNumber, true);
    }

    @Override
    protected void showCameraScannerOverlay() {
        try {
            setPreviewLayout();
            // The frame orientation is fixed to portrait whatever the device configuration is.
            mFrameOrientation = Configuration.ORIENTATION_PORTRAIT;
            mFaceScanner = new FaceScanner(this, mFrameOrientation, ((SensorManager) getSystemService(SENSOR_SERVICE)));
            mFaceScanner.setFaceScannerCallBack(faceScannerCallBack);
            // Shows and voices the scanner's initial prompt and arms the five-second replay.
            setViewByType(mFaceScanner.getType());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        // This is outside the try, so the start sound is queued one second later even when the
        // scanner failed and finish was called.
        handler.sendEmptyMessageDelayed(START, 1000);
    }

    private void setPreviewLayout() {
        setContentView(R.layout.activity_face_liveness);

        findViewById(R.id.face_ar_back).setOnClickListener(this);
        findViewById(R.id.face_ar_save_video).setOnClickListener(this);
        findViewById(R.id.face_ar_error_mark).setOnClickListener(this);
        findViewById(R.id.face_ar_leak_mark).setOnClickListener(this);

        mPreview = (Preview) findViewById(R.id.face_ar_preview);
        mPreview.setFitType(0);
        faceOverlayView = (FaceOverlayView) findViewById(R.id.face_ar_overlay);
        logView = (TextView) findViewById(R.id.face_ar_log);
        overImageView = (ImageView) findViewById(R.id.face_ar_over_img);
        prepareLayout = (RelativeLayout) findViewById(R.id.face_ar_prepare_layout);
        startView = (TextView) findViewById(R.id.face_ar_start);
        // The start view is the only way into the countdown; the other buttons only save or close.
        startView.setOnClickListener(this);
        timeView = (TextView) findViewById(R.id.face_ar_time);
        tipLayout = (RelativeLayout) findViewById(R.id.face_ar_tip_layout);
        tipTextView = (TextView) findViewById(R.id.face_ar_tip_text);
        tipImageView = (ImageView) findViewById(R.id.face_ar_tip_image);
        numberView = (NumberView) findViewById(R.id.face_ar_step_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (soundPoolUtil != null) {
            soundPoolUtil.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (soundPoolUtil != null) {
            soundPoolUtil.onPause();
        }
        if (mFaceScanner != null) {
            // Scanning is paused here, and restartPreview resumes it with the preview's surface.
            mFaceScanner.pauseScanning();
        }
    }

    @Override
    protected boolean restartPreview() {
        assert mPreview != null;
        // Hands the preview surface back to the scanner and returns whether the scanner resumed.
        return mFaceScanner.resumeScanning(mPreview.getSurfaceHolder());
    }

    /**
     * Each timing is milliseconds per frame, turned into a rate as 1000 / ms with float division,
     * so a zero time prints Infinity instead of throwing.
     */
    private void showLog(FaceInfo faceInfo) {
        stringBuilder.setLength(0);
        stringBuilder.append(faceInfo.errorString);
        stringBuilder.append("\n");
        stringBuilder.append("相机FPS：");
        // Example: a cameraTime of 40 prints "25.00 (40ms)"; the cast only drops the fraction for
        // the millisecond part.
        stringBuilder.append(String.format("%.2f", 1000f / faceInfo.cameraTime));
        stringBuilder.append(" (");
        stringBuilder.append((int) faceInfo.cameraTime);
        stringBuilder.append("ms)");
        stringBuilder.append("\n");
        stringBuilder.append("调用FPS：");
        stringBuilder.append(String.format("%.2f", 1000f / faceInfo.frameTime));
        stringBuilder.append(" (");
        stringBuilder.append((int) faceInfo.frameTime);
        stringBuilder.append("ms)");
        stringBuilder.append("\n");
        stringBuilder.append("算法FPS：");
        stringBuilder.append(String.format("%.2f", 1000f / faceInfo.useTime));
        stringBuilder.append(" (");
        stringBuilder.append((int) faceInfo.useTime);
        stringBuilder.append("ms)");
        logView.setText(stringBuilder.toString());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.face_ar_back) {
            userCancel = true;
            finish();
        } else if (id == R.id.face_ar_start) {
            // Hides the prepare panel and shows 3; TIME3 arrives one second later to continue 3,
            // 2, 1.
            prepareLayout.setVisibility(View.GONE);
            timeView.setText("3");
            handler.sendEmptyMessageDelayed(TIME3, 1000);
        } else if (id == R.id.face_ar_save_video) {
            // The three save buttons share one pattern: disable and relabel, call saveVideo with
            // the day's log number, toast the boolean outcome, then restore the label and
            // clickability. The error and leak marks differ only in the log line written before
            // saving.
            Button saveButton = (Button) v;
            saveButton.setClickable(false);
            saveButton.setText("正在保存");
            LLog.d(TAG, "onClick: 点击了保存视频");
            if (mFaceScanner.saveVideo(this.logNumber)) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
            saveButton.setClickable(true);
            saveButton.setText("保存视频");
        } else if (id == R.id.face_ar_error_mark) {
            Button errorButton = (Button) v;
            errorButton.setClickable(false);
            errorButton.setText("正在保存");
            LLog.e(TAG, ">>>>>>>>>>>>>>>误检标记<<<<<<<<<<<<<<<");
            if (mFaceScanner.saveVideo(this.logNumber)) {
                Toast.makeText(this, "标记成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "标记失败", Toast.LENGTH_SHORT).show();
            }
            errorButton.setClickable(true);
            errorButton.setText("误检标记");
        } else if (id == R.id.face_ar_leak_mark) {
            Button leakButton = (Button) v;
            leakButton.setClickable(false);
            leakButton.setText("正在保存");
            LLog.e(TAG, ">>>>>>>>>>>>>>>漏检标记<<<<<<<<<<<<<<<");
            if (mFaceScanner.saveVideo(this.logNumber)) {
                Toast.makeText(this, "标记成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "标记失败", Toast.LENGTH_SHORT).show();
            }
            leakButton.setClickable(true);
            leakButton.setText("漏检标记");
        }
    }

    /**
     * Message codes for handler; all six are distinct, and TIME3, TIME2 and TIME1 chain one second
     * apart.
     */
    private final int START = 100;
    private static final int TIME3 = 99;
    private static final int TIME2 = 98;
    private static final int TIME1 = 97;
    private final int TIP_REPLAY = 96;
    private final int SUCCESS = 95;
    SoundPoolUtil soundPoolUtil;
    /**
     * Set once in detSuccess when the action phase begins.
     */
    boolean isStart = false;

    /**
     * Plays the sound and sets the tip for a scanner state. A type matching no case changes
     * nothing, but the replay is still re-armed at the end.
     */
    private void setViewByType(int type) {
        switch (type) {
            case FaceScanner.ACTION_ALL_SUCCESS:
                soundPoolUtil.play(R.raw.face_mp3_success);
                tipTextView.setText("验证成功");
                // The success prompt stays up for three seconds before SUCCESS finishes the
                // screen, which makes onDestroy report the result.
                handler.sendEmptyMessageDelayed(SUCCESS, 3000);
                break;
            case FaceAr.LLFaceARDetectorFaceToLeft:
                soundPoolUtil.play(R.raw.face_mp3_zuozhuantou);
                tipTextView.setText("左转45度");
                break;

            case FaceAr.LLFaceARDetectorFaceToRight:
                soundPoolUtil.play(R.raw.face_mp3_youzhuantou);
                tipTextView.setText("右转45度");
                break;
            case FaceAr.LLFaceARDetectorSwingHead:
                soundPoolUtil.play(R.raw.face_mp3_yaoyaotou);
                tipTextView.setText("左右摇头");
                break;

            case FaceAr.LLFaceARDetectorBlink:
                soundPoolUtil.play(R.raw.face_mp3_zhayan);
                tipTextView.setText("眨眼睛");
                break;

            case FaceAr.LLFaceARDetectorSmile:
                soundPoolUtil.play(R.raw.face_mp3_weixiao);
                tipTextView.setText("露齿微笑");
                break;

            case FaceScanner.ACTION_SUCCESS:
                // nextInt(2) yields 0 or 1, so each of the two praise sounds is picked with equal
                // odds.
                switch (random.nextInt(2)) {
                case 0:
                    soundPoolUtil.play(R.raw.face_mp3_good);
                    break;
                case 1:
                    soundPoolUtil.play(R.raw.face_mp3_last);
                    break;
                default:
                    soundPoolUtil.play(R.raw.face_mp3_good);
                    break;
                }
                tipTextView.setText("很好！！");
                break;

            case FaceScanner.RESTART:
                soundPoolUtil.play(R.raw.face_mp3_restart);
                tipTextView.setText("人脸丢失，重新开始");
                break;
            case FaceScanner.ACTION_ERROR:
                soundPoolUtil.play(R.raw.face_mp3_restart);
                tipTextView.setText("动作错误，重新开始");
                break;
            case FaceScanner.ACTION_TIME_OUT:
                soundPoolUtil.play(R.raw.face_mp3_restart);
                tipTextView.setText("动作超时，重新开始");
                break;
        }
        // Removing before sending keeps at most one replay pending. Since TIP_REPLAY calls back
        // into this method, the current prompt repeats every five seconds until the type changes
        // or the screen closes.
        handler.removeMessages(TIP_REPLAY);
        handler.sendEmptyMessageDelayed(TIP_REPLAY, 5000);
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity, and
     * all timed steps run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Re-voices whatever state the scanner is in now, not the state at scheduling
                // time.
                case TIP_REPLAY:
                    if (mFaceScanner != null) {
                        setViewByType(mFaceScanner.getType());
                    }
                    break;
                case TIME1:
                    // Hiding the countdown is what lets detSuccess start the action phase on the
                    // next detected face.
                    timeView.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(TIP_REPLAY, 5000);
                    break;
                case TIME2:
                    timeView.setText("1");
                    handler.sendEmptyMessageDelayed(TIME1, 1000);
                    break;
                case TIME3:
                    timeView.setText("2");
                    handler.sendEmptyMessageDelayed(TIME2, 1000);
                    break;
                case START:
                    soundPoolUtil.play(R.raw.face_mp3_start);
                    break;
                case SUCCESS:
                    // Closing here leads to onDestroy, which reports success if postImage stored
                    // an image.
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Releases the sound pool and drops the scanner, then points logging back to a default
        // file so later logs stay out of this session's file.
        super.onDestroy();
        soundPoolUtil.release();
        mFaceScanner = null;
        LLog.clearLogCache();
        LLog.setLogFileName("default", true);
        try{
            // The result code comes only from state: an image means success, a user exit means
            // cancel, and anything else is reported as a system error.
            if (faceResult.face_image == null) {
                if (userCancel) {
                    faceResult.result_code = ErrorCode.USER_CANCEL.getCode();
                } else {
                    faceResult.result_code = ErrorCode.SYSTEM_ERROR.getCode();
                }
            } else {
                faceResult.result_code = ErrorCode.SUCCESS.getCode();
            }
            // The callback is reached through a static field. Any exception from this block,
            // including one from an unset callback, is caught and only logged, so destruction
            // still completes.
            DetectEngine.faceResultCallback.notifyResult(faceResult);
        } catch(Exception e) {
            LLog.w("card.io", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        userCancel = true;
        finish();
    }
}
