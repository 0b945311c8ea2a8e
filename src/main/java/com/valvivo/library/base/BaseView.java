/*
 * Adds a getContext accessor on top of the shared UI callbacks.
 */
package com.valvivo.library.base;

import android.content.Context;

public interface BaseView extends BaseUiInterface {
    /**
     * 需要把每个页面的Context传给Presenter
     */
    Context getContext();
}
