/*
 * Gives every screen a fixed setup order in onCreate. It sets the layout, binds the views and
 * registers the screen on the activity stack. It then creates the presenter and model by
 * reflection from the subclass's generic arguments, and parses the intent before the views and
 * listeners are set up. The presenter is wired to the screen and the model through setVM.
 * onDestroy tears it down together with the view binding, the stack entry and the immersion bar.
 * Each error callback closes the single loading dialog before it shows a toast.
 */
package com.valvivo.library.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.valvivo.library.AppManager;
import com.valvivo.library.utils.Constants;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Screen base: sets the layout and bindings, builds presenter and model from the type arguments,
 * then reads the intent, sets up the views and the listeners.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity
        implements BaseUiInterface {

    /** Log tag: the simple name of the screen's class. */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Null when the subclass isn't a BaseView or extends this class raw, so check it before use.
     */
    protected P mPresenter;
    protected M mModel;
    protected Context mContext;
    /**
     * Never set here. If a subclass creates it, onDestroy destroys it.
     */
    protected ImmersionBar mImmersionBar;

    private Unbinder mUnbinder;
    /**
     * At most one loading dialog at a time; showLoadingDialog closes the old one before storing
     * the new one.
     */
    private Dialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is set.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // The presenter is built before parseIntentData and initView, so both can already call it.
        initPresenter();
        parseIntentData(getIntent(), false);
        initView(savedInstanceState);
        setListeners();
    }

    /**
     * Builds P and M from the type arguments; a raw subclass or one that is no BaseView has none.
     */
    @SuppressWarnings("unchecked")
    private void initPresenter() {
        Type[] args = typeArguments(getClass(), BaseActivity.class);
        // Both P and M stay null here; later code such as onDestroy checks mPresenter before using
        // it.
        if (args == null || !(this instanceof BaseView)) {
            return;
        }
        mPresenter = (P) newInstance(args[0]);
        mModel = (M) newInstance(args[1]);
        if (mPresenter != null) {
            mPresenter.setVM((BaseView) this, mModel);
        }
    }

    /**
     * The actual type arguments that cls gives to base, or null when it extends base raw.
     */
    static Type[] typeArguments(Class<?> cls, Class<?> base) {
        // Climbs from the concrete class until its direct parent is base. For a chain such as
        // Screen extends Middle, where Middle extends BaseActivity<P, M>, it reads Middle's
        // arguments.
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        // cls ends up null when base is not an ancestor at all, and a raw extends gives a plain
        // Class rather than a ParameterizedType.
        if (cls == null || !(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments();
    }

    static Object newInstance(Type type) {
        // A type variable isn't a Class, e.g. in class Middle<P, M> extends BaseActivity<P, M>. In
        // that case nothing is created and the field stays null.
        if (!(type instanceof Class)) {
            return null;
        }
        try {
            // Needs a no-argument constructor; setAccessible lets a private one be used too.
            java.lang.reflect.Constructor<?> constructor = ((Class<?>) type).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // A missing constructor, or one that throws, ends onCreate with this exception instead
            // of leaving a null presenter.
            throw new RuntimeException("cannot create " + type, e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same parsing as at create time, flagged true so the subclass can tell a reused
        // screen from a new one.
        parseIntentData(intent, true);
    }

    /**
     * Reads the extras; called before initView, and again with isFromNewIntent on a new intent.
     */
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
    }

    protected void setListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each part is null-checked: initPresenter may have left the presenter unset, and only
        // subclasses set mImmersionBar.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clicks on v run action, with repeat taps inside the throttle time dropped.
     */
    protected void subscribeClick(View v, Action1<Void> action) {
        // throttleFirst passes the first click and drops the rest inside the window. If the window
        // were 500 ms, taps at 0, 200 and 600 ms would run the action at 0 and 600.
        RxView.clicks(v).throttleFirst(Constants.VIEW_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(action);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void onBackPressedSupport() {
        onBackPressed();
    }

    @Override
    public Dialog showLoadingDialog(String message) {
        dismissLoadingDialog();
        // Indeterminate and not cancelable, so only a dismiss call closes it.
        mLoadingDialog = ProgressDialog.show(this, null, message, true, false);
        return mLoadingDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next call never sees
        // an old dialog.
        mLoadingDialog = null;
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void showDataException(String error) {
        // Every error callback closes the loading dialog first, so a failed request doesn't leave
        // the spinner open.
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void showNetworkException() {
        dismissLoadingDialog();
        showToast("网络连接异常，请检查网络");
    }

    @Override
    public void showUnknownException() {
        dismissLoadingDialog();
        showToast("未知错误");
    }
}
