/*
 * Collects a shop's identity and payment documents and uploads them as one multipart form to the
 * shop-update endpoint. The two ID-card sides come from an OCR scan screen that shares the static
 * engine, while the business licence and the two payment-code pictures come from a choose-image
 * dialog followed by a crop step. Results from all of these arrive in onActivityResult, which uses
 * mScanSide or mImageSlot to decide which view and which File field receive them. The submit
 * button reads mType: "修改" edits an existing shop, pre-filled by setShopMan, and needs only the
 * text fields; any other type needs all five pictures.
 */
package com.example.administrator.conveniencestore.model.authentication.authentication;

import com.example.administrator.conveniencestore.Contracts;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.authentication.check.CheckActivity;
import com.example.administrator.conveniencestore.utils.CameraUtils;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.ShopManasBean;
import com.example.penglibrary.bean.ShopUpBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.penglibrary.utils.OkHttpEngine;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPI;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.evrozo.ocr.scanner.CaptureActivity;
import com.evrozo.ocr.scanner.WOcrActivity;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.valvivo.library.AppManager;
import com.valvivo.library.BaseApp;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.glide.GlideCircleTransform;
import com.valvivo.library.utils.Logg;
import com.valvivo.library.utils.YPhotoUtils;
import com.valvivo.library.utils.YUtils;
import com.valvivo.library.widget.dialog.YDialogChooseImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter, AuthenticationModel> implements AuthenticationContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_zheng)
    ImageView ivZheng;
    @BindView(R.id.iv_fan)
    ImageView ivFan;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.iv_wx_code)
    ImageView ivWxCode;
    @BindView(R.id.iv_ali_code)
    ImageView ivAliCode;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_check_title)
    TextView tvCheckTitle;
    @BindView(R.id.etCardName)
    EditText etCardName;
    @BindView(R.id.etCardYZH)
    EditText etCardYZH;
    @BindView(R.id.etCardZh)
    EditText etCardZh;
    @BindView(R.id.etZfbZh)
    EditText etZfbZh;

    /**
     * Set in initView and read inside the upload callbacks, so the anonymous OkHttp callbacks can
     * hand this screen to AppManager to be finished after a successful upload.
     */
    private static AuthenticationActivity authenticationActivity;
    private int mScanSide = 0;                          // 0- 空闲状态，1-身份证正面，2-身份证反面
    /**
     * One recognition engine for the whole class; initOCREngine starts it, every scan launch
     * configures it and puts it into the scan intent, and onDestroy clears it.
     */
    public static TRECAPI sEngine = new TRECAPIImpl();
    private Bitmap mBitmapFront;
    private Bitmap mBitmapBack;
    /**
     * Null until configType runs in initView; every scan launch passes it both to the engine and
     * to the scan intent.
     */
    private TengineID mEngineId;
    /**
     * Holds the shop data last given to setShopMan; the form fields and pictures are filled from
     * it there.
     */
    private ShopManasBean shopsBean;

    /**
     * Filled from the front-side scan in onActivityResult; mName has its spaces removed before the
     * non-empty check.
     */
    public String mName;
    public String mCardNumber;
    public String mSex;
    public String mType;
    /**
     * Each File is attached under one form part: mFileSfz as pic_scardfront, mFileSfzb as
     * pic_scardback, mFileYyz as pic_slicensepic, mFileWx as pic_wxpaypic and mFileZf as
     * pic_alipaypic. A null field means no picture was picked in this session.
     */
    private File mFileYyz;
    private File mFileWx;
    private File mFileSfz;
    private File mFileSfzb;
    private File mFileZf;
    // 1-营业执照，2-微信收款码，3-支付宝收款码
    private int mImageSlot;

    @Override
    public int getLayoutId() {
        return R.layout.authentication;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // mType must already be non-null here, because equals is called on it; it comes from the
        // "type" extra read in parseIntentData. In edit mode the presenter is asked for the shop
        // first, so the form can be pre-filled.
        if (mType.equals("修改")) {
            mPresenter.shop();
        }
        authenticationActivity = this;
        // The engine is started before configType sets mEngineId; both must be done before either
        // ID-card button launches a scan.
        initOCREngine();
        configType(); //证件种类配置
    }

    public void configType() {
        mEngineId = TengineID.TIDCARD2; //二代身份证
    }

    private void initOCREngine() {
        // The returned status only chooses a toast: time-out and failure each show a message, and
        // success needs no action.
        TStatus initStatus = sEngine.TR_StartUP(this, "");
        if (initStatus == TStatus.TR_TIME_OUT) {
            showToast("引擎时间过期");
        } else if (initStatus == TStatus.TR_FAIL) {
            showToast("引擎初始化失败");
        } else if (initStatus == TStatus.TR_OK) {

        }
        // This parameter is set whatever status TR_StartUP returned.
        sEngine.TR_SetParam(TParam.T_SET_HEADIMG, 1);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The type extra picks the submit mode: "修改" means edit, any other non-null string means first
     * submission. A missing extra leaves mType null and initView would then throw.
     */
    public static Intent onCreateIntent(Context context, String type) {
        return new Intent(context, AuthenticationActivity.class).putExtra("type", type);
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        mType = intent.getStringExtra("type");
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        subscribeClick(ivBack, o -> onBackPressedSupport());
        subscribeClick(ivZheng, o -> {
            // All three permissions must already be granted; if any one is missing, they are
            // requested with code 102, and the scan starts later from the listener's onSucceed.
            if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (CameraUtils.isCameraUseable()) {
                    // isFastClick uses one static timestamp, so a tap on the back-side button
                    // within 5 seconds of a front-side tap is ignored as well.
                    if (!isFastClick()) {
                        //上次点击时间差在5秒内不予响应
                        Intent intent = new Intent(getApplicationContext(), WOcrActivity.class);
                        // The engine is configured before it is put into the intent, so the scan
                        // screen receives it with the ID-card type and recognition mode already
                        // set.
                        sEngine.TR_SetSupportEngine(mEngineId);
                        sEngine.TR_SetParam(TParam.T_SET_RECMODE, 1);
                        intent.putExtra(TRECAPI.class.getSimpleName(), sEngine); //引擎
                        intent.putExtra(TengineID.class.getSimpleName(), mEngineId); // 证件ID
                        intent.putExtra("MODE", 1);
                        // Request code 600 is the value onActivityResult checks for a scan result.
                        startActivityForResult(intent, 600);
                        // mScanSide is set after launching. onActivityResult reads it to decide
                        // whether the result is the front (1) or the back (2).
                        mScanSide = 1;
                    }
                } else {
                    showToast("请去设置中开启相机权限");
                }
            } else {
                AndPermission.with(this).requestCode(102).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .send();
            }
        });
        // Same flow as the front-side button, except that it uses permission request code 103 and
        // sets mScanSide to 2.
        subscribeClick(ivFan, o -> {
            if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (CameraUtils.isCameraUseable()) {
                    if (!isFastClick()) {
                        //上次点击时间差在5秒内不予响应
                        Intent intent = new Intent(getApplicationContext(), WOcrActivity.class);
                        sEngine.TR_SetSupportEngine(mEngineId);
                        sEngine.TR_SetParam(TParam.T_SET_RECMODE, 1);
                        intent.putExtra(TRECAPI.class.getSimpleName(), sEngine); //引擎
                        intent.putExtra(TengineID.class.getSimpleName(), mEngineId); // 证件ID
                        intent.putExtra("MODE", 1);
                        startActivityForResult(intent, 600);
                        mScanSide = 2;
                    }
                } else {
                    showToast("请去设置中开启相机权限");
                }
            } else {
                AndPermission.with(this).requestCode(103).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .send();
            }
        });
        subscribeClick(ivBusinessLicense, o -> {
            // Each picture button opens the same dialog; only the slot number set after it tells
            // the later crop result where to go.
            YDialogChooseImage dialogChooseImage = new YDialogChooseImage(this, YDialogChooseImage.LayoutType.TITLE);
            dialogChooseImage.show();
            // mImageSlot is set when the dialog opens and is only read when the image result comes back.
            // Tapping another picture before then redirects that result.
            mImageSlot = 1;
        });
        subscribeClick(ivWxCode, o -> {
            YDialogChooseImage dialogChooseImage = new YDialogChooseImage(this, YDialogChooseImage.LayoutType.TITLE);
            dialogChooseImage.show();
            mImageSlot = 2;
        });
        subscribeClick(ivAliCode, o -> {
            YDialogChooseImage dialogChooseImage = new YDialogChooseImage(this, YDialogChooseImage.LayoutType.TITLE);
            dialogChooseImage.show();
            mImageSlot = 3;
        });
        // The switch is on the mode string from the intent; "修改" is the edit case and every other
        // value falls to the default full-submission case.
        subscribeClick(btSubmit, o -> {
            switch (mType) {
                // In edit mode the pictures are optional, and the checks run in order so only the
                // first failing field shows its toast.
                case "修改":
                    if (TextUtils.isEmpty(etCardName.getText().toString())) {
                        showToast("请填写持卡人姓名");
                    } else if (TextUtils.isEmpty(etCardZh.getText().toString())) {
                        showToast("请填写开户支行");
                    } else if (etCardYZH.getText().length() > 19 || etCardYZH.getText().length()<12) {
                        showToast("请填写银行卡帐号");
                    } else if (RegexUtils.isMobileSimple(etZfbZh.getText().toString()) || RegexUtils.isEmail(etZfbZh.getText().toString())) {
                        showLoadingDialog("请稍后");
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // The shop id is read through a chain of calls on the stored login info,
                        // so a login with no shop data would throw here before anything is sent.
                        builder.addFormDataPart("sid", String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()));
                        //多文件
                            if (mFileSfz != null) {
                                builder.addFormDataPart("pic_scardfront", mFileSfz.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileSfz));
                            }
                            if (mFileSfzb != null) {
                                builder.addFormDataPart("pic_scardback", mFileSfzb.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileSfzb));
                            }
                            if (mFileYyz != null) {
                                builder.addFormDataPart("pic_slicensepic", mFileYyz.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileYyz));
                            }
                            if (mFileWx != null) {
                                builder.addFormDataPart("pic_wxpaypic", mFileWx.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileWx));
                            }
                            // These text parts are sent in both modes; the Alipay field's text
                            // goes under the slicensecode part name.
                            builder.addFormDataPart("flag", "b");
                            builder.addFormDataPart("srealname", etCardName.getText().toString());
                            builder.addFormDataPart("sbanktype", etCardZh.getText().toString());
                            builder.addFormDataPart("sbankaccountno", etCardYZH.getText().toString());
                            if (mFileZf != null) {
                                builder.addFormDataPart("pic_alipaypic", mFileZf.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileZf));
                            }
                            builder.addFormDataPart("slicensecode", etZfbZh.getText().toString());
                        MultipartBody requestBody = builder.build();
                        // The call is enqueued and returns at once; the loading dialog stays open
                        // until one of the two callbacks dismisses it.
                        OkHttpEngine.getInstance().sendMultipartCall(((BaseApp) BaseApp.getAppContext()).setBaseUrl() + Contracts.SHOP_UPDATE, requestBody).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // OkHttp runs these callbacks on a background thread, so dialog
                                // and toast work is posted to the UI thread; on a network failure
                                // only the dialog is closed and no toast is shown.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The whole body is read here on the background thread, and
                                // parsing also happens before switching threads.
                                String result = response.body().string();
                                ShopUpBean upLoadBean = parseUpLoadBean(result);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        // Only code 100 counts as success. It closes this screen
                                        // through the static instance and opens the check screen
                                        // with the "审核中" state. Any other code, or an answer that
                                        // is empty or no JSON, keeps the form so it can be resent.
                                        if (upLoadBean != null && upLoadBean.getCode()==100) {
                                            showToast("上传成功");
                                            AppManager.getAppManager().finishActivity(authenticationActivity);
                                            startActivity(CheckActivity.onCreateIntent(mContext, "审核中", null));
                                        } else {
                                            showToast("上传失败,请重新填写");
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        showToast("请填写正确的手机号或邮箱");
                    }
                    break;
                // A first submission needs all five pictures, checked in order: front, back,
                // licence, WeChat, then Alipay, each with its own toast.
                default:
                    if (mFileSfz == null) {
                        showToast("请上传身份证");
                    } else if (mFileSfzb == null) {
                        showToast("请上传身份证背面图");
                    } else if (mFileYyz == null) {
                        showToast("请上传营业执照");
                    } else if (mFileWx == null) {
                        showToast("请上传微信收款码");
                    } else if (mFileZf == null) {
                        showToast("请上传支付宝收款码");
                    } else if (TextUtils.isEmpty(etCardName.getText().toString())) {
                        showToast("请填写持卡人姓名");
                    } else if (TextUtils.isEmpty(etCardZh.getText().toString())) {
                        showToast("请填写开户支行");
                    } else if (etCardYZH.getText().length() > 19 || etCardYZH.getText().length()<12) {
                        showToast("请填写银行卡帐号");
                    } else if (TextUtils.isEmpty(etZfbZh.getText().toString())) {
                        showToast("请填支付宝账号");
                    } else if (RegexUtils.isEmail(etZfbZh.getText().toString())) {
                        showLoadingDialog("请稍后");
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("sid", String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()));
                        //多文件
                        builder.addFormDataPart("pic_scardfront", mFileSfz.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileSfz));
                        builder.addFormDataPart("pic_scardback", mFileSfzb.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileSfzb));
                        builder.addFormDataPart("pic_slicensepic", mFileYyz.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileYyz));
                        builder.addFormDataPart("pic_wxpaypic", mFileWx.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileWx));
                        builder.addFormDataPart("flag", "b");
                        builder.addFormDataPart("srealname", etCardName.getText().toString());
                        builder.addFormDataPart("sbanktype", etCardZh.getText().toString());
                        builder.addFormDataPart("sbankaccountno", etCardYZH.getText().toString());
                        builder.addFormDataPart("pic_alipaypic", mFileZf.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileZf));
                        builder.addFormDataPart("slicensecode", etZfbZh.getText().toString());
                        MultipartBody requestBody = builder.build();
                        OkHttpEngine.getInstance().sendMultipartCall(((BaseApp) BaseApp.getAppContext()).setBaseUrl() + Contracts.SHOP_UPDATE, requestBody).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                ShopUpBean upLoadBean = parseUpLoadBean(result);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        if (upLoadBean != null && upLoadBean.getCode()==100) {
                                            showToast("上传成功");
                                            AppManager.getAppManager().finishActivity(authenticationActivity);
                                            startActivity(CheckActivity.onCreateIntent(mContext, "审核中", null));
                                        } else {
                                            showToast("上传失败,请重新填写");
                                        }
                                    }
                                });
                            }
                        });
                    } else if (RegexUtils.isMobileSimple(etZfbZh.getText().toString())) {
                        showLoadingDialog("请稍后");
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("sid", String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()));
                        //多文件
                        builder.addFormDataPart("pic_scardfront", mFileSfz.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileSfz));
                        builder.addFormDataPart("pic_scardback", mFileSfzb.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileSfzb));
                        builder.addFormDataPart("pic_slicensepic", mFileYyz.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileYyz));
                        builder.addFormDataPart("pic_wxpaypic", mFileWx.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileWx));
                        builder.addFormDataPart("flag", "b");
                        builder.addFormDataPart("srealname", etCardName.getText().toString());
                        builder.addFormDataPart("sbanktype", etCardZh.getText().toString());
                        builder.addFormDataPart("sbankaccountno", etCardYZH.getText().toString());
                        builder.addFormDataPart("pic_alipaypic", mFileZf.getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFileZf));
                        builder.addFormDataPart("slicensecode", etZfbZh.getText().toString());
                        MultipartBody requestBody = builder.build();
                        OkHttpEngine.getInstance().sendMultipartCall(((BaseApp) BaseApp.getAppContext()).setBaseUrl() + Contracts.SHOP_UPDATE, requestBody).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                ShopUpBean upLoadBean = parseUpLoadBean(result);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        if (upLoadBean != null && upLoadBean.getCode()==100) {
                                            showToast("上传成功");
                                            AppManager.getAppManager().finishActivity(authenticationActivity);
                                            startActivity(CheckActivity.onCreateIntent(mContext, "审核中", null));
                                        } else {
                                            showToast("上传失败,请重新填写");
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Text that is neither an email nor a simple mobile number blocks the
                        // upload.
                        showToast("请输入正确邮箱或手机号");
                    }
                    break;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is passed to AndPermission, which calls the listener below with the
        // same request code.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * Created when the activity object is built, so it is ready before any permission result can
     * arrive.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            switch (requestCode) {
                // Code 102 comes from the front-side button and 103 from the back-side button.
                // After a grant the scan starts right away without the fast-click check, and
                // mScanSide is set to match the side.
                case 102:
                    // 申请CAMERA权限成功。
                    if (CameraUtils.isCameraUseable()) {
                        Intent intent = new Intent(getApplicationContext(), WOcrActivity.class);
                        sEngine.TR_SetSupportEngine(mEngineId);
                        sEngine.TR_SetParam(TParam.T_SET_RECMODE, 1);
                        intent.putExtra(TRECAPI.class.getSimpleName(), sEngine); //引擎
                        intent.putExtra(TengineID.class.getSimpleName(), mEngineId); // 证件ID
                        intent.putExtra("MODE", 1);
                        startActivityForResult(intent, 600);
                        mScanSide = 1;
                    } else {
                        showToast("请去设置中开启相机权限");
                    }
                    break;
                case 103:
                    if (CameraUtils.isCameraUseable()) {
                        Intent intent = new Intent(getApplicationContext(), WOcrActivity.class);
                        sEngine.TR_SetSupportEngine(mEngineId);
                        sEngine.TR_SetParam(TParam.T_SET_RECMODE, 1);
                        intent.putExtra(TRECAPI.class.getSimpleName(), sEngine); //引擎
                        intent.putExtra(TengineID.class.getSimpleName(), mEngineId); // 证件ID
                        intent.putExtra("MODE", 1);
                        startActivityForResult(intent, 600);
                        mScanSide = 2;
                    } else {
                        showToast("请去设置中开启相机权限");
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Every handled request code shows the same camera-permission toast; other codes are
            // silently ignored.
            switch (requestCode) {
                case 101:
                    showToast("请去设置中开启相机权限");
                    break;
                case 102:
                    showToast("请去设置中开启相机权限");
                    break;
                case 103:
                    showToast("请去设置中开启相机权限");
                    break;
                case 104:
                    showToast("请去设置中开启相机权限");
                    break;
            }
            // 权限申请失败回调。 文件/相机
        }
    };

    private static long lastClickTime;

    /**
     * Returns true when under 5000 ms have passed since the last accepted click, and only a false
     * result moves lastClickTime. Example: accepted at 10000, a tap at 13000 returns true and
     * keeps 10000, so a tap at 15500 returns false and records 15500.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 5000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both ID-card sides launch the scanner with request code 600, and a successful scan
        // returns 601. Which side was scanned is known only from mScanSide, which is set right after
        // the launch.
        if (requestCode == 600 && resultCode == CaptureActivity.RESULT_RECOGNISED && data != null) {
            // The scan screen puts its recognised fields under the "info" extra; the picture
            // itself is read from CaptureActivity's static takeBitmap.
            InfoCollection info = (InfoCollection) data.getExtras().getSerializable("info");
            if (CaptureActivity.takeBitmap != null) {
                if (mScanSide == 1) {
                    mName = info.getFieldString(TFieldID.NAME);
                    mCardNumber = info.getFieldString(TFieldID.NUM);
                    mSex = info.getFieldString(TFieldID.SEX);
                    // Spaces are removed from the name only; the card number is checked as
                    // recognised.
                    mName = removeAllSpace(mName);
                    // The front side is accepted only when both name and number came back
                    // non-empty; otherwise the old picture and mFileSfz are left as they were.
                    if (mName.length() != 0 && mCardNumber.length() != 0) {
                        mBitmapFront = CaptureActivity.takeBitmap;
                        if (mBitmapFront != null) {
                            ivZheng.setImageBitmap(mBitmapFront);
                            // The scan is stored as a compressed file, which is what the form
                            // attaches as pic_scardfront.
                            mFileSfz = compressImage(mBitmapFront);
                        }
                    } else {
                        showToast("未识别到您的信息");
                    }
                } else if (mScanSide == 2) {
                    // The back side counts as recognised when the validity-period field is
                    // non-empty.
                    String period = info.getFieldString(TFieldID.PERIOD);
                    if (period.length() != 0) {
                        mBitmapBack = CaptureActivity.takeBitmap;
                        if (mBitmapBack != null) {
                            ivFan.setImageBitmap(mBitmapBack);
                            mFileSfzb = compressImage(mBitmapBack);
                        }
                    } else {
                        showToast("未识别到您的信息");
                    }
                }
            }
        }
        /**图片压缩和剪裁后返回*/
        switch (requestCode) {
            // Code 5003 shows YPhotoUtils.cropImageUri in the slot's view as a round thumbnail,
            // then falls through into the UCrop.REQUEST_CROP case with the same result code and
            // data.
            case 5003:
                // The mImageSlot value is whatever the last tapped picture (1, 2 or 3) set. It routes
                // the result to the business licence, WeChat or Alipay slot.
                switch (mImageSlot){
                    case 1:
                        GlideApp.with(mContext).load(YPhotoUtils.cropImageUri)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new GlideCircleTransform(mContext))
                                .thumbnail(0.5f)
                                .priority(Priority.LOW)
                                .dontAnimate()
                                .into(ivBusinessLicense);
                        break;
                    case 2:
                        GlideApp.with(mContext).load(YPhotoUtils.cropImageUri)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new GlideCircleTransform(mContext))
                                .thumbnail(0.5f)
                                .priority(Priority.LOW)
                                .dontAnimate()
                                .into(ivWxCode);
                        break;
                    case 3:
                        GlideApp.with(mContext).load(YPhotoUtils.cropImageUri)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new GlideCircleTransform(mContext))
                                .thumbnail(0.5f)
                                .priority(Priority.LOW)
                                .dontAnimate()
                                .into(ivAliCode);
                        break;
                }
                // 继续按剪裁结果处理
            case UCrop.REQUEST_CROP:
                // Only RESULT_OK stores the picture; the output Uri is turned into an absolute
                // file path so the form can send it as a File.
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    File croppedFile = new File(YPhotoUtils.getImageAbsolutePath(this, resultUri));
                    // Slot values 1, 2 and 3 each set one File field and show the file in the
                    // matching view; slot 0, before any picture button is tapped, matches no case
                    // and the crop result is dropped.
                    switch (mImageSlot){
                        case 1:
                            mFileYyz = croppedFile;
                            GlideApp.with(this)
                                    .load(croppedFile)
                                    .into(ivBusinessLicense);
                            break;
                        case 2:
                            mFileWx = croppedFile;
                            GlideApp.with(this)
                                    .load(croppedFile)
                                    .into(ivWxCode);
                            break;
                        case 3:
                            mFileZf = croppedFile;
                            GlideApp.with(this)
                                    .load(croppedFile)
                                    .into(ivAliCode);
                            break;
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            case YPhotoUtils.GET_IMAGE_BY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // A camera photo goes through the crop step first. The crop result then
                    // arrives under UCrop.REQUEST_CROP and is stored by mImageSlot.
                    YUtils.getInstance().initUCrop(this, YPhotoUtils.imageUriFromCamera);
                }
                break;
            // A gallery pick returns its Uri in the data intent; it is sent to the same crop step,
            // so gallery and camera pictures both end in the REQUEST_CROP case.
            case YPhotoUtils.GET_IMAGE_FROM_PHONE:
                if (resultCode == RESULT_OK) {
                    Logg.e("选择相册后回调");
                    YUtils.getInstance().initUCrop(this, data.getData());
                }
                break;
        }
        // The base class gets every result after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the plain space character is removed, so "张 三" becomes "张三"; tabs and other whitespace
     * stay.
     */
    public String removeAllSpace(String str) {
        return str.replace(" ", "");
    }

    /**
     * The upload's answer, or null when the body is empty or no JSON, such as an error page.
     */
    private static ShopUpBean parseUpLoadBean(String result) {
        try {
            return new Gson().newBuilder().create().fromJson(result, ShopUpBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Each pass re-encodes the original bitmap at a lower JPEG quality and writes the final bytes
     * to a new file, which is returned even when writing failed.
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The size check uses whole kilobytes, so up to 513023 bytes still counts as 500 and stops
        // the loop. Example: 900 KB at quality 100, then 620 KB at 90, then 480 KB at 80 stops at
        // quality 80.
        while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        // The name has one-second resolution, so two pictures compressed within the same second
        // get the same file name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = format.format(date);
        // The file goes in the root of external storage, which is why the buttons check the
        // storage permissions before scanning.
        File file = new File(Environment.getExternalStorageDirectory(), filename + ".png");
        try {
            // Write errors are only printed, and the stream is closed in finally once it has been
            // opened.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is static, so clearing it here affects every holder of sEngine, not only this
        // screen.
        sEngine.TR_ClearUP();
    }

    @Override
    public void setShopMan(ShopManasBean shopsBean) {
        this.shopsBean = shopsBean;
        // Each image address is Contracts.IMAGE_URLS followed by the stored path; the default
        // drawable shows while loading.
        GlideApp.with(mContext).load(Contracts.IMAGE_URLS + shopsBean.getExtend().getShop().getScardfront())
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()
                .into(ivZheng);
        GlideApp.with(mContext).load(Contracts.IMAGE_URLS + shopsBean.getExtend().getShop().getScardback())
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()
                .into(ivFan);
        GlideApp.with(mContext).load(Contracts.IMAGE_URLS + shopsBean.getExtend().getShop().getSlicensepic())
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()
                .into(ivBusinessLicense);
        GlideApp.with(mContext).load(Contracts.IMAGE_URLS + shopsBean.getExtend().getShop().getWxpaypic())
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()
                .into(ivWxCode);
        GlideApp.with(mContext).load(Contracts.IMAGE_URLS + shopsBean.getExtend().getShop().getAlipaypic())
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()
                .into(ivAliCode);
        // Each text is set and the cursor moved to its end; any of these four strings being null
        // would throw on length().
        etZfbZh.setText(shopsBean.getExtend().getShop().getSlicensecode());
        etZfbZh.setSelection(shopsBean.getExtend().getShop().getSlicensecode().length());
        etCardName.setText(shopsBean.getExtend().getShop().getSrealname());
        etCardName.setSelection(shopsBean.getExtend().getShop().getSrealname().length());
        etCardZh.setText(shopsBean.getExtend().getShop().getSbanktype());
        etCardZh.setSelection(shopsBean.getExtend().getShop().getSbanktype().length());
        etCardYZH.setText(shopsBean.getExtend().getShop().getSbankaccountno());
        etCardYZH.setSelection(shopsBean.getExtend().getShop().getSbankaccountno().length());
    }
}
