/*
 * Base presenter that holds its view only through a WeakReference, so getView returns null after
 * detachView or once the view has been collected; attachView must come before any use of getView.
 * setThread returns a transformer that subscribes on the io scheduler and delivers results on the
 * Android main thread.
 */
package com.vr9.cv62.tvl.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BasePresenter<VIEW> {
    public WeakReference<VIEW> mViews;
    private boolean isViewAttached() {
        return mViews != null && mViews.get() != null;
    }

    /**
     * 绑定View
     *
     * @param view 视图
     */
    public void attachView(VIEW view) {
        mViews = new WeakReference<>(view);
    }

    /**
     * 解绑View
     */
    public void detachView() {
        if (mViews != null) {
            mViews.clear();
            mViews = null;
        }
    }

    public VIEW getView() {
        return isViewAttached() ? mViews.get() : null;
    }

    /**
     * 切换线程
     */
    public <T> ObservableTransformer<T,T> setThread(){
        return  upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
