package com.vr9.cv62.tvl.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.album.data.MessageEvent;
import butterknife.ButterKnife;
import f.o.a.b;
import lib.shared.base.core.helper.callback.SaveCallback;
import per.goweii.anylayer.AnyLayer;

/**
 * Base for the app's screens: sets the layout from getLayout, binds the views and calls initView.
 * Mirrors BaseFragment for the event bus, status height, scale touch and click throttle.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    public ImmersionBar mImmersionBar;
    public AnyLayer mAnyLayer;
    public OnEventBusListener onEventBusListener;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initView(savedInstanceState);
        getWindow().getDecorView().post(this::initAnylayerShow);
    }

    /** Runs once the first layout is done; screens override it to show their first dialogs. */
    public void initAnylayerShow() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    public static boolean isFastClick() {
        return BaseFragment.isFastClick();
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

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

    public void postEventBus(int code) {
        EventBus.getDefault().post(new MessageEvent(code));
    }

    /** As BaseFragment.setStatusHeight, for a screen. */
    public void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            b.b().a(this);
            b.b().a(this, info -> {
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

    public void addScaleTouch(final View view) {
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

    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Downloads the image at url on a worker thread and writes it as JPEG to
     * external storage/app name/fileName; toAlbum also announces it to the media scanner. The
     * callback runs on the worker thread.
     */
    public void save_img(Activity activity, boolean toAlbum, String url, String fileName, SaveCallback callback) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                File dir = new File(Environment.getExternalStorageDirectory(), AppUtils.getAppName());
                File file = new File(dir, fileName);
                if (bitmap == null || !(dir.isDirectory() || dir.mkdirs())) throw new java.io.IOException("no image");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                if (toAlbum) {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
                callback.onSuccess();
            } catch (Exception e) {
                callback.onFailure();
            }
        }).start();
    }
}
