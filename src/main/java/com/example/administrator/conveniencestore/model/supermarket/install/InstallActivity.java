/*
 * A settings screen that offers logout, links to other store screens, and a version check with APK
 * download and install. Tapping the version row sends the installed version code to the presenter.
 * The reply reaches setGetAppVerInfoBean, which opens an update dialog when the server code
 * differs. Confirming starts downLoadApk on a worker thread. That thread fetches the file, checks
 * that its package name is this app's, and launches the system installer. Each failure posts
 * message 5 to the main-thread handler, which shows a toast.
 */
package com.example.administrator.conveniencestore.model.supermarket.install;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.authentication.store.map.MapViewActivity;
import com.example.administrator.conveniencestore.model.supermarket.install.code.CodeActivity;
import com.example.administrator.conveniencestore.model.supermarket.install.complaint.ComplaintActivity;
import com.example.administrator.conveniencestore.model.supermarket.install.password.ChangePasswordActivity;
import com.example.administrator.conveniencestore.model.welcome.WelComeActivity;
import com.example.administrator.conveniencestore.utils.DownLoadUtil;
import com.example.penglibrary.bean.GetAndroidVerionBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.utils.AppUtils;

import java.io.File;

public class InstallActivity extends BaseActivity<InstallPresenter, InstallModel> implements InstallContract.View {
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sk)
    LinearLayout llSk;
    @BindView(R.id.ll_modify)
    LinearLayout llModify;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.llVersionUp)
    LinearLayout llVersionUp;
    @BindView(R.id.ll_ed_mm)
    LinearLayout llEdMm;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    /**
     * The stored password is read once in initView and only decides whether the change-password
     * row is visible.
     */
    private String mSpassword;


    /**
     * The handler is created with the activity, so it runs on the main thread. That lets the
     * download thread show a toast by sending message 5.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    showToast("安装失败");
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_install;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSpassword = LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSpassword();
        // A null or empty stored password hides the change-password row.
        if (mSpassword != null && !mSpassword.equals("")) {
            llEdMm.setVisibility(View.VISIBLE);
        } else {
            llEdMm.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.tv_logout, R.id.toolbar_back, R.id.ll_sk, R.id.ll_modify, R.id.ll_help, R.id.llVersionUp, R.id.ll_ed_mm, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // Clears the stored login before opening the welcome screen.
                LocalDataManager.getInstance().clearLoginInfo();
                startActivity(new Intent(mContext, WelComeActivity.class));
                break;
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.ll_sk:
                startActivity(new Intent(mContext, CodeActivity.class));
                break;
            case R.id.ll_modify:
                startActivity(MapViewActivity.newInstance(mContext, "修改"));
                break;
            case R.id.ll_help:
                startActivity(new Intent(mContext, ComplaintActivity.class));
                break;
            case R.id.llVersionUp:
                // Sends the installed version code as a string.
                mPresenter.getAndroidVerion(String.valueOf(AppUtils.getAppVersionCode(mContext)));
                break;
            case R.id.ll_ed_mm:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;

        }
    }

    @Override
    public void setGetAppVerInfoBean(GetAndroidVerionBean getAppVerInfoBean) {
        showUpDataDialog(getAppVerInfoBean);
    }

    /**
     * 服务器版本号与当前不同时,提示下载新版本
     */
    private void showUpDataDialog(GetAndroidVerionBean getAppVerInfoBean) {
        int versionCode = AppUtils.getAppVersionCode(mContext);
        // parseInt throws if the server sends a non-numeric code. The test is inequality, so a
        // server code lower than the installed one also offers a download.
        int serverVersionCode = Integer.parseInt(getAppVerInfoBean.getExtend().getMap().getVersionCode());
        if (serverVersionCode != versionCode) {
            new AlertDialog.Builder(mContext).
                    setTitle("已发布新版本，是否下载更新？").setPositiveButton("确认", (dialog, which) -> {
                downLoadApk(getAppVerInfoBean);
            }).setNegativeButton("取消", (dialog, which) -> {
                showToast("已取消");
            }).show();
        } else {
            showToast("当前是最新版本");
        }
    }

    /*
         * 从服务器中下载APK
         */
    protected void downLoadApk(GetAndroidVerionBean updata) {
        // The dialog is passed to DownLoadUtil together with the URL, and it is dismissed only
        // after the install intent has been started.
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        // A separate thread keeps the network download off the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = DownLoadUtil.getFileFromServer(updata.getExtend().getMap().getVersionUrl(), pd);
                    sleep(3000);
                    // Rejects a null file or an archive whose package name is not this app's.
                    // Message 5 reports the failure, and the method returns without installing.
                    if (!isPackageOfThisApp(file)) {
                        handler.sendEmptyMessage(5);
                        return;
                    }
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    // Any exception in download, sleep or install ends in the same message-5
                    // toast.
                    handler.sendEmptyMessage(5);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * getPackageArchiveInfo returns null when the file cannot be parsed as a package, and this
     * method treats that as a mismatch.
     */
    private boolean isPackageOfThisApp(File file) {
        if (file == null) {
            return false;
        }
        PackageInfo info = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return info != null && getPackageName().equals(info.packageName);
    }

    // 安装apk
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }


}
