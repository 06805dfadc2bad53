/*
 * Base for the app's fragments. The library base asks getBaseLayoutId for the layout, onCreateView
 * inflates it, and initBaseView binds the ButterKnife fields, runs the subclass's finishCreateView
 * and then obtains a presenter. Teardown happens in two steps: onDestroyView releases the bindings
 * and detaches the presenter, and onDestroy drops the EventBus registration. A subclass receives
 * EventBus messages only after it calls createEventBus with a listener, and postEventBus sends
 * codes out. Static helpers size a status-bar placeholder from a cached height and give views a
 * press-scale effect.
 */
package com.vr9.cv62.tvl.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import com.blankj.utilcode.util.SizeUtils;
import f.o.a.b;
import app.album.data.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {
    public PRESENTER mPresenter;
    public Unbinder bind;
    public View view;
    public boolean isViewCreated, isUIVisible;
    public abstract void finishCreateView(Bundle savedInstanceState);

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 是否点击过快
     */
    public static long lastClickTime;

    /**
     * Every caller shares the static lastClickTime. A click within 500 ms of the last accepted one
     * returns true and leaves the timestamp unchanged: with an accepted click at 1000, a click at
     * 1300 is rejected and one at 1600 is accepted. Math.abs also rejects a time that jumped
     * backwards by less than 500 ms.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Binding runs first so that finishCreateView can use the @BindView fields. The presenter
        // is created afterwards, so finishCreateView sees mPresenter as null unless a subclass set
        // it earlier, and the default createPresenter leaves it null.
        bind = ButterKnife.bind(this, getView());
        finishCreateView(savedInstanceState);
        if (mPresenter == null) mPresenter = createPresenter();
    }

    public PRESENTER createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) bind.unbind();
        if (mPresenter != null) mPresenter.detachView();
    }

    public OnEventBusListener onEventBusListener;

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

    /**
     * Registers at most once, so a later call while still registered keeps the first listener.
     * onMessageEvent passes every event to that listener on the main thread.
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        onEventBusListener.onMessageEvent(messageEvent);
    }

    /**
     * eventBus
     *
     * @param code MessageCode
     */
    public void postEventBus(int code) {
        EventBus.getDefault().post(new MessageEvent(code));
    }

    /**
     * 给特定的布局 设置状态栏高度
     *
     * @param view view
     */
    public void setStatusHeight(View view) {
        setStatusHeight(requireActivity(), view);
    }

    /** As setStatusHeight, for a view of the given screen. */
    public static void setStatusHeight(Activity activity, View view) {
        // A stored height of 0 means the height has not been measured yet, so the measurement path
        // runs until a positive value is cached.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            b.b().a(activity);
            // The callback runs later, so the height change arrives after this method returns.
            // Without the first rectangle's bottom, SizeUtils.dp2px(10.0F) is used and cached the same way.
            b.b().a(activity, info -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (info.a && info.b.size() > 0) {
                    layoutParams.height = info.b.get(0).bottom;
                    PreferenceUtil.put("screenTopH", info.b.get(0).bottom);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10.0F));
                    layoutParams.height = SizeUtils.dp2px(10.0F);
                }
                view.setLayoutParams(layoutParams);
            });
        }
    }

    public static void addScaleTouch(final View view) {
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the shrink to 90% and back.
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                    break;
                case MotionEvent.ACTION_UP:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                    break;
            }
            return false;
        });
    }

    public void addScaleTouch2(View vScale) {
        vScale.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                    // The switch does not match ACTION_CANCEL, so this restore 500 ms after the
                    // press resets the 0.99 scale even when no ACTION_UP arrives.
                    new Handler().postDelayed(() -> {
                        if (v != null) {
                            v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        }
                    }, 500);
                    break;
                case MotionEvent.ACTION_UP:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                    break;
            }
            return false;
        });
    }
}
