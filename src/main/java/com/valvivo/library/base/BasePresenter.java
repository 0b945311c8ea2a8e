package com.valvivo.library.base;

/**
 * Presenter base: holds model and view, and the subscriptions and events of the screen.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {

    public M mModel;
    public V mView;
    public RxManager mRxManager = new RxManager();

    /**
     * Sets view and model, then starts the presenter.
     */
    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public abstract void onStart();

    /**
     * Ends every subscription and event listener this screen added.
     */
    public void onDestroy() {
        mRxManager.clear();
    }
}
