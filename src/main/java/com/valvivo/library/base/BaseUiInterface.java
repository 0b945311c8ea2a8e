/*
 * Declares the UI callbacks a screen implements so that showing and hiding a loading dialog, load
 * completion, and three kinds of failure (bad data, network, unknown) can be reported to it.
 */
package com.valvivo.library.base;

import android.app.Dialog;

public interface BaseUiInterface {

    /**
     * Fixed error-code string that every implementer inherits through this interface.
     */
    String ERROR_CODE = "SERVER_ERROR_NULLPOINTEREXCEPTION";

    /**
     * 显示加载的Dialog
     */
    Dialog showLoadingDialog(String message);

    /**
     * 隐藏加载的Dialog
     */
    void dismissLoadingDialog();

    /**
     * 加载完成
     */
    void showLoadingComplete();

    /**
     * 错误的返回数据异常 例如参数不对需要修正
     */
    void showDataException(String error);

    /**
     * 网络连接异常
     */
    void showNetworkException();

    /**
     * 未知的网络异常
     */
    void showUnknownException();
}
