package com.vr9.cv62.tvl.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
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
import app.dialog.AdIdProvider;
import butterknife.ButterKnife;
import lib.shared.base.core.helper.callback.SaveCallback;
import per.goweii.anylayer.AnyLayer;

/**
 * Base for the app's screens: sets the layout from getLayout, binds the views and calls initView.
 * Shares BaseFragment's status height, scale touch and click throttle; has its own event bus hook.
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

    public void setStatusHeight(View view) {
        BaseFragment.setStatusHeight(this, view);
    }

    public void addScaleTouch(View view) {
        BaseFragment.addScaleTouch(view);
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
                File dir = new File(AdIdProvider.getSaveDir());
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
