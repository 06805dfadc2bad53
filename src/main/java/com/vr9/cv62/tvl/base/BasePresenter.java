package com.vr9.cv62.tvl.base;

import g.a.r;
import g.a.w.c.a;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a presenter that outlives its view does not keep it alive. getView
 * returns null once the view is detached or collected.
 */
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
    public <T> r<T,T> setThread(){
        // Returns a transformer that sets the subscribe and observe schedulers. Apply it to each
        // stream that needs the thread switch.
        return  upstream -> upstream.subscribeOn(g.a.g0.a.b())
                .observeOn(a.a());
    }
}
