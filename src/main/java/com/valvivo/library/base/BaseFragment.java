/*
 * Fragment version of the screen setup. onCreateView inflates the layout without attaching it and
 * binds the views. It builds presenter and model through BaseActivity's reflection helpers, then
 * runs initUI and setListeners. onDestroyView closes any loading dialog, releases the presenter
 * and unbinds, so the same fragment can build its view again later. The loading dialog and the
 * toasts use the host activity as context.
 */
package com.valvivo.library.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;
import com.valvivo.library.utils.Constants;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Fragment base: inflates the layout and binds it, builds presenter and model from the type
 * arguments, then sets up the views and the listeners.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment
        implements BaseUiInterface {

    protected P mPresenter;
    protected M mModel;
    protected Context mContext;

    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void initUI(View view, @Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is the host activity; it is set here and again in onCreateView.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false, because the fragment manager attaches the view itself; attaching it here as well
        // would add it to the container twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // Runs on every onCreateView, so a fragment whose view is rebuilt gets a fresh presenter
        // and model.
        initPresenter();
        initUI(view, savedInstanceState);
        setListeners();
        return view;
    }

    @SuppressWarnings("unchecked")
    private void initPresenter() {
        Type[] args = BaseActivity.typeArguments(getClass(), BaseFragment.class);
        if (args == null || !(this instanceof BaseView)) {
            return;
        }
        mPresenter = (P) BaseActivity.newInstance(args[0]);
        mModel = (M) BaseActivity.newInstance(args[1]);
        if (mPresenter != null) {
            mPresenter.setVM((BaseView) this, mModel);
        }
    }

    protected void setListeners() {
    }

    /** The view with this id inside view (ChatMapFragment's marker views). */
    protected View $(View view, int id) {
        // Returns null when no view with that id is inside view.
        return view.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog so no spinner stays open once the view is gone.
        dismissLoadingDialog();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Set to null so a second onDestroyView doesn't unbind again.
            mUnbinder = null;
        }
    }

    public void showToast(String msg) {
        // Needs the fragment to be attached, since mContext is only set from onAttach on.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clicks on v run action, with repeat taps inside the throttle time dropped.
     */
    protected void subscribeClick(View v, Action1<Void> action) {
        RxView.clicks(v).throttleFirst(Constants.VIEW_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(action);
    }

    @Override
    public Dialog showLoadingDialog(String message) {
        dismissLoadingDialog();
        // Shown on the host activity and not cancelable, so only dismissLoadingDialog closes it.
        mLoadingDialog = ProgressDialog.show(mContext, null, message, true, false);
        return mLoadingDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void showDataException(String error) {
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
