/*
 * Shows an image result and offers to save or share it. initView reads the mode from
 * PreferenceUtil and the image bytes from ImageCache. A still image is sized to its own aspect
 * ratio. A GIF result is previewed by laying the decoded bitmap over background and foreground
 * resource frames, which frameRunnable cycles on the main-thread handler. savePath is chosen
 * during initView, and the share buttons send it either as a full path or as a name under the save
 * directory's shard folder. Each share click sets the banAd preference, and onDestroy clears it
 * and stops the frame loop.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import com.bumptech.glide.Glide;
import app.album.data.AlbumData;
import app.dialog.AdIdProvider;
import app.dialog.ImageCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SaveActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;
    @BindView(R.id.iv_gif)
    public GifImageView iv_gif;
    @BindView(R.id.iv_people)
    public ImageView iv_people;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_foreground)
    public ImageView iv_foreground;
    @BindView(R.id.flt_native)
    public FrameLayout flt_native;
    /**
     * Decoded from ImageCache.imageBytes. It is shown directly for a still image, or used as the
     * person layer in a GIF preview.
     */
    public Bitmap bitmap;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public byte[] imageBytes;

    /**
     * An empty value means there is nothing to share: every share branch checks for "" first and
     * then does nothing.
     */
    public String savePath = "";

    public int saveItem;
    /**
     * Milliseconds between preview frames. It is 40 unless cutFps is stored, and it is used both
     * for the first post and for each repost.
     */
    public int frameDelay = 40;
    public int[] bgResIds; // 背景图资源 ID 数组
    public int[] fgResIds; // 前景图资源 ID 数组
    /**
     * Counts the frames shown. initView shows index 0 itself, so the runnable's first tick shows
     * index 1.
     */
    public int frameIndex = 0; // 帧索引

    @BindView(R.id.closeView)
    public ImageView closeView;

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(iv_screen);
        // With saveItem 3, the titles change and savePath is used as a full file path, as it is
        // for a GIF. For any other value, the share actions treat it as a name under
        // getSaveDir() + "/shard/".
        saveItem = PreferenceUtil.getInt("saveItem", 0);
        if (saveItem == 3) {
            tv_title.setText("设置成功");
            tv_save.setText("壁纸设置成功");
            savePath = PreferenceUtil.getString("mattingSaveFileName", "");
            Log.e("asfsafw", "path2= " + savePath);
            if (imageBytes == null) {
                Glide.with(this).load(savePath).into(iv_photo);
            }
        }

        // Whatever ImageCache holds replaces this field, and only a non-null value drives the
        // preview below. With null, nothing is decoded and savePath keeps whatever was set above,
        // which is empty unless saveItem is 3.
        imageBytes = ImageCache.imageBytes;
        if (imageBytes != null) {
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            if (!PreferenceUtil.getBoolean("isGif", false)) {
                savePath = PreferenceUtil.getString("mattingSaveFileName", "");
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_photo.getLayoutParams();
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    // The view keeps the bitmap's own shape: a 1080x1920 bitmap gives the ratio
                    // "1080:1920". A bitmap with a zero side falls back to 9:16.
                    params.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
                } else {
                    params.dimensionRatio = "9:16";
                }
                iv_photo.setLayoutParams(params);
                iv_photo.setImageBitmap(bitmap);
            } else {
                // A stored gifPath of "a/b" becomes "a/b.gif". Because isGif is true, the share
                // actions send this full path unchanged.
                savePath = PreferenceUtil.getString("gifPath", "") + ".gif";
                String name = PreferenceUtil.getString("cutName", "");
                frameDelay = PreferenceUtil.getInt("cutFps", 40);
                // Both frame arrays are looked up by cutName. Each must hold at least one id,
                // because index 0 is shown immediately.
                bgResIds = AlbumData.getPeopleSizes(name);
                fgResIds = AlbumData.getSmallSizes(name);
                iv_bg.setImageResource(bgResIds[0]);
                iv_foreground.setImageResource(fgResIds[0]);
                iv_people.setImageBitmap(bitmap);
                // Starts the frame loop. Each run posts itself again, so the loop keeps going
                // until onDestroy removes it.
                handler.postDelayed(frameRunnable, frameDelay);
            }
        }

        closeView.setOnClickListener(view -> {
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
            }
            if (flt_native != null) {
                flt_native.setVisibility(View.GONE);
            }
            // Records the dismissal by appending "native" plus the mode; for example, saveItem 2
            // appends "native2".
            App.getInstance().closedNativeAds = App.getInstance().closedNativeAds + "native" + saveItem;
        });
    }


    /**
     * Created during construction on the main thread, so frameRunnable runs on the UI thread and
     * can touch views.
     */
    public Handler handler = new Handler();
    public Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the bindings are cleared, the loop stops here without posting itself again.
            if (iv_bg == null) return;
            frameIndex++;
            // Each array wraps on its own length. With 3 backgrounds and 2 foregrounds, frameIndex
            // 4 shows background 1 and foreground 0.
            iv_bg.setImageResource(bgResIds[frameIndex % bgResIds.length]);
            iv_foreground.setImageResource(fgResIds[frameIndex % fgResIds.length]);
            handler.postDelayed(this, frameDelay);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the flag that each share button sets to true.
        PreferenceUtil.put("banAd", false);
        if (handler != null) handler.removeCallbacks(frameRunnable);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_save;
    }

    @OnClick({R.id.iv_back,
            R.id.iv_save, R.id.tv_weixin_share, R.id.tv_weixin_friend_share, R.id.tv_more_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // Posts event 6, then returns result code 1181 with an empty Intent to the caller
                // before this screen closes.
                postEventBus(6);
                setResult(1181, new Intent());
                finish();
                break;
            case R.id.tv_weixin_friend_share:
                PreferenceUtil.put("banAd", true);
                if (!savePath.equals("")) {
                    // Mode 3 and GIF results store a full path. Other results store a file name
                    // under the shard folder.
                    if (saveItem == 3 || PreferenceUtil.getBoolean("isGif", false)) {
                        AdIdProvider.shareToWeixinFriend(this, savePath);
                    } else {
                        AdIdProvider.shareToWeixinFriend(this, AdIdProvider.getSaveDir() + "/shard/" + savePath);
                    }
                }
                break;
            case R.id.tv_weixin_share:
                PreferenceUtil.put("banAd", true);
                if (!savePath.equals("")) {
                    List<String> list = new ArrayList<>();
                    if (saveItem == 3 || PreferenceUtil.getBoolean("isGif", false)) {
                        list.add(savePath);
                    } else {
                        list.add(AdIdProvider.getSaveDir() + "/shard/" + savePath);
                    }
                    AdIdProvider.shareToWeixin(this, list);
                }
                break;
            case R.id.tv_more_share:
                PreferenceUtil.put("banAd", true);
                Log.e("afsasf", "asff =" + savePath);
                if (!savePath.equals("")) {
                    File file;
                    if (saveItem == 3 || PreferenceUtil.getBoolean("isGif", false)) {
                        file = new File(savePath);
                    } else {
                        file = new File(AdIdProvider.getSaveDir() + "/shard/" + savePath);
                    }
                    if (file.exists()) {
                        final Uri path = FileProvider.getUriForFile(SaveActivity.this, getPackageName() + ".fileprovider", file);
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, path);
                        intent.setType("image/*");
                        startActivity(Intent.createChooser(intent, "分享到"));
                    }
                }
                break;
        }
    }
}
