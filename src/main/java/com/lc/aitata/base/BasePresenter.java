/*
 * Base presenter holding its view through a SoftReference, the Retrofit service and a loading
 * dialog, all set in onViewAttached. RxJava subscriptions added through addSubscription gather in
 * one CompositeDisposable, which onViewDetached disposes after clearing the view reference.
 */
package com.lc.aitata.base;

import android.app.Activity;

import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.net.RetrofitService;
import com.lc.aitata.widget.dialog.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * <dt>功能:</dt>
 * <dd>描述: 使用软引用SoftReference 解决内存泄漏 </dd>
 */
@SuppressWarnings("WeakerAccess")
public abstract class BasePresenter<T extends BaseView> {
    protected RetrofitService mService;

    private Reference<T> mViewRef;

    private CompositeDisposable mDisposables;
    protected LoadingDialog mLoadingDialog;

    protected void onViewAttached(T view) {
        mViewRef = new SoftReference<>(view);
        mService = RetrofitFactory.getInstance();

        if (view instanceof BaseFragment) {
            // Fragments show the dialog on their host activity; any other view type gets no
            // dialog, so mLoadingDialog may be null.
            mLoadingDialog = LoadingDialog.with(((BaseFragment) view).getActivity()).create();
        } else if (view instanceof Activity) {
            mLoadingDialog = LoadingDialog.with((Activity) view).create();
        } else
            mLoadingDialog = null;


    }

    void onViewDetached() {
        if (mViewRef != null) {
            mViewRef.clear();
        }

        onUnsubscribe();
    }

    protected T getView() {
        // Needs onViewAttached to have run; returns null after detach or once the soft reference
        // is collected, so check isViewAttached first.
        return mViewRef.get();
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    private void onUnsubscribe() {
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }

    public void addSubscription(Disposable disposable) {
        // After onViewDetached the composite is disposed, and anything added to it later is
        // disposed at once.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }
}
