package com.valvivo.library.utils.helper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx helpers.
 */
public class RxUtil {

    /**
     * Work on the io threads, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        // Use with compose(). subscribeOn sets where the source runs; observeOn sets where the
        // results arrive.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
