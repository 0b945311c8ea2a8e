/*
 * Runs a front-camera liveness check. Camera frames are copied into a shared buffer, and a
 * detection thread runs face detection on the newest one. A second thread gathers sharp face crops
 * until it keeps one best image. Once that image exists and start() has been called, the detection
 * thread walks a list of three randomly drawn poses. It marks each pose done when detection
 * reports success, and restarts the sequence on an error result, a lost face or a ten-second
 * stall. State changes reach the callback through a Handler, which also moves to the next pose two
 * seconds after a success and rebuilds the sequence two seconds after a restart; onInitCamera must
 * run before frames are processed, and onReleaseCamera stops both worker loops.
 */
package com.belleria.idauth.sdk.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.belleria.idauth.FaceAr;
import com.belleria.idauth.FaceInfo;
import com.belleria.idauth.ImageUtil;
import com.belleria.idauth.LLBitmap;
import com.belleria.idauth.LLog;
import com.belleria.idauth.SaveBitmapTask;
import com.belleria.idauth.sdk.model.Pose;
import com.belleria.idauth.sdk.model.PoseUtil;
import com.belleria.idauth.sdk.tool.SettingHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The run method below is the detection loop. Fields here are shared by the camera callback, the
 * detection thread, the image-saving thread and the Handler's thread.
 */
public class FaceScanner extends BaseScanner implements Runnable{
    /**
     * Milliseconds allowed for one pose, counted from actionStartTime; going past it in run sets
     * the time-out state and calls restart.
     */
    private static final long TIME_OUT = 10000;
    private static final String TAG = FaceScanner.class.getSimpleName();
    /**
     * Sharpness threshold for the face crops taken by the saving thread, shifted by
     * minFocusScoreOffset.
     */
    public static final float MIN_FOCUS_SCORE = 9;
    private float minFocusScoreOffset = 0;
    /**
     * ACTION_ERROR, ACTION_TIME_OUT and RESTART are values getType can return; RESTART and
     * ACTION_ERROR are also Handler message codes, as are the three private constants. The
     * negative success codes cannot clash with pose types, which are the positive values in
     * allAction.
     */
    public static final int ACTION_ALL_SUCCESS = -1;
    public static final int ACTION_SUCCESS = -2;
    public static final int ACTION_ERROR = 97;
    public static final int ACTION_TIME_OUT = 94;
    public static final int RESTART = 98;
    private static final int TYPE_CHANGE = 95;
    private static final int DET_SUCCESS = 96;
    private static final int ADD_TYPE_INDEX = 99;

    private FaceAr faceAr;
    private SettingHelper settingHelper;

    /**
     * Ten-slot rings filled by the sensor listener: squared linear acceleration and angular speed.
     */
    private float[] accelerationSensorValues;
    private float[] gyroscopeSensorValues;
    private int accelerationSensorIndex = 0;
    private int gyroscopeSensorIndex = 0;
    private int facePreIndex = 0;
    private float[] facePres;
    /**
     * Created by the first onPreview call and reused after that; run only reads it once frameIndex
     * has been raised, which happens after this is set.
     */
    private  FaceInfo faceInfo;
    /**
     * Set by start(); until then getType returns -99 and run skips all pose checks.
     */
    private boolean isStart = false;
    /**
     * Latest preview frame, written by onPreview and read by run, both under lockObject.
     */
    private byte[] data;
    private Random random ;
    private String iFaceDir;
    private FaceScannerCallBack faceScannerCallBack;
    /**
     * Pose sequence being checked; typeIndex points at the current pose, and restart empties the
     * list until doRestart rebuilds it.
     */
    private ArrayList<Pose> poses;
    private ArrayList<Integer> actions;
    private int typeIndex = 0;
    private boolean isLoseFace = false;
    private boolean isErrorAction = false;
    private boolean isActionTimeout = false;
    private boolean isRestarting = false;
    /**
     * Frame handed from the detection thread to the saving thread. A larger saveImageIndex signals
     * a new frame, and isSavingImage stops the buffer being refilled while it is read.
     */
    private byte[] saveImageBuffer;
    private long saveImageTimeBefore;
    private int saveImageThreadIndex;
    /**
     * Becomes true once the saving thread settles on a best crop; pose checking waits for it, and
     * restart sets it back to false.
     */
    private boolean hasFirstImage = false;
    /**
     * Face crops cached by the saving thread; once hasFirstImage is set, it holds just the
     * sharpest one.
     */
    private ArrayList<LLBitmap> llBitmaps = new ArrayList<>();
    private float nowScore = 0;
    private String nowPath = "";
    private String timeString = "";

    private boolean isRunning = true;
    /**
     * frameIndex counts frames from onPreview, threadIndex is the last one the detection loop
     * took, and sendMessageFrame is the last one reported with DET_SUCCESS.
     */
    private int frameIndex = 0;
    private int threadIndex = 0;
    private int sendMessageFrame = 0;
    private int saveImageIndex = 0;
    private int videoIndex = 1;
    private Sensor mSensor,mRotationSensor;
    private SensorManager mSensorManager;
    /**
     * Pool of pose types; randomTypeByMachine draws three distinct values from the five-element
     * array.
     */
    private final int[] allAction = new int[]{4, 1, 2, 3, 5};
    private final int[] allAction_4 = new int[]{4, 1, 2, 3};

    /**
     * Rings of the last 20 frame intervals, averaged into faceInfo.cameraTime and
     * faceInfo.frameTime.
     */
    private int[] cameraUseTime = new int[20];
    private int cameraUseTimeIndex = 0;
    private int[] useTime = new int[20];
    private int useTimeIndex = 0;
    private long timeBefore;
    private long cameraTimeBefore;
    /**
     * Guards every copy into or out of data, so detection never reads a half-written frame.
     */
    private final Object lockObject = new Object();

    public FaceScanner(Context context, int orientation, SensorManager sensorManager) {
        super(context, orientation);

        // On API 21 and below the sharpness threshold becomes 9 + (-1) = 8.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            minFocusScoreOffset = -1;
        }
        faceAr = new FaceAr();
        settingHelper = SettingHelper.getSettingHelper();
        random = new Random();
        accelerationSensorValues = new float[10];
        gyroscopeSensorValues = new float[10];
        facePres = new float[20];

        iFaceDir = Environment.getExternalStorageDirectory().toString() + "/IFace";
    }

    @Override
    int getCameraId() {
        // Scanning uses the front-facing camera.
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    void onInitCamera(int frameSize) {
        // faceAr gets its listener before the threads start, because run calls faceDet as soon as
        // a frame is pending.
        faceAr.init(context, faceChangeListener);
        Arrays.fill(accelerationSensorValues, 0);
        Arrays.fill(gyroscopeSensorValues, 0);
        // Reset to true so both loops can run again after an earlier onReleaseCamera.
        isRunning = true;
        Thread detThread = new Thread(this);
        detThread.setName("NativeFaceThread");
        detThread.start();
        Thread saveImageThread = new Thread(saveImageRunnable);
        saveImageThread.setName("saveImageThread");
        saveImageThread.start();
    }

    public void start(){
        LLog.i(TAG, "start: ====================");
        // A timestamp set once here is kept; only restart replaces it, so file names from one
        // session share a prefix.
        if ("".equals(timeString)){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            timeString = dateFormat.format(System.currentTimeMillis());
        }
        randomType();

        // Starts the ten-second clock for the first pose and tells faceAr which pose to expect.
        // poses is never empty here, because randomType always builds three.
        actionStartTime = System.currentTimeMillis();
        faceAr.setType(poses.get(0).getType());
        isStart = true;
    }

    private void restart(){
        // No restart when nothing is running, when the last pose already succeeded, or when a
        // restart is already pending.
        if (poses == null || poses.size() == 0 || poses.get(poses.size()-1).isSuccess() || isRestarting){
            return;
        }
        // The RESTART message calls doRestart two seconds later; removing any pending one first
        // keeps a single rebuild queued.
        if (handler != null){
            handler.removeMessages(RESTART);
            handler.sendEmptyMessageDelayed(RESTART, 2000);
        }
        // While true, run skips pose checks and ADD_TYPE_INDEX leaves typeIndex alone.
        isRestarting = true;
        llBitmaps.clear();
        poses.clear();
        // Makes the saving thread collect a fresh best image for the new attempt.
        hasFirstImage = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        timeString = dateFormat.format(System.currentTimeMillis());
        nowPath = "";
        nowScore = 0;
        // getType checks the error and time-out flags before isRestarting. The callback therefore
        // sees ACTION_ERROR or ACTION_TIME_OUT when one of those caused the restart, and RESTART
        // otherwise, for example after a lost face.
        checkType(getType());
    }

    private void doRestart(){
        typeIndex = 0;
        videoIndex = 1;
        // start() rebuilds poses before isRestarting is cleared. Otherwise onLoseFace, which
        // indexes the last pose once isRestarting is false, could meet the empty list left by
        // restart.
        start();
        isRestarting = false;
        isErrorAction = false;
        isActionTimeout = false;
        // With all flags cleared, getType now yields the first pose type, so the callback is told
        // the new sequence has begun.
        checkType(getType());
    }

    /**
     * Precedence: error, then time-out, then restarting, then empty poses (-99), then progress;
     * -99 is also returned before start().
     */
    public int getType(){
        int type = -99;
        if (isStart){
            if (isErrorAction){
                type = ACTION_ERROR;
            }else if (isActionTimeout){
                type = ACTION_TIME_OUT;
            }else if (isRestarting){
                type = RESTART;
            }else if (poses ==null || poses.size() == 0){
                type = -99;
            }else if (typeIndex >= poses.size()){
                type = ACTION_ALL_SUCCESS;
            } else {
                // A succeeded pose reports ACTION_SUCCESS for the two seconds until ADD_TYPE_INDEX
                // moves on. The last pose reports ACTION_ALL_SUCCESS instead.
                if (poses.get(typeIndex).isSuccess()){
                    if (typeIndex == poses.size() - 1){
                        type = ACTION_ALL_SUCCESS;
                    }else {
                        type = ACTION_SUCCESS;
                    }
                }else {
                    type = poses.get(typeIndex).getType();
                }
            }
        }
        return type;
    }

    private void randomType(){
        randomTypeByMachine();
    }

    /**
     * Draws without replacement. With the pool [4,1,2,3,5], indices 2, 0, 2 give 2, then 4 from
     * [4,1,3,5], then 5 from [1,3,5], so the types are [2,4,5].
     */
    private void randomTypeByMachine(){
        int[] types = new int[3];
        if (actions == null){
            actions = new ArrayList<>();
        }else {
            actions.clear();
        }
        for (int type:allAction) {
            actions.add(type);
        }
        for (int i = 0; i < types.length; i++) {
            int index = random.nextInt(actions.size());
            types[i] = actions.get(index);
            actions.remove(index);
        }
        if (poses == null){
            poses = new ArrayList<>();
        }else {
            poses.clear();
        }
        for (int type:types) {
            poses.add(PoseUtil.newPose(type));
        }
        LLog.i(TAG, "randomType: " + Arrays.toString(types));
    }

    /**
     * Builds settingHelper.actionCount poses from settings: a random draw, one repeated action, or
     * a cycle through settingHelper.actions.
     */
    private void randomTypeBySetting(){
        int[] types = new int[settingHelper.actionCount];
        if (settingHelper.actionRandom){
            if (actions == null){
                actions = new ArrayList<>();
            }else {
                actions.clear();
            }
            for (int type:allAction) {
                actions.add(type);
            }
            for (int i = 0; i < settingHelper.actionCount; i++) {
                int index = random.nextInt(actions.size());
                types[i] = actions.get(index);
                // Values are only removed when the count fits in the pool, so they stay distinct.
                // A larger count draws from all five every time and may repeat.
                if (settingHelper.actionCount <= allAction.length){
                    actions.remove(index);
                }
            }
        }else {
            if (settingHelper.actionSingle){
                for (int i = 0; i < settingHelper.actionCount; i++) {
                    types[i] = settingHelper.actions[0];
                }
            }else {
                for (int i = 0; i < settingHelper.actionCount; i++) {
                    // Cycles the configured list; actions [1,3] with a count of 3 gives [1,3,1].
                    types[i] = settingHelper.actions[i % settingHelper.actions.length];
                }
            }
        }
        if (poses == null){
            poses = new ArrayList<>();
        }else {
            poses.clear();
        }
        for (int type:types) {
            poses.add(PoseUtil.newPose(type));
        }
        LLog.i(TAG, "randomType: " + Arrays.toString(types));
    }

    @Override
    void onPreview(byte[] data, Camera camera) {
        // Stores the gap since the previous frame in a 20-slot ring; the slot is the running index
        // modulo 20.
        long timeCurrent = System.currentTimeMillis();
        cameraUseTime[cameraUseTimeIndex % cameraUseTime.length] = (int) (timeCurrent - cameraTimeBefore);
        LLog.i(TAG, "摄像头上一帧到当前帧间隔采集时间="+cameraUseTime[cameraUseTimeIndex % cameraUseTime.length] + "ms");
        cameraTimeBefore = timeCurrent;
        cameraUseTimeIndex++;
        int cameraUseSum = 0;
        for (int i: cameraUseTime) {
            cameraUseSum += i;
        }
        if (faceInfo == null){
            faceInfo = new FaceInfo();
        }
        // The average divides by all 20 slots, including any not yet filled.
        faceInfo.cameraTime = cameraUseSum / cameraUseTime.length;

        // Resets the counters together before frameIndex can overflow, so the comparisons in run
        // stay in order.
        if (frameIndex == Integer.MAX_VALUE){
            threadIndex = 0;
            sendMessageFrame = 0;
            frameIndex = 0;
        }
        // The buffer is sized from the first frame and reused, so later frames are assumed to have
        // the same length.
        if (this.data == null){
            this.data = new byte[data.length];
        }
        // The copy and the counter bump happen under the lock, so run sees a frame number only
        // together with its bytes.
        synchronized (lockObject){
            frameIndex++;
            System.arraycopy(data, 0, this.data, 0, data.length);
        }
        System.gc();
    }

    private boolean isDetecting = false;
    /**
     * True while the saving thread reads saveImageBuffer; the detection loop does not refill the
     * buffer meanwhile.
     */
    private boolean isSavingImage = false;
    @Override
    public void run() {
        while (isRunning){
            // Runs only when onPreview has delivered a frame newer than the last one handled;
            // otherwise it sleeps 5 ms and polls again.
            if (threadIndex < frameIndex && data != null) {
                isDetecting = true;
                long timeCurrent = System.currentTimeMillis();
                useTime[useTimeIndex % useTime.length] = (int) (timeCurrent - timeBefore);
                LLog.i(TAG, "摄像头上一帧到当前帧间隔处理时间="+useTime[useTimeIndex % useTime.length] + "ms");
                timeBefore = timeCurrent;
                useTimeIndex++;
                int useTimeSum = 0;
                for (int i: useTime) {
                    useTimeSum += i;
                }
                faceInfo.frameTime = useTimeSum / useTime.length;
                // Jumps straight to the newest frame number, so frames that arrived during the
                // previous detection are skipped.
                threadIndex = frameIndex;
                long startDet = System.currentTimeMillis();
                byte[] tmp_data = null;
                // Detection works on a private snapshot, so onPreview can overwrite data while
                // faceDet runs.
                synchronized (lockObject){
                    tmp_data = new byte[data.length];
                    System.arraycopy(data, 0, tmp_data, 0, data.length);
                }
                // The last argument turns on pose checking only after start() and after a first
                // image exists.
                int ret = faceAr.faceDet(tmp_data, mPreviewWidth, mPreviewHeight, faceInfo, isStart && hasFirstImage);
                faceInfo.errorString = "";
                if (! checkSensor()){
                    faceInfo.errorString += "\n手机有晃动";
                }
                if (! faceInfo.hasFace){
                    faceInfo.errorString += "\n没检测到人脸";
                }
                if (! faceInfo.isFaceToScreen){
                    faceInfo.errorString += "\n没正对屏幕";
                }
                // Hands a frame to the saving thread only while no best image exists, after the
                // first five frames, with a face looking at the screen, and when the saving thread
                // is idle.
                if (!hasFirstImage && checkSensor() && frameIndex > 5 && faceInfo.hasFace && faceInfo.isFaceToScreen && !isSavingImage){
                    if (saveImageBuffer == null){
                        saveImageBuffer = new byte[tmp_data.length];
                    }
                    System.arraycopy(tmp_data, 0, saveImageBuffer, 0, tmp_data.length);
                    saveImageIndex = frameIndex;
                }
                faceInfo.errorString += "\n图像清晰度="+String.format("%.2f",nowScore);
                LLog.d(TAG, "当前帧描述："+faceInfo.errorString);
                if(isStart && hasFirstImage){
                    // A result of -1 from faceDet counts as a wrong action and restarts the
                    // sequence.
                    if (ret == -1){
                        isErrorAction = true;
                        restart();
                    }else if(!isRestarting){
                        // actionStartTime is 0 before start(), so the time-out cannot fire then;
                        // it is reset on every pose success.
                        if (actionStartTime > 0 && System.currentTimeMillis() - actionStartTime > TIME_OUT){
                            isActionTimeout = true;
                            restart();
                        }else if (typeIndex < poses.size()){
                            Pose nowPose = poses.get(typeIndex);

                            boolean isSuccessHis = nowPose.isSuccess();
                            // Success is sticky: once set, it stays true whatever later frames
                            // return.
                            nowPose.setSuccess(isSuccessHis || (ret == 1 && checkSensor()));
                            checkType(getType());
                            // On a new success, the pose clock restarts and the next pose is
                            // selected two seconds later through ADD_TYPE_INDEX.
                            if (isSuccessHis != nowPose.isSuccess()){
                                actionStartTime = System.currentTimeMillis();
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(ADD_TYPE_INDEX, 2000);
                                }

                            }
                        }
                    }
                }
                if (faceScannerCallBack != null  && handler != null) {
                    // Sends DET_SUCCESS only when more than five frames have passed. From
                    // sendMessageFrame 0, frame 6 sends, and the next send comes at frame 12 or
                    // later.
                    if (threadIndex - sendMessageFrame > 5){
                        handler.sendEmptyMessage(DET_SUCCESS);
                        sendMessageFrame = threadIndex;
                    }
                }
                isDetecting = false;
                System.gc();
            }else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Names the video from the session timestamp, the given type, a per-session counter and up to
     * three pose types ending at typeIndex. It returns false if faceAr.saveVideo throws.
     */
    public boolean saveVideo(int type){
        String path = Environment.getExternalStorageDirectory()+ "/IFace/" + timeString + "-"+type+"-e"+videoIndex+"-";
        if (poses == null || poses.size() == 0){
            path += "动作未开始";
        }else {
            // For typeIndex 0 to 2, all poses up to typeIndex are listed; for example typeIndex 1
            // with poses [4,2,5] appends "42". Beyond that, only the last three are listed.
            if (typeIndex - 2 <= 0){
                for (int i = 0;i <= typeIndex;i++){
                    path += poses.get(i).getType();
                }
            }else {
                for (int i = typeIndex-2;i <= typeIndex;i++){
                    path += poses.get(i).getType();
                }
            }
        }
        try {
            faceAr.saveVideo(path);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The counter advances only after a successful save; doRestart sets it back to 1.
        videoIndex++;
        return true;
    }


    @Override
    void onReleaseCamera() {
        faceAr.release();
        // Clearing isRunning ends both worker loops; the saving loop then recycles any cached
        // bitmaps.
        isRunning = false;
    }

    private Runnable saveImageRunnable = new Runnable() {

        @Override
        public void run() {
            while (isRunning){
                // Works only on a frame newer than the last one it took, and only until a best
                // image has been chosen.
                if (saveImageThreadIndex < saveImageIndex && saveImageBuffer != null && !hasFirstImage){
                    isSavingImage = true;
                    saveImageThreadIndex = saveImageIndex;
                    long current = System.currentTimeMillis();
                    LLog.i(TAG,"上一帧检测到人脸到当前检测到有人脸间隔时间="+(current - saveImageTimeBefore) + "ms" );
                    saveImageTimeBefore = current;
                    LLog.i(TAG, "saveImageRunnable:开始获取脸部照片...");
                    // The crop extends 10 px past each side of the face square and 100 px above
                    // and below. A face at (200,300) of size 150 gives Rect(190,200,360,550).
                    Rect saveRect = new Rect(faceInfo.faceX - 10, faceInfo.faceY - 100, faceInfo.faceX + faceInfo.faceSize + 10,
                            faceInfo.faceY + faceInfo.faceSize + 100);
                    LLBitmap llBitmap = new LLBitmap();
                    ImageUtil.byte2BitmapByCheck(llBitmap, saveImageBuffer, mPreviewWidth, mPreviewHeight, saveRect, MIN_FOCUS_SCORE + minFocusScoreOffset, Bitmap.Config.ARGB_8888);
                    LLog.d(TAG, "saveImageRunnable: 脸部照片清晰度="+llBitmap.score);
                    // Only crops with a positive score are cached.
                    if (llBitmap.score > 0){
                        llBitmaps.add(llBitmap);
                        // Settles after ten crops, or after any crop once more than five seconds
                        // have passed since actionStartTime. Before start(), actionStartTime is 0,
                        // so the first accepted crop settles at once.
                        if (llBitmaps.size() >= 10 || (llBitmaps.size() > 0 && (System.currentTimeMillis() - actionStartTime) > 5*1000)){
                            LLog.d(TAG, "saveImageRunnable: 缓存数量达到阈值");
                            float bestScore = 0;
                            int bestIndex = -1;
                            String allScoreString = "[";
                            // Set before pruning, so the detection loop stops handing over frames
                            // while the cache is reduced.
                            hasFirstImage = true;
                            // keep only the sharpest cached image, recycling the others
                            for (int i = 0; i < llBitmaps.size(); i++) {
                                allScoreString += llBitmaps.get(i).score;
                                allScoreString += ",";
                                // Every index before i holds only the current best. A new higher
                                // score removes the old best at i-1, and a lower or equal one
                                // removes itself; scores [3,5,2] leave just [5].
                                if (bestScore < llBitmaps.get(i).score){
                                    bestScore = llBitmaps.get(i).score;
                                    if (bestIndex == -1){
                                        bestIndex = i;
                                    }else {
                                        llBitmaps.get(i - 1).bitmap.recycle();
                                        llBitmaps.remove(i - 1);
                                        i--;
                                        bestIndex = i;
                                    }
                                }else {
                                    llBitmaps.get(i).bitmap.recycle();
                                    llBitmaps.remove(i);
                                    i--;
                                }
                            }
                            allScoreString += "]";
                            LLog.d(TAG, "saveImageRunnable: 缓存中清晰度分别为："+allScoreString);
                            LLog.d(TAG, "saveImageRunnable: 缓存中清晰度最大为："+bestScore);
                            // The kept score is shown in the detection loop's status text.
                            nowScore = bestScore;
                        }
                        LLog.d(TAG, "saveImageRunnable: 剩余的数组长度为"+llBitmaps.size());
                    }
                    isSavingImage = false;
                    System.gc();
                }else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after isRunning turns false, freeing the native memory of any crops still
            // cached.
            for (LLBitmap llBitmap:llBitmaps) {
                llBitmap.bitmap.recycle();
            }
            llBitmaps.clear();
        }
    };

    /**
     * Start of the current pose's time window; it is also read by the saving thread's five-second
     * rule.
     */
    private long actionStartTime = 0;
    /**
     * Built with the no-argument constructor, so messages and callbacks run on the looper of the
     * thread that created the scanner.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TYPE_CHANGE:
                    // When every pose is done, the best crop is posted to the callback and written
                    // to a PNG named after the session timestamp, and the cache is emptied.
                    if (nowType == ACTION_ALL_SUCCESS){
                        String path = iFaceDir + "/" + timeString + "-" + "0.png";
                        if (llBitmaps != null && llBitmaps.size() >= 1){
                            faceScannerCallBack.postImage(Bitmap.createBitmap(llBitmaps.get(0).bitmap));
                            new SaveBitmapTask(context,llBitmaps.get(0).bitmap,path).execute();
                            llBitmaps.clear();
                        }
                    }
                    if (faceScannerCallBack != null){
                        faceScannerCallBack.typeChanged(nowType,poses);
                    }
                    break;
                case ADD_TYPE_INDEX:
                    // Ignored during a restart so typeIndex is not advanced past the cleared list;
                    // doRestart resets it to 0.
                    if (!isRestarting){
                        typeIndex++;
                        if (typeIndex < poses.size()){
                            faceAr.setType(poses.get(typeIndex).getType());
                        }else {
                            // After the last pose, typeIndex is held at the last index, so getType
                            // keeps reporting ACTION_ALL_SUCCESS.
                            typeIndex = poses.size() - 1;
                        }
                        checkType(getType());
                    }
                    break;
                case RESTART:
                    doRestart();
                    break;
                case ACTION_ERROR:
                    doRestart();
                    break;
                // Passes whether a best image exists, along with the latest detection details.
                case DET_SUCCESS:
                    if (faceScannerCallBack != null){
                        faceScannerCallBack.detSuccess(hasFirstImage, faceInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts TYPE_CHANGE only when the type differs from the last one reported, so repeated frames
     * in the same state send nothing.
     */
    private void checkType(int type){
        if (type != nowType){
            nowType = type;
            if (faceScannerCallBack != null && handler != null){
                handler.sendEmptyMessage(TYPE_CHANGE);
            }
        }
    }
    /**
     * Starts at a value getType never returns, so the first check always reports.
     */
    private int nowType = -1000000;

    //0x04	陀螺仪传感器
    //0x0A	线性加速度传感器
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Each reading goes into a 10-slot ring by index modulo 10.
            switch (event.sensor.getType()){
                case Sensor.TYPE_LINEAR_ACCELERATION:
                    float deltaX = event.values[0] * event.values[0];
                    float deltaY = event.values[1] * event.values[1];
                    float deltaZ = event.values[2] * event.values[2];
                    // Acceleration is kept as the squared magnitude, so the logging threshold of 2
                    // applies to squared units.
                    float acceleration = deltaX + deltaY + deltaZ ;
                    accelerationSensorValues[(accelerationSensorIndex) % accelerationSensorValues.length] = acceleration;
                    accelerationSensorIndex ++;
                    // Counters wrap to 0 before int overflow; only their value modulo 10 matters.
                    if (accelerationSensorIndex > 1000000000){
                        accelerationSensorIndex = 0;
                    }
                    if (acceleration > 2){
                        LLog.i(TAG, "showLog:合加速度=" + String.format("%.10f", acceleration));
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    float gyDeltaX = event.values[0] * event.values[0];
                    float gyDeltaY = event.values[1] * event.values[1];
                    float gyDeltaZ = event.values[2] * event.values[2];
                    float velocity = gyDeltaX + gyDeltaY + gyDeltaZ;
                    // Angular speed is the true magnitude, so 0.5 is compared in rad/s.
                    velocity = (float) Math.sqrt(velocity);
                    gyroscopeSensorValues[(gyroscopeSensorIndex) % gyroscopeSensorValues.length] = velocity;
                    gyroscopeSensorIndex ++;
                    if (gyroscopeSensorIndex > 1000000000){
                        gyroscopeSensorIndex = 0;
                    }
                    if (velocity > 0.5){
                        LLog.i(TAG, "showLog:合角速度="+ String.format("%.10f",velocity));
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    float minAcc,maxAcc;

    /**
     * Returns true unconditionally, so every shake check in run passes and pose success depends on
     * faceDet's result alone.
     */
    private boolean checkSensor() {
        return true;
    }

    /**
     * Called on the Handler's thread: typeChanged for state changes, detSuccess for throttled
     * detection updates, postImage for the final best crop.
     */
    public interface FaceScannerCallBack{
        void typeChanged(int type,ArrayList<Pose> poses);
        void detSuccess(boolean isSaved, FaceInfo faceInfo);
        void postImage(Bitmap bitmap);
    }

    public void setFaceScannerCallBack(FaceScannerCallBack faceScannerCallBack){
        this.faceScannerCallBack = faceScannerCallBack;
    }

    private FaceAr.FaceChangeListener faceChangeListener = new FaceAr.FaceChangeListener() {
        @Override
        public void onLoseFace() {
            // Restarts once per loss of the face while a sequence is in progress and not finished.
            // isLoseFace latches until onDetFace reports a face again.
            if (isStart && !isRestarting && isLoseFace == false && !poses.get(poses.size()-1).isSuccess()){
                isLoseFace = true;
                restart();
            }
        }

        @Override
        public void onDetFace(boolean ok) {
            // Only a positive detection clears the latch, so the next loss can trigger another
            // restart.
            if (ok){
                isLoseFace = false;
            }
        }
    };

}
