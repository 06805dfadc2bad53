/*
 * Shows one wallpaper image, whose URL is read from the preference key wallPaperUrl, and lets the
 * user either save it to the album or set it as the system wallpaper once storage permission is
 * granted. Setting the wallpaper is a race between the save callback and a 4-second timer, and
 * whichever finishes second calls prepareWallpaper. prepareWallpaper decodes the saved file on a
 * worker thread and hands it to WallpaperManager. Meanwhile a modal dialog shows a progress bar
 * driven by two main-thread tickers that share the progress field. The flags saveSucceeded and
 * albumSaved let later taps skip a repeated save, and success opens SaveActivity for a result.
 */
package com.vr9.cv62.tvl.wallpaper;

import android.animation.Animator;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SaveActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.wallpaper.view.BarPercentView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import lib.shared.base.core.helper.callback.SaveCallback;
import app.dialog.AdIdProvider;
import app.dialog.ImageCache;
import app.dialog.PermissionUtil;

import java.io.IOException;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class WallPaperActivity extends BaseActivity {


    /**
     * These bound view fields are assigned by WallPaperActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.cl_top)
    ImageView cl_top;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    private String wallPaperUrl;
    @BindView(R.id.cl_bottom2)
    ConstraintLayout cl_bottom2;
    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;
    /**
     * Both the write and the read permission are requested together, for the set-wallpaper action
     * and for the save action alike.
     */
    private String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    @BindView(R.id.tv_set_wallpaper)
    TextView tv_set_wallpaper;
    @BindView(R.id.tv_save)
    TextView tv_save;
    private String fileName;
    private String filePath;
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        // The URL is read once here and reused by both save_img calls.
        wallPaperUrl = PreferenceUtil.getString("wallPaperUrl", "");
        Glide.with(this).load(wallPaperUrl).into(iv_picture);
        addScaleTouch(tv_save);
        addScaleTouch(tv_set_wallpaper);
        // The name is fixed once per activity instance, so every save and the wallpaper step share
        // it. For example, the name is "<millis>.jpg", and filePath becomes the external storage
        // root, then "/", then the app name, then "/", then that name; prepareWallpaper decodes
        // from that path.
        fileName = System.currentTimeMillis() + ".jpg";
        filePath = Environment.getExternalStorageDirectory() + "/" + AppUtils.getAppName() + "/" + fileName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // unbind in the view binding sets tv_set_wallpaper to null, so any result that arrives
        // after unbinding is ignored.
        if (tv_set_wallpaper == null) {
            return;
        }
        // 1048 is the request code prepareWallpaper uses to start SaveActivity; only result 1181
        // also closes this screen.
        if (requestCode == 1048) {
            if (resultCode == 1181) {
                finish();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wall_paper;
    }


    /**
     * These handlers are created during field initialisation, so their runnables run on the thread
     * that builds the activity.
     */
    private Handler timeoutHandler = new Handler();
    private boolean timeoutReached = false; // 标记4秒时间是否到达
    private boolean pendingResult = false; // 标记是否已获取到结果但还未设置壁纸
    /**
     * Once this timer has fired, the save callback sees timeoutReached and calls prepareWallpaper
     * itself. Otherwise the timer calls it here, if a successful save is already pending. Stopping
     * the fast ticker freezes the bar at 90 or below.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutReached = true;
            fastProgressHandler.removeCallbacks(fastProgressRunnable);
            if (pendingResult && saveSucceeded) {
                prepareWallpaper();
            }
        }
    };
    /**
     * Set by either save path and cleared when the saved file can't be decoded, so the next set
     * tap saves again instead of reusing a bad file.
     */
    private boolean saveSucceeded;
    /**
     * Once set, the save button only shows a toast and doesn't save again.
     */
    private boolean albumSaved;

    /**
     * Removes all three tickers and closes the dialog so none of them touch this activity after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable); // 清除定时任务
        }
        if (fastProgressHandler != null) {
            fastProgressHandler.removeCallbacks(fastProgressRunnable);
        }
        if (dialogLayer != null && dialogLayer.isShow()) {
            dialogLayer.dismiss();
        }
        if (slowProgressHandler != null) {
            slowProgressHandler.removeCallbacks(slowProgressRunnable);
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_set_wallpaper, R.id.tv_set_wallpaper, R.id.iv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set_wallpaper:
            case R.id.tv_set_wallpaper:
                // Each action has its own permission key and request code; b tells whether the
                // permissions were granted.
                PermissionUtil.requestPermissions(this, "storage1133", 1133, "存储权限：用于设置当前壁纸到您的手机桌面", storagePermissions, b -> {
                    if (b) {
                        applyWallpaper();
                    } else {
                        AdIdProvider.showToast(this, "请到设置-应用-权限管理中开启存储权限");
                    }
                });
                break;
            case R.id.tv_save:
                PermissionUtil.requestPermissions(this, "storage1134", 1134, "存储权限：用于保存当前壁纸到系统相册", storagePermissions, b -> {
                    if (b) {
                        saveToAlbum();
                    } else {
                        AdIdProvider.showToast(this, "请到设置-应用-权限管理中开启存储权限");
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cancel:
                cl_bottom.setVisibility(View.VISIBLE);
                cl_bottom2.setVisibility(View.INVISIBLE);
                break;
        }
    }

    // 展示弹窗并保存壁纸文件，结果与定时任务都完成后再设置壁纸
    private void applyWallpaper() {
        // Clearing the timer before reposting means a second tap restarts the full 4 seconds
        // instead of leaving an older timer to fire early.
        timeoutHandler.removeCallbacks(timeoutRunnable); // 清除定时任务
        timeoutReached = false; // 重置标记
        timeoutHandler.postDelayed(timeoutRunnable, 4000); // 重新设置4秒定时任务
        Log.e("sfa1f", "展示弹窗");
        showMakeWallpaperDialog();
        // When the file is already saved, only pendingResult is set, and the timer starts the
        // wallpaper step when it fires.
        if (saveSucceeded) {
            pendingResult = true;
        } else {
            // false is passed here, where saveToAlbum passes true.
            save_img(WallPaperActivity.this, false, wallPaperUrl, fileName, new SaveCallback() {
                @Override
                public void onSuccess() {
                    saveSucceeded = true;
                    albumSaved = true;
                    // timeoutReached is written by the timer on the main thread, so the check is
                    // posted there to keep it in order with the timer.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timeoutReached) {
                                prepareWallpaper();
                            } else {
                                pendingResult = true;
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    // A failed save stops the fast ticker and closes the dialog. When the timer
                    // later fires it does nothing, because saveSucceeded is still false.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fastProgressHandler.removeCallbacks(fastProgressRunnable);
                            dismissDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * Captured in the dialog's bind callback; dismissDialog and onDestroy close the dialog through
     * it.
     */
    private AnyLayer dialogLayer;
    /**
     * Shared by both tickers and prepareWallpaper; its value runs from 0 to 100 and feeds
     * progressBar.
     */
    private int progress = 0;

    /**
     * A successful save also marks saveSucceeded, so a later set-wallpaper tap skips its own save.
     * A failed save does nothing and shows no message.
     */
    private void saveToAlbum() {
        if (albumSaved) {
            AdIdProvider.showToast(this, "已经保存到相册");
        } else {
            save_img(WallPaperActivity.this, true, wallPaperUrl, fileName, new SaveCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdIdProvider.showToast(WallPaperActivity.this, "图片保存成功");
                        }
                    });
                    saveSucceeded = true;
                    albumSaved = true;
                }

                @Override
                public void onFailure() {
                }
            });
        }

    }

    /**
     * Stays null until the dialog binds, hence the null checks before each update.
     */
    private BarPercentView progressBar;

    // 将已保存的壁纸文件设置为系统壁纸
    private void prepareWallpaper() {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        // The slow ticker takes over from wherever the fast one stopped, which is at most 90.
        slowProgressHandler.postDelayed(slowProgressRunnable, 400);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCache.imageBytes = null;
                Log.e("as1sfd3af", "3");
                try {
                    if (manager == null) {
                        return;
                    }

                    // A null bitmap means the file at filePath could not be read or decoded, and
                    // that leads to the failure branch below.
                    Bitmap bitmap = ImageUtils.getBitmap(filePath);
                    if (bitmap != null) {
                        Log.e("safw1as", 0 + "");
                        manager.setBitmap(bitmap);
                        progress = 100;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                slowProgressHandler.removeCallbacks(slowProgressRunnable);
                                // Closing is delayed 1.5 seconds so the bar is seen at 100, while
                                // SaveActivity is started right away.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog(); // 1.5秒后取消弹窗
                                    }
                                }, 1500); // 1.5秒的延迟
                                if (progressBar != null) {
                                    progressBar.setPercentage(progress);
                                }
                                youMAnalyze(WallPaperActivity.this, "034_1.3.0_function32");
                                AdIdProvider.showToast(WallPaperActivity.this, "设置成功");
                                // These preferences are written before startActivityForResult.
                                PreferenceUtil.put("isGif", false);
                                PreferenceUtil.put("mattingSaveFileName", filePath);
                                Log.e("asfsafw", "path= " + filePath);
                                PreferenceUtil.put("saveItem", 3);
                                Intent p = new Intent(WallPaperActivity.this, SaveActivity.class);
                                startActivityForResult(p, 1048);
                            }
                        });
                        return;
                    } else {
                        Log.e("safw1as", 1 + "");
                        saveSucceeded = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fastProgressHandler.removeCallbacks(fastProgressRunnable);
                                slowProgressHandler.removeCallbacks(slowProgressRunnable);
                                dismissDialog();
                                AdIdProvider.showToast(WallPaperActivity.this, "设置壁纸失败");
                            }
                        });
                        return;
                    }
                } catch (IOException e) {
                    Log.e("safw1as", 2 + "");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fastProgressHandler.removeCallbacks(fastProgressRunnable);
                            slowProgressHandler.removeCallbacks(slowProgressRunnable);
                            dismissDialog();
                            AdIdProvider.showToast(WallPaperActivity.this, "设置壁纸失败");
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The dialog cannot be cancelled by touching outside or pressing back, so within this file
     * only dismissDialog closes it.
     */
    private void showMakeWallpaperDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_make_wall_paper)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View contentView) {
                        return AnimHelper.createBottomInAnim(contentView);
                    }

                    @Override
                    public Animator outAnim(View contentView) {
                        return AnimHelper.createBottomOutAnim(contentView);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // bind runs when the layer is shown, which makes dialogLayer and
                        // progressBar available from here on.
                        dialogLayer = anyLayer;
                        FrameLayout native_container = anyLayer.getView(R.id.native_container);
                        ConstraintLayout native_load = anyLayer.getView(R.id.native_load);
                        ImageView cl_picture = anyLayer.getView(R.id.cl_picture);
                        progressBar = anyLayer.getView(R.id.bar_percent_progress);
                        progressBar.setHeight(SizeUtils.dp2px(11.0F));
                        progressBar.setPercentage(0);
                        // Removing the ticker before reposting it keeps two fast tickers from
                        // running at once, and progress restarts at 0 on each tap.
                        fastProgressHandler.removeCallbacks(fastProgressRunnable);
                        progress = 0;
                        fastProgressHandler.postDelayed(fastProgressRunnable, 90);
                        ImageView closeView = anyLayer.getView(R.id.closeView);
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (closeView != null) {
                                    closeView.setVisibility(View.GONE);
                                }
                                if (native_container != null) {
                                    native_container.setVisibility(View.GONE);
                                }
                                // Closing the container appends "native771" to the shared
                                // closedNativeAds string.
                                App.getInstance().closedNativeAds = App.getInstance().closedNativeAds + "native771";
                            }
                        });
                        native_load.setVisibility(View.GONE);
                        cl_picture.setVisibility(View.VISIBLE);
                        // The dialog previews a snapshot of the image that is on screen now.
                        cl_picture.setImageBitmap(ImageUtils.view2Bitmap(iv_picture));
                    }
                })
                .show();
    }

    private Handler slowProgressHandler = new Handler();
    /**
     * The ticker adds 1 every 400 ms up to 99, so only the success path reaches 100. For example,
     * going from 90 to 99 takes 9 ticks, about 3.6 seconds. After that it keeps reposting at 99
     * until it is removed.
     */
    private Runnable slowProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // 逐渐增加进度
            if (progress < 99) {
                progress++;
            }
            // 更新进度条
            if (progressBar != null) {
                progressBar.setPercentage(progress);
            }
            Log.e("saf1swa", progress + " s");
            // 设置下一次更新
            slowProgressHandler.postDelayed(this, 400);
        }
    };
    private Handler fastProgressHandler = new Handler();
    /**
     * The ticker adds 2 every 85 ms while below 90. Starting from 0 it reaches 90 after 45 ticks,
     * about 90 + 44 × 85 = 3830 ms, just before the 4000 ms timer removes it. Until then it keeps
     * reposting at 90.
     */
    private Runnable fastProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // 逐渐增加进度
            if (progress < 90) {
                progress++;
                progress++;
            }
            // 更新进度条
            if (progressBar != null) {
                progressBar.setPercentage(progress);
            }
            // 设置下一次更新
            fastProgressHandler.postDelayed(this, 85);
        }
    };

    /**
     * The isShow check makes repeated calls harmless, from the failure paths, the delayed success
     * close and onDestroy. Exceptions thrown by dismiss are caught and printed.
     */
    private void dismissDialog() {
        try {
            if (dialogLayer != null && dialogLayer.isShow()) {
                dialogLayer.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
