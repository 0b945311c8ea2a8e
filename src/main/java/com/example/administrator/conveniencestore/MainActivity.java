/*
 * Hosts the shop's three main pages (order processing, order query and supermarket management) in
 * a pager that is switched only by three bottom tabs. It also registers the device with JPush
 * under an alias built from the stored shop phone. The Back key is intercepted: while the stored
 * shop password is empty, a dialog that cannot be cancelled asks for one and submits it through
 * mPresenter.setpwd. The SetPwdBean callback reports the result and sets pwdStatus. In every other
 * case two Back presses within 3000 ms exit the app through AppManager.
 */
package com.example.administrator.conveniencestore;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.conveniencestore.model.orderproces.OrderProcessingFragment;
import com.example.administrator.conveniencestore.model.query.OrderQueryFragment;
import com.example.administrator.conveniencestore.model.supermarket.SupermarketManagementFragment;
import com.example.administrator.conveniencestore.widget.OutDialog;
import com.example.penglibrary.bean.SetPwdBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.xw.repo.XEditText;
import com.valvivo.library.AppManager;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.utils.helper.FragmentAdapter;
import com.valvivo.library.widget.viewpager.NoScrollViewNoPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {

    private List<Fragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.viewPager)
    NoScrollViewNoPager viewPager;
    @BindView(R.id.tab_index)
    LinearLayout tabIndex;
    @BindView(R.id.tab_consult_on)
    LinearLayout tabConsultOn;
    @BindView(R.id.tab_mine)
    LinearLayout tabMine;

    /**
     * Indexed like mFragmentList, so tab i shows page i.
     */
    private LinearLayout[] tabLinearLayouts;

    /**
     * Time in milliseconds of the last Back press that showed the exit prompt; it starts at 0, so
     * the first press always prompts.
     */
    private long time;
    private OutDialog alertDialog;

    private String mSpassword;
    /**
     * 0 means the stored password must be checked on Back; 1 means a password was set successfully
     * in this session.
     */
    private int pwdStatus = 0;//定义变量判断是否设置全局密码成功

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabLinearLayouts = new LinearLayout[]{tabIndex, tabConsultOn, tabMine};
        initViewPager();

        initJPush();
    }

    private void initJPush() {
        // Both the alias and the single tag are "s" followed by the phone, so a phone 13800000000
        // gives "s13800000000".
        String shopPhone = LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSphone();  //Jpush别名
        Set<String> tags = new HashSet<>();
        tags.add("s" + shopPhone);
        String alias = "s" + shopPhone;
        JPushInterface.setAliasAndTags(this, alias, tags);
    }

    private void initViewPager() {
        mFragmentList.add(OrderProcessingFragment.newInstance());
        mFragmentList.add(OrderQueryFragment.newInstance());
        mFragmentList.add(SupermarketManagementFragment.newInstance());

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragmentList));
        // A limit of 3 covers all three pages, so none of the fragments is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersion bar with keyboard handling is configured before super.onCreate runs.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).init();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Marks the first tab as current, matching pager item 0, so the click filter below ignores
        // taps on the tab already shown.
        tabIndex.setSelected(true);
        // The filter drops clicks on an already selected tab, so the pager is not reset to the
        // page it is on.
        RxView.clicks(tabIndex)
                .filter(aVoid -> !tabIndex.isSelected())
                .subscribe(aVoid -> {
                    tabSelectChange(0);
                    viewPager.setCurrentItem(0);
                });

        RxView.clicks(tabConsultOn)
                .filter(aVoid -> !tabConsultOn.isSelected())
                .subscribe(aVoid -> {
                    tabSelectChange(1);
                    viewPager.setCurrentItem(1);
                });

        RxView.clicks(tabMine)
                .filter(aVoid -> !tabMine.isSelected())
                .subscribe(aVoid -> {
                    tabSelectChange(2);
                    viewPager.setCurrentItem(2);
                });
    }

    /**
     * Selects exactly the tab at position and clears the other two; a position outside 0 to 2
     * clears all of them.
     */
    private void tabSelectChange(int position) {
        for (int i = 0; i < tabLinearLayouts.length; i++) {
            if (i == position) {
                tabLinearLayouts[i].setSelected(true);
            } else {
                tabLinearLayouts[i].setSelected(false);
            }
        }
    }

    /**
     * Back returns true, so it never finishes the activity directly; every other key goes on to
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Until a password is set here, each Back press reads the shop password again from
            // LocalDataManager.
            if (pwdStatus == 0) {
                mSpassword = LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSpassword();
                if (mSpassword == null || mSpassword.equals("")) {//尚未设置登录密码
                    alertDialog = new OutDialog(mContext);
                    alertDialog.show();
                    // The dialog cannot be cancelled, so the user has to submit a password before
                    // leaving it.
                    alertDialog.setCancelable(false);
                    Window window = alertDialog.getWindow();
                    XEditText xEditText = window.findViewById(R.id.phone);
                    Button button = window.findViewById(R.id.submit);

                    // An empty field only shows a toast; any other text goes to the presenter, and
                    // the server decides whether it is valid.
                    subscribeClick(button, o -> {
                        if (TextUtils.isEmpty(xEditText.getText().toString())) {
                            showToast("请设置登录密码");
                        } else {
                            mPresenter.setpwd(xEditText.getText().toString());
                        }
                    });
                } else {
                    long now = System.currentTimeMillis();
                    // For example, with presses at t=10000 and t=12000, the first shows the prompt
                    // (10000 - 0 > 3000) and the second exits (2000 <= 3000).
                    if (now - time > 3000) {
                        showToast("再次点击退出app");
                        time = System.currentTimeMillis();
                    } else {
                        AppManager.getAppManager().AppExit(this);
                    }
                }
            } else {
                long now = System.currentTimeMillis();
                if (now - time > 3000) {
                    showToast("再次点击退出app");
                    time = System.currentTimeMillis();
                } else {
                    AppManager.getAppManager().AppExit(this);
                }
            }
            // Back is always consumed here; the activity is left only through AppExit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void SetPwdBean(SetPwdBean setPwdBean) {
        // Code 100 counts as success. Setting pwdStatus to 1 makes later Back presses skip the
        // stored-password check and go straight to the exit prompt.
        if (setPwdBean.getCode() == 100) {
            showToast("设置成功");
            alertDialog.dismiss();
            pwdStatus = 1;
        } else {
            // Any other code keeps the dialog open, so the user can try again.
            showToast("密码要求同时含有数字和字母，且长度要在8-16位之间！");
        }
    }
}
