/*
 * Runs a face-fusion screen: the user's photo, a large background image, a horizontal list of
 * templates for the current mode, a watermark, and save and close buttons. initView reads the mode
 * and the cached photo, then fills three parallel per-template lists and a list of composite bytes
 * with one null slot per thumbnail. switchBackground shows a cached composite, or sends the base64
 * photo with the template URL on a worker thread and decodes the returned image while a timed
 * progress dialog animates. Saving renders flRoot, writes it on a worker thread and opens
 * SaveActivity. Clicks are ignored until VipChecker's callback sets ready.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ImageUtils;
import com.vr9.cv62.tvl.View.SquareProgressBar;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.PlayBean;

import app.shared.core.lib.adapter.ModeAdapter;
import app.dialog.ImageCache;
import app.dialog.AdIdProvider;
import app.dialog.DialogCloseCallback;
import app.dialog.DialogHelper;
import com.blankj.utilcode.util.EncodeUtils;
import app.shared.core.lib.util.net.ApiHelper;
import com.vr9.cv62.tvl.dialog.callback.AdCallback;
import app.album.data.VipChecker;
import app.feature.core.data.play.support.PlayData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class FaceActivity extends BaseActivity {

    @BindView(R.id.iv_test)
    public ImageView iv_test;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;
    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_water)
    public TextView tv_water;
    @BindView(R.id.rv_mb)
    public RecyclerView rv_mb;

    /**
     * Slot i holds the composite for template i, matching thumbResIds, imageUrls and modeNames by
     * index; null means no composite has been fetched yet, so switchBackground must request one.
     */
    public List<byte[]> imageBytesList = new ArrayList<>();//全部的背景图bytes
    public Bitmap originalBitmap;//原图
    /**
     * Starts at 0 and is passed to the adapter as the first highlighted item; it changes only when
     * a composite is shown or fetched.
     */
    public int selectedIndex = 0;//当前选择的背景
    public int faceMode;//人脸融合模式，1-6
    public byte[] originalBytes, selectedBytes;//原图bytes，当前选择的背景bytes
    public ModeAdapter adapter;//人脸融合模式列表adapter

    public List<String> imageUrls = new ArrayList<>();//接口的url
    public List<Integer> thumbResIds = new ArrayList<>();//缩略图res id
    public List<String> modeNames = new ArrayList<>();//缩略图上的标签

    /**
     * Gates onViewClicked; set to true only inside the VipChecker callback, so close, watermark
     * and save do nothing until that callback runs.
     */
    public boolean ready = false;
    /**
     * Time of the last accepted click, used for the 800 ms debounce in onViewClicked.
     */
    public long lastClickTime;

    @Override
    public int getLayout() {
        return R.layout.activity_face;
    }

    @Override
    public void initView(Bundle state) {
        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(iv_screen);//设置状态栏高度
        // faceMode defaults to 1. Any value from PlayData.items.length up is reset to 1 below.
        // Values other than 1 to 6 leave imageUrls, thumbResIds and modeNames empty and modeTitle
        // null.
        faceMode = PreferenceUtil.getInt("changeFacePos", 1);
        // With no cached photo, originalBytes and originalBitmap stay null, and the progress
        // dialog then skips its photo preview.
        if (ImageCache.imageBytes != null) {
            originalBytes = ImageCache.imageBytes;
            originalBitmap = BitmapFactory.decodeByteArray(originalBytes, 0, originalBytes.length);
        }
        if (faceMode >= PlayData.items.length) faceMode = 1;
        // Order matters: loadModeData sets modeTitle and the thumbnail and tag lists, which
        // setupList filters by and hands to the adapter, and which the following loop uses to size
        // imageBytesList.
        loadModeData();//根据不同模式初始化数据
        setupList();//填充列表

        //填充空位
        for (int i = 0; i < thumbResIds.size(); i++) imageBytesList.add(null);

        //显示初始状态
        if (ImageCache.selectedBytes != null) {
            // selectedIndex is still 0 here, so a cached composite fills the first slot, and a
            // later switchBackground(0) shows it without a network request.
            selectedBytes = ImageCache.selectedBytes;
            imageBytesList.set(selectedIndex, selectedBytes);
            Bitmap bitmap = ImageUtils.getBitmap(imageBytesList.get(selectedIndex), 0);
            if (bitmap != null) iv_bg.setImageBitmap(bitmap);
        }
        // The lambda is the only place ready becomes true; the empty AdCallback adds no handling
        // of its own.
        VipChecker.checkVip(this, () -> ready = true, new AdCallback() {});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips result handling when the views are no longer bound.
        if (iv_bg == null) return;
        // 1048 is the request code savePhotoToAlbum uses to start SaveActivity; only a result code
        // of 1181 from it closes this screen, any other result keeps it open.
        if (requestCode == 1048) {//返回码
            if (resultCode == 1181) {
                finish();
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_cancel_water, R.id.iv_save})
    public void onViewClicked(View view) {
        if (!ready) return;
        // Example: a click at t=1000 ms is accepted and stored; one at 1700 ms is 700 ms later and
        // is dropped without updating lastClickTime; one at 1800 ms passes.
        if (System.currentTimeMillis() - lastClickTime < 800L) return;
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.iv_cancel_water:
                if (VipChecker.isVip()) {
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    AdIdProvider.showToast(this, "去水印成功");
                } else {
                    // Ad key for mode 1, and the fallback for any faceMode the switch below does
                    // not list.
                    String index = "YOUR_AD_CODE_1";
                    switch (faceMode) {
                        case 2:
                            index = "YOUR_AD_CODE_2";
                            break;
                        case 3:
                            index = "YOUR_AD_CODE_3";
                            break;
                        case 4:
                            index = "YOUR_AD_CODE_4";
                            break;
                        case 5:
                            index = "YOUR_AD_CODE_5";
                            break;
                        case 6:
                            index = "YOUR_AD_CODE_6";
                            break;
                    }
                    DialogHelper.showWatermarkRemovalDialog(this, AdIdProvider.getAdId(index), () -> {
                        // The callback can run after the screen is torn down, so it stops when the
                        // views are unbound.
                        if (tv_water == null) return;
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.GONE);
                        AdIdProvider.showToast(this, "去水印成功");
                    });
                }
                break;

            case R.id.iv_save:
                savePhotoToAlbum();//保存图片处理
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the dot animation and the 60-second timeout; destroyed then makes pending delayed
        // text updates and dismissDialog return early.
        if (handler != null) handler.removeCallbacks(ticker);
        if (countDownTimer != null) countDownTimer.cancel();
        destroyed = true;
    }

    /**
     * Sends one analytics event per mode after a save; a mode outside 1 to 6 sends nothing.
     */
    public final void reportMode(int mode) {
        String id;
        switch (mode) {//按模式上报保存统计
            case 1:
                id = "011_1.0.0_function9";
                youMAnalyze(this, id);
                break;
            case 2:
                id = "014_1.0.0_function12";
                youMAnalyze(this, id);
                break;
            case 3:
                id = "017_1.0.0_function15";
                youMAnalyze(this, id);
                break;
            case 4:
                id = "020_1.0.0_function18";
                youMAnalyze(this, id);
                break;
            case 5:
                id = "023_1.0.0_function21";
                youMAnalyze(this, id);
                break;
            case 6:
                id = "026_1.0.0_function24";
                youMAnalyze(this, id);
                break;
        }
    }

    public TextView countText;
    public String loadingText;
    public int counter;
    public Handler handler = new Handler();//动画队列
    /**
     * Each run bumps counter and appends dots by counter % 3: counter 1 gives ".", 2 gives "..", 3
     * gives "...", then repeats. It reposts itself every 400 ms while countText is set, and stops
     * only through removeCallbacks on layer dismissal or onDestroy.
     */
    public Runnable ticker = new Runnable() {//...动画
        @Override
        public void run() {
            counter++;
            if (countText != null) {
                if (counter % 3 == 0) {
                    countText.setText(loadingText + "...");
                } else if (counter % 3 == 1) {
                    countText.setText(loadingText + ".");
                } else {
                    countText.setText(loadingText + "..");
                }
                handler.postDelayed(ticker, 400);
            }
        }
    };

    /**
     * 保存处理
     */
    public final void savePhotoToAlbum() {
        // The dialog opened here is closed by the success callback or by either failure path
        // below.
        DialogHelper.showIdProductionDialog(this, "正在存入相册");
        try {
            // saveToGallery renders flRoot on this thread before starting its worker, so the image
            // captures the current background and whether the watermark is still visible.
            new SavePhoto(this).saveToGallery(flRoot, new DialogCloseCallback() {
                @Override
                public void onClose() {
                    // onClose is called from the save worker thread, so all view and dialog work
                    // is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the result when the screen has been torn down while saving.
                            if (iv_bg == null) return;
                            PreferenceUtil.put("isGif", false);
                            DialogHelper.dismissCurrentLayer();
                            // isGif and saveItem are stored before SaveActivity starts.
                            PreferenceUtil.put("saveItem", 2);
                            reportMode(faceMode);
                            AdIdProvider.showToast(FaceActivity.this, "成功保存至相册");
                            Intent intent = new Intent(FaceActivity.this, SaveActivity.class);
                            // The request code 1048 is what onActivityResult checks before
                            // finishing on result 1181.
                            startActivityForResult(intent, 1048);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown on this thread while rendering or starting the
            // worker; failures on the worker are handled inside saveToGallery.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.dismissCurrentLayer();
                    AdIdProvider.showToast(FaceActivity.this, "存入相册失败");
                }
            });
        }
    }

    public String modeTitle;

    /**
     * 根据不同模式初始化数据
     */
    public final void loadModeData() {
        // Each case sets modeTitle and appends the same number of entries to imageUrls,
        // thumbResIds and modeNames, so index i of each describes one template: 5 for mode 1, 7
        // for mode 2, 4 for mode 3, 6 for mode 4, 4 for mode 5 and 5 for mode 6. The lists are
        // appended to, never cleared.
        switch (faceMode) {//根据不同的模式，设置不同的合成图片等
            case 1://变古代
                modeTitle = "古代的你";
                //图片url
                imageUrls.add("http://assets.example/templates/icon_play_1_1.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_1_2.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_1_3.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_1_4.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_1_5.jpg");
                //背景缩略图
                thumbResIds.add(R.mipmap.icon_play_1_1_small);
                thumbResIds.add(R.mipmap.icon_play_1_2_small);
                thumbResIds.add(R.mipmap.icon_play_1_3_small);
                thumbResIds.add(R.mipmap.icon_play_1_4_small);
                thumbResIds.add(R.mipmap.icon_play_1_5_small);
                //缩略图上的tag
                modeNames.add("女侠");
                modeNames.add("旗袍");
                modeNames.add("端庄");
                modeNames.add("闺秀");
                modeNames.add("秀丽");
                break;
            case 2://性别转换
                modeTitle = "性别转换";
                imageUrls.add("http://assets.example/templates/icon_play_2_1.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_2_2.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_2_3.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_2_4.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_2_5.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_2_6.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_2_7.jpg");

                thumbResIds.add(R.mipmap.icon_play_2_1_small);
                thumbResIds.add(R.mipmap.icon_play_2_2_small);
                thumbResIds.add(R.mipmap.icon_play_2_3_small);
                thumbResIds.add(R.mipmap.icon_play_2_4_small);
                thumbResIds.add(R.mipmap.icon_play_2_5_small);
                thumbResIds.add(R.mipmap.icon_play_2_6_small);
                thumbResIds.add(R.mipmap.icon_play_2_7_small);

                modeNames.add("青春");
                modeNames.add("优雅");
                modeNames.add("活泼");
                modeNames.add("阳光");
                modeNames.add("少年");
                modeNames.add("运动");
                modeNames.add("稳重");
                break;
            case 3://异国风情
                modeTitle = "异国风情";
                imageUrls.add("http://assets.example/templates/icon_play_3_1.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_3_3.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_3_4.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_3_5.jpg");

                thumbResIds.add(R.mipmap.icon_play_3_1_small);
                thumbResIds.add(R.mipmap.icon_play_3_3_small);
                thumbResIds.add(R.mipmap.icon_play_3_4_small);
                thumbResIds.add(R.mipmap.icon_play_3_5_small);

                modeNames.add("活泼俏皮");
                modeNames.add("大和抚子");
                modeNames.add("成熟睿智");
                modeNames.add("成熟稳重");
                break;
            case 4://职业预测
                modeTitle = "职业预测";
                imageUrls.add("http://assets.example/templates/icon_play_4_1.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_4_2.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_4_3.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_4_4.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_4_5.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_4_6.jpg");

                thumbResIds.add(R.mipmap.icon_play_4_1_small);
                thumbResIds.add(R.mipmap.icon_play_4_2_small);
                thumbResIds.add(R.mipmap.icon_play_4_3_small);
                thumbResIds.add(R.mipmap.icon_play_4_4_small);
                thumbResIds.add(R.mipmap.icon_play_4_5_small);
                thumbResIds.add(R.mipmap.icon_play_4_6_small);

                modeNames.add("工程师");
                modeNames.add("女警");
                modeNames.add("医生");
                modeNames.add("护士");
                modeNames.add("主任医师");
                modeNames.add("空姐");
                break;
            case 5://拍证件照
                modeTitle = "拍证件照";
                imageUrls.add("http://assets.example/templates/icon_play_5_2.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_5_3.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_5_4.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_5_5.jpg");

                thumbResIds.add(R.mipmap.icon_play_5_2_small);
                thumbResIds.add(R.mipmap.icon_play_5_3_small);
                thumbResIds.add(R.mipmap.icon_play_5_4_small);
                thumbResIds.add(R.mipmap.icon_play_5_5_small);

                modeNames.add("蓝底");
                modeNames.add("浅蓝");
                modeNames.add("白底");
                modeNames.add("褐色");
                break;
            case 6://角色扮演
                modeTitle = "角色扮演";
                imageUrls.add("http://assets.example/templates/icon_play_6_2.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_6_3.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_6_4.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_6_7.jpg");
                imageUrls.add("http://assets.example/templates/icon_play_6_9.jpg");

                thumbResIds.add(R.mipmap.icon_play_6_2_small);
                thumbResIds.add(R.mipmap.icon_play_6_3_small);
                thumbResIds.add(R.mipmap.icon_play_6_4_small);
                thumbResIds.add(R.mipmap.icon_play_6_7_small);
                thumbResIds.add(R.mipmap.icon_play_6_9_small);

                modeNames.add("女超人");
                modeNames.add("钢铁侠");
                modeNames.add("神奇女侠");
                modeNames.add("魔杖");
                modeNames.add("哈利波特");
                break;
        }
    }

    public final void showRecognizeFailed() {
        // Called from the network worker thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdIdProvider.showToast(FaceActivity.this, "识别人脸失败");
            }
        });
    }

    public CountDownTimer countDownTimer;

    public boolean destroyed;

    /**
     * 展示进度弹框
     */
    public final void showProgressDialog(String first, String second, String third) {
        // Stored for ticker, which appends dots to this third message.
        loadingText = third;
        // Cancels any earlier timeout so only one timer can dismiss the dialog.
        if (countDownTimer != null) countDownTimer.cancel();
        // A 60-second timeout with unused one-second ticks; when it ends, the dialog closes and a
        // retry toast shows. switchBackground cancels it once the request returns a success reply.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismissDialog();
                AdIdProvider.showToast(FaceActivity.this, getResources().getString(R.string.try_again));
            }
        };
        // The layer built below is kept in mAnyLayer so dismissDialog can close it later.
        countDownTimer.start();
        (mAnyLayer = AnyLayer.with(this))
                .contentView(R.layout.dialog_photo_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_1b))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // Dismissal stops the dot animation and the scanner animation, so neither
                        // keeps running after the dialog is gone.
                        if (handler != null) handler.removeCallbacks(ticker);
                        if (anyLayer.getView(R.id.rtl_scanner) != null) {
                            ((RelativeLayout) anyLayer.getView(R.id.rtl_scanner)).clearAnimation();//取消动画
                        }
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        RelativeLayout scanner = (RelativeLayout) anyLayer.getView(R.id.rtl_scanner);
                        ViewGroup cl_parent = (ConstraintLayout) anyLayer.getView(R.id.cl_dialog_production);
                        ImageView iv_photo = (ImageView) anyLayer.getView(R.id.iv_photo);
                        // countText is shared with ticker and the delayed steps below, which all
                        // write to it.
                        countText = (TextView) anyLayer.getView(R.id.tv_id_content);
                        countText.setText(first);
                        startScanAnimation(scanner);
                        // Text sequence: first at once, second after 1500 ms, third after a
                        // further 1100 ms (2600 ms in total), with the first dot 400 ms after
                        // that. These handlers are not cancelled on dismissal, so each step checks
                        // destroyed and countText before writing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) return;
                                if (countText == null) return;
                                countText.setText(second);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (destroyed) return;
                                        if (countText == null) return;
                                        countText.setText(third);
                                        counter = 0;
                                        handler.postDelayed(ticker, 400);
                                    }
                                }, 1100);
                            }
                        }, 1500);
                        SquareProgressBar bar = (SquareProgressBar) anyLayer.getView(R.id.progress);
                        // The progress bar is set straight to full; it does not follow the
                        // request.
                        bar.setProgress(100);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_parent.getLayoutParams();
                        // Only selectYP 0, which is also the default, resizes the card and shows
                        // the photo; 1, 2, 3 and any other value leave the layout as it is.
                        if (PreferenceUtil.getInt("selectYP", 0) == 1) {
                        } else if (PreferenceUtil.getInt("selectYP", 0) == 2) {
                        } else if (PreferenceUtil.getInt("selectYP", 0) == 3) {
                        } else if (PreferenceUtil.getInt("selectYP", 0) == 0) {
                            if (originalBitmap != null) {
                                // Scales the photo height to a width of 203, multiplying before
                                // dividing to keep precision: a 1080x1440 photo gives
                                // 1440*203/1080 = 270, plus 24 gives a card height of 294 dp.
                                int height = originalBitmap.getHeight() * 203 / originalBitmap.getWidth();
                                layoutParams.height = AdIdProvider.dpToPx(getResources(), height + 24);
                                cl_parent.setLayoutParams(layoutParams);
                                iv_photo.setImageBitmap(originalBitmap);
                            }
                        }
                    }
                })
                .show();
    }

    //创建人脸融合的列表
    public final void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_mb.setLayoutManager(manager);
        // Loads the PlayBean rows whose classes column equals the current modeTitle, so the
        // adapter only sees data for this mode.
        List<PlayBean> findAll = LitePal.where("classes = ? ", modeTitle).find(PlayBean.class);//筛选出对应的数据
        // The adapter is given selectedIndex to highlight at start, along with the parallel
        // thumbnail and tag lists.
        adapter = new ModeAdapter(this, selectedIndex, thumbResIds, modeNames, findAll);
        rv_mb.setAdapter(adapter);
    }

    /**
     * 关闭对话框
     */
    public final void dismissDialog() {
        // After onDestroy the timer is already cancelled, so returning here skips only the
        // dismissal.
        if (destroyed) return;
        if (countDownTimer != null) countDownTimer.cancel();
        // Called from worker threads and timer callbacks, so the dismissal is posted to the UI
        // thread, and it only runs while the layer is showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAnyLayer != null && mAnyLayer.isShow()) {
                    mAnyLayer.dismiss();
                }
            }
        });
    }

    public Animation scanAnim;

    /**
     * 启动扫描动画
     */
    public final void startScanAnimation(RelativeLayout scanner) {
        // Moves the scanner vertically from the top of its parent to 80% of the parent's height,
        // with no horizontal motion.
        scanAnim = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0.8f);
        scanAnim.setRepeatMode(Animation.REVERSE);
        // A repeat count of -1 with REVERSE makes the scanner sweep down and up forever, 1500 ms
        // per sweep at constant speed, until clearAnimation on dismissal.
        scanAnim.setRepeatCount(-1);
        scanAnim.setInterpolator(new LinearInterpolator());
        scanAnim.setDuration(1500);
        if (scanner != null) scanner.startAnimation(scanAnim);
    }

    //切换背景
    public void switchBackground(int select) {
        // A cached composite is shown and selected at once, with no dialog or request.
        if (imageBytesList.get(select) != null) {//直接替换背景
            if (adapter == null) return;
            selectedIndex = select;
            Bitmap bitmap = ImageUtils.getBitmap(imageBytesList.get(select), 0);
            if (bitmap != null) iv_bg.setImageBitmap(bitmap);
            adapter.setSelected(select);
        } else {//弹框展示合成的背景
            // The dialog and its timeout start before the worker thread, so a slow or failed
            // request is still ended by the timeout.
            showProgressDialog("图像扫描中...", "人像识别中...", "人像融合中");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //将图片编码后请求接口
                    String base64_one = EncodeUtils.base64Encode2String(originalBytes);
                    // The blocking request runs on this worker thread; a reply counts as accepted
                    // if it contains "success" or "SUCCESS" anywhere.
                    String result = ApiHelper.request(imageUrls.get(select), base64_one);
                    if (result == null || (!result.contains("success") && !result.contains("SUCCESS"))) {
                        showRecognizeFailed();
                        dismissDialog();
                        return;
                    }
                    //人脸模型合成时，取消倒计时
                    if (countDownTimer != null) countDownTimer.cancel();
                    try {
                        // Expects an outer object whose "result" field is a JSON string holding
                        // "merge_image" as base64; a missing field or bad JSON throws
                        // JSONException and takes the failure path below.
                        JSONObject json = new JSONObject(result);
                        String resultJson = json.getString("result");
                        JSONObject jsonObject = new JSONObject(resultJson);
                        String string = jsonObject.getString("merge_image");
                        // An empty merge_image is treated as a recognition failure, not a result.
                        if (!string.equals("")) {
                            byte[] imageBytes = Base64.decode(string, Base64.DEFAULT);
                            // The decoded bytes are cached in the slot, so choosing this template
                            // again shows them without a new request.
                            imageBytesList.set(select, imageBytes);
                            selectedIndex = select;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The image and selection are shown only from the VipChecker
                                    // callback, not right after decoding.
                                    VipChecker.checkVip(FaceActivity.this, () -> {
                                        Bitmap bitmap = ImageUtils.getBitmap(imageBytes, 0);
                                        if (bitmap != null) iv_bg.setImageBitmap(bitmap);
                                        adapter.setSelected(select);
                                        AdIdProvider.showToast(FaceActivity.this, "替换成功");
                                    }, new AdCallback() {});
                                }
                            });
                            // Posts the dismissal, which runs on the UI thread after the display
                            // task queued just before it.
                            dismissDialog();
                        } else {
                            showRecognizeFailed();
                            dismissDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showRecognizeFailed();
                        e.printStackTrace();
                        dismissDialog();
                    }
                }
            }).start();
        }
    }

    /**
     * 保存图片
     */
    public class SavePhoto {

        /**
         * The context argument is not stored or used.
         */
        public SavePhoto(Context context) {

        }

        public void saveToGallery(View view, final DialogCloseCallback callback) throws ParseException {
            // Rendering happens on the calling thread, which is the UI thread in savePhotoToAlbum,
            // before the worker starts.
            final Bitmap bmp = ImageUtils.view2Bitmap(view);
            // The name is built from bmp.toString() plus ".png" and stored under
            // mattingSaveFileName along with isGif before the file is written.
            final String fileName = bmp.toString() + ".png";                                             //保存的文件名
            PreferenceUtil.put("isGif", false);
            PreferenceUtil.put("mattingSaveFileName", fileName);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the cached original with the saved composite. A later initView
                    // reads ImageCache.imageBytes, so it starts from this composite.
                    ImageCache.imageBytes = AdIdProvider.bitmapToBytes(bmp);
                    try {
                        AdIdProvider.saveBitmap(bmp, fileName, FaceActivity.this);
                        // Reached only when saveToAlbum does not throw. On IOException the
                        // callback never fires: the dialog closes with the failure instead.
                        callback.onClose();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            DialogHelper.dismissCurrentLayer();
                            AdIdProvider.showToast(FaceActivity.this, "存入相册失败");
                        });
                    }
                }
            }).start();

        }
    }

}
