/*
 * Runs a camera screen that scans an identity card front first, then back, and reports the crops
 * to the SDK caller. The scan callback receives detections from the scanner, draws them on the
 * overlay, shows the crops and copies them into a result object. The flags hasFront and hasBack
 * make sure each side is handled only once. Capturing the back pauses the scanner and finishes the
 * activity. onDestroy then turns what was collected into a result code and passes the result to
 * DetectEngine's static callback.
 */
package com.belleria.idauth.sdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.idauth.DetectionInfo;
import com.belleria.idauth.FileUtil;
import com.belleria.idauth.LLog;
import com.belleria.idauth.OverlayView;
import com.belleria.idauth.Preview;
import com.belleria.idauth.R;
import com.belleria.idauth.SaveBitmapTask;
import com.belleria.idauth.sdk.DetectEngine;
import com.belleria.idauth.sdk.ErrorCode;
import com.belleria.idauth.sdk.IdResultCallback;
import com.belleria.idauth.sdk.scanner.CardScanner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OcrActivity extends CameraActivity implements View.OnClickListener {
    private static final String TAG = OcrActivity.class.getSimpleName();
    private CardScanner mCardScanner;
    /**
     * Starts as an ActivityInfo constant and is replaced in onFirstFrame by a Configuration
     * constant before it is compared with the scanner's orientation.
     */
    private int mFrameOrientation;
    /**
     * Guide rectangle in overlay coordinates, recomputed by setDeviceDegrees once the surface view
     * has a size.
     */
    private Rect mGuideFrame;

    Preview mPreview;
    private OverlayView mOverlay;

    IdResultCallback.IdResult idResult;
    boolean userCancel = false;
    /**
     * drawCard ignores its bitmap.
     */
    CardScanner.FindCardCallBack findCardCallBack = new CardScanner.FindCardCallBack() {
        @Override
        public void drawCard(Bitmap bm) {
        }
    };
    /**
     * Shared by onCardDetected and onCardDetSuccess, so whichever of them reports a side first
     * handles it and the other skips it.
     */
    boolean hasFront = false;
    boolean hasBack = false;

    /**
     * initLog and the result object are set up before the base class setup runs, so both exist for
     * anything that setup triggers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init log
        initLog();
        // 返回对象 只建一次：暂停后回来仍保留已截取的正面，扫描器建不成时也能回报
        idResult = new IdResultCallback.IdResult();

        super.onCreate(savedInstanceState);
    }


    /**
     * Numbers log files per day: day is year*1000 + day-of-year, so day 45 of year Y gives
     * Y*1000+45. On the same day the stored counter goes up by one, and a missing counter reads as
     * -1 and becomes 0. On a new day the counter restarts at 0, so the files are ocr-0, ocr-1 and
     * so on.
     */
    private void initLog() {
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.YEAR) * 1000;
        day += cal.get(Calendar.DAY_OF_YEAR);

        int beforeDay = 0;
        int nowNumber = 0;

        SharedPreferences settings = getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        beforeDay = settings.getInt("log_day_ocr", 0);
        if (day == beforeDay)
            nowNumber = settings.getInt("log_number_ocr", -1) + 1;

        SharedPreferences.Editor ed = settings.edit();
        ed.putInt("log_number_ocr", nowNumber);
        ed.putInt("log_day_ocr", day);
        // commit writes synchronously, so the counter is stored before the log file name is
        // chosen.
        ed.commit();

        // log配置
        LLog.setSDPath(Environment.getExternalStorageDirectory().getPath());
        FileUtil.makeDir(Environment.getExternalStorageDirectory() + "/LLog");
        FileUtil.makeDir(Environment.getExternalStorageDirectory() + "/IFace");
        LLog.setLogFileName("ocr-" + nowNumber, true);// 创建log文件
    }


    @Override
    protected void showCameraScannerOverlay() {
        // setPreviewLayout runs only after the scanner is built. If construction throws, the views
        // stay null and the activity finishes, which is why onDestroy checks idCardView for null.
        try {
            mGuideFrame = new Rect();// 取景框大小
            mFrameOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            mCardScanner = new CardScanner(this, mFrameOrientation);
            mCardScanner.setScanCallBack(scanCallBack);
            setPreviewLayout();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Turns the torch off and pauses the scanner. Scanning continues through restartPreview.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setFlashOn(false);
        if (mCardScanner != null) {
            mCardScanner.pauseScanning();
        }
    }

    /**
     * The callback is detached before endScanning, so no late detection reaches the overlay that
     * was just set to null.
     */
    @Override
    protected void onDestroy() {
        mOverlay = null;
        setFlashOn(false);
        if (mCardScanner != null) {
            mCardScanner.setScanCallBack(null);
            mCardScanner.endScanning();
            mCardScanner = null;
        }
        super.onDestroy();
        LLog.clearLogCache(); // 清空log缓存信息
        LLog.setLogFileName("default", true);
        if (idCardView != null) { // 扫描器建不成时界面未加载
            idCardView.setImageBitmap(null);
            idCardBackView.setImageBitmap(null);
            idCardFaceView.setImageBitmap(null);
        }
        // Picks the result code. All three images give SUCCESS; otherwise a user cancel gives
        // USER_CANCEL and anything else gives SYSTEM_ERROR. For example, pressing back after only
        // the front was taken leaves back_image null, so the code is USER_CANCEL. If notifyResult
        // throws, including when the static callback is null, the exception is only logged.
        try {
            if (idResult.front_image != null && idResult.back_image != null
                    && idResult.face_image != null) {
                idResult.result_code = ErrorCode.SUCCESS.getCode();
            } else if (userCancel) {
                idResult.result_code = ErrorCode.USER_CANCEL.getCode();
            } else {
                idResult.result_code = ErrorCode.SYSTEM_ERROR.getCode();
            }
            DetectEngine.idResultCallback.notifyResult(idResult);
        } catch (Exception e) {
            LLog.w("card.io", e.getMessage());
        }
        System.gc();
    }

    CardScanner.ScanCallBack scanCallBack = new CardScanner.ScanCallBack() {
        // Forwards every detection to the overlay so it can draw the found edges. It also runs
        // with an empty DetectionInfo from onFirstFrame.
        @Override
        public void onEdgeUpdate(DetectionInfo dInfo) {
            if (dInfo.detected()) {
                LLog.e("card", "边缘检测成功");
            }
            mOverlay.setDetectionInfo(dInfo);
        }

        // Gives vibration feedback, then shows the saved front, face and back images read from
        // their file paths. This path fills only the views; idResult images are set only in
        // onCardDetSuccess.
        @Override
        public void onCardDetected(DetectionInfo dInfo) {
            LLog.e("card", "onCardDetected");
            try {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // A repeat index of -1 plays the pattern once.
                v.vibrate(VIBRATE_PATTERN, -1);
            } catch (SecurityException se) {
                LLog.e("card.io",
                        "Could not activate vibration feedback. Please add "
                                + "<uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
            } catch (Exception e) {
                LLog.w("card.io", "Exception while attempting to vibrate: ", e);
            }
            if (!hasFront && dInfo.isHasFront) {
                mOverlay.setScanInstructions("反面扫描\n请将身份证反面对齐边框");
                Bitmap bm = BitmapFactory.decodeFile(dInfo.frontImagePath);
                idCardView.setImageBitmap(bm);

                Bitmap bmFace = BitmapFactory.decodeFile(dInfo.frontImageFacePath);
                idCardFaceView.setImageBitmap(bmFace);

                hasFront = true;
            }
            // Finding the back pauses scanning and finishes the activity, which leads to onDestroy
            // reporting the result.
            if (!hasBack && dInfo.isHasBack) {
                Bitmap bmBack = BitmapFactory.decodeFile(dInfo.backImagePath);
                idCardBackView.setImageBitmap(bmBack);
                mOverlay.setScanInstructions("扫描完毕");

                mCardScanner.pauseScanning();

            hasBack = true;
                finish();

            }
        }

        // Handles cropped bitmaps for the front (card and face) or the back. Each side saves
        // copies to disk, shows quality scores and stores the bitmaps in idResult; the back side
        // also closes the activity.
        @Override
        public void onCardDetSuccess(int type, // 0:正面，1:反面
                                     Bitmap cardBitmap, // 正面/反面截取到的卡片
                                     Bitmap faceBitmap, // 截取到的人头像
                                     DetectionInfo dInfo) {
            switch (type) {
                case DetectionInfo.CARD_TYPE_FRONT:
                    if (!hasFront) { // 正面只处理一次
                        mOverlay.setScanInstructions("反面扫描\n请将身份证反面对齐边框");
                        idCardView.setImageBitmap(Bitmap.createBitmap(cardBitmap));
                        idCardFaceView.setImageBitmap(Bitmap.createBitmap(faceBitmap));

                        // save img
                        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd_HH-mm-ss-sss");
                        String sdDir = Environment.getExternalStorageDirectory().getPath(); //获取根目录
                        String currentImg = sdDir + "/IdCard/";
                        // The file name is the time stamp followed by focus, brightness and focus
                        // threshold. For example, focus 12.346, brightness 0.5 and threshold 8
                        // give "...-12.35-0.50-8.0.jpg", and the face crop adds "-face".
                        // String.format uses the default locale, so the decimal separator can
                        // differ.
                        currentImg += formatter.format(new Date());
                        currentImg += "-";
                        currentImg += String.format("%.2f", dInfo.focusScore);
                        currentImg += "-";
                        currentImg += String.format("%.2f", dInfo.brightScore);
                        currentImg += "-";
                        currentImg += String.format("%.1f", dInfo.minFocusScore);

                        // copy(config, false) gives each SaveBitmapTask its own immutable bitmap,
                        // separate from the one passed in by the scanner.
                        new SaveBitmapTask(OcrActivity.this, cardBitmap.copy(cardBitmap.getConfig(), false), currentImg + ".jpg").execute();
                        new SaveBitmapTask(OcrActivity.this, faceBitmap.copy(faceBitmap.getConfig(), false), currentImg + "-face.jpg").execute();

                        String showString = "";
                        showString += "清晰度：";
                        showString += String.format("%.2f", dInfo.focusScore);
                        showString += "  亮度：";
                        showString += String.format("%.2f", dInfo.brightScore);
                        showString += "  清晰度阈值：";
                        showString += String.format("%.1f", dInfo.minFocusScore);
                        cardSuccessView.setText("截取成功：" + showString);

                        hasFront = true;

                        // 保存裁剪的正反面识别结果 图像部分
                        idResult.front_image = Bitmap.createBitmap(cardBitmap);
                        idResult.face_image = Bitmap.createBitmap(faceBitmap);

                        LLog.d(TAG, String.format("id_card_front:width=%s,height=%s",
                                cardBitmap.getWidth(), cardBitmap.getHeight()));
                        LLog.d(TAG, String.format("id_card_face:width=%s,height=%s",
                                faceBitmap.getWidth(), faceBitmap.getHeight()));
                    }
                    break;
                case DetectionInfo.CARD_TYPE_BACK:
                    if (!hasBack) { // 反面只处理一次
                        idCardBackView.setImageBitmap(Bitmap.createBitmap(cardBitmap));
                        mOverlay.setScanInstructions("扫描完毕");
                        // Scanning is paused first so no further frames arrive while the back is
                        // saved and the activity closes.
                        mCardScanner.pauseScanning();

                        // save img
                        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd_HH-mm-ss-sss");
                        String sdDir = Environment.getExternalStorageDirectory().getPath(); //获取根目录
                        String currentImg = sdDir + "/IdCard/";
                        currentImg += formatter.format(new Date());
                        currentImg += "-";
                        currentImg += String.format("%.2f", dInfo.focusScore);
                        currentImg += "-";
                        currentImg += String.format("%.2f", dInfo.brightScore);
                        currentImg += "-";
                        currentImg += String.format("%.1f", dInfo.minFocusScore);
                        new SaveBitmapTask(OcrActivity.this, cardBitmap.copy(cardBitmap.getConfig(), false), currentImg + "-back.jpg").execute();

                        String showString = "";
                        showString += "清晰度：";
                        showString += String.format("%.2f", dInfo.focusScore);
                        showString += "  亮度：";
                        showString += String.format("%.2f", dInfo.brightScore);
                        showString += "  清晰度阈值：";
                        showString += String.format("%.1f", dInfo.minFocusScore);
                        cardSuccessView.setText("截取成功：" + showString);

                        hasBack = true;

                        // 保存裁剪的正反面识别结果 图像部分
                        idResult.back_image = Bitmap.createBitmap(cardBitmap);

                        LLog.d(TAG, String.format("id_card_back:width=%s,height=%s",
                                cardBitmap.getWidth(), cardBitmap.getHeight()));

                        // After this finish, onDestroy sets SUCCESS only if the front callback
                        // earlier filled front_image and face_image.
                        finish();
                    }
                    break;
            }
        }


        // On the first preview frame the overlay learns the surface bounds and gets its guide
        // frame with zero rotation. A mismatch between the scanner's orientation and portrait is
        // only logged.
        @Override
        public void onFirstFrame(int orientation) {
            SurfaceView sv = mPreview.getSurfaceView();// 得到相应控件对象
            if (mOverlay != null)
                mOverlay.setCameraPreviewRect(new Rect(sv.getLeft(), sv.getTop(), sv.getRight(),
                        sv.getBottom()));

            mFrameOrientation = Configuration.ORIENTATION_PORTRAIT;
            setDeviceDegrees(0);

            if (orientation != mFrameOrientation) {
                LLog.w("card.io",
                        "the orientation of the scanner doesn't match the orientation of the activity");
            }

            // Redraw the overlay right away with an empty detection result.
            onEdgeUpdate(new DetectionInfo());
        }

        // Shows the scanner's current score string as it is reported.
        @Override
        public void detSuccessScore(String detSuccessScore) {
            cardNowScoreView.setText("当前：" + detSuccessScore);
        }
    };
    private TextView cardNowScoreView;
    private TextView cardSuccessView;
    private ImageView idCardBackView;
    private ImageView idCardView;
    private ImageView idCardFaceView;

    /**
     * Vibrator pattern in milliseconds: wait 0, on 70, off 10, on 40.
     */
    private static final long[] VIBRATE_PATTERN = { 0, 70, 10, 40 };

    /**
     * Resumes scanning onto the preview surface and returns the scanner's answer. The assert runs
     * only when assertions are enabled; otherwise a null preview fails at the call.
     */
    @Override
    protected boolean restartPreview() {
        assert (mPreview != null);
        return mCardScanner.resumeScanning(mPreview.getSurfaceHolder());
    }

    /**
     * Places the scanner's guide frame over the preview surface and applies the given rotation.
     */
    private void setDeviceDegrees(int deviceDegrees) {
        View sv = mPreview.getSurfaceView();
        if (sv == null) {
            LLog.w("card.io",
                    "surface view is null.. recovering... rotation might be weird.");
        } else {
            mGuideFrame = mCardScanner
                    .getGuideFrame(sv.getWidth(), sv.getHeight());
            mGuideFrame.top += sv.getTop();
            mGuideFrame.bottom += sv.getTop();
            mOverlay.setGuideAndRotation(mGuideFrame, deviceDegrees);
        }
    }

    /**
     * Inverts the scanner's current torch state through setFlashOn, so the overlay's torch icon
     * follows.
     */
    void toggleFlash() {
        setFlashOn(!mCardScanner.isFlashOn());
    }

    /**
     * Switches the torch and updates the overlay when the scanner accepted the change.
     */
    void setFlashOn(boolean on) {
        boolean result = false;
        if (mPreview != null && mOverlay != null) {
            result = mCardScanner.setFlashOn(on);
            if (result) {
                mOverlay.setTorchOn(on);
            }
        }
    }

    /**
     * Binds every view the callbacks use and starts the overlay on the front-side instruction, so
     * it must run before any scan callback.
     */
    private void setPreviewLayout() {
        setContentView(R.layout.activity_ocr);
        findViewById(R.id.ocr_back).setOnClickListener(this);
        findViewById(R.id.ocr_id_card_light).setOnClickListener(this);
        cardNowScoreView = (TextView) findViewById(R.id.ocr_id_card_now_score);
        cardSuccessView = (TextView) findViewById(R.id.ocr_id_card_success_score);
        idCardBackView = (ImageView) findViewById(R.id.ocr_id_card_back);
        idCardView = (ImageView) findViewById(R.id.ocr_id_card);
        idCardFaceView = (ImageView) findViewById(R.id.ocr_id_card_face);

        mPreview = (Preview) findViewById(R.id.ocr_preview);
        mOverlay = (OverlayView) findViewById(R.id.ocr_overlay);
        mOverlay.setGuideColor(Color.WHITE);
        mOverlay.setScanInstructions("正面扫描\n请将身份证正面对齐边框");
    }

    /**
     * The back button marks a user cancel, which onDestroy reports unless all three images were
     * captured. The light button calls the scanner directly, without going through setFlashOn, so
     * the overlay torch state is not updated there.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ocr_back) {
            userCancel = true;
            finish();
        } else if (v.getId() == R.id.ocr_id_card_light) {
            mCardScanner.openCloseLight();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Treated like the on-screen back button: marks a user cancel before finishing.
     */
    @Override
    public void onBackPressed() {
        userCancel = true;
        finish();
    }
}
