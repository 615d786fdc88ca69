/*
 * Supplies a transformer, applied through compose(new RxSchedulers<T>().compose()), that
 * subscribes upstream on the io scheduler and delivers results on the Android main thread.
 */
package com.lc.aitata.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在io线程请求，在主线程回调
 */
public class RxSchedulers<T> {

    public ObservableTransformer<T, T> compose() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
