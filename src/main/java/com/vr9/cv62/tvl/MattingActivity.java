/*
 * Composes one or more user photos over a template background and foreground, lets the user drag,
 * pinch, rotate and scale each photo, and saves the canvas either as a still PNG or as an animated
 * GIF. initView reads the chosen category and template name from preferences, looks the template
 * up in the LitePal database, builds one tab and one fragment per category, and places the
 * incoming photo, or a bundled sample figure chosen by the "selectYP" preference. addPicture fills
 * the parallel lists pictureViews, translateXs, translateYs and bitmaps, and each view's tag is
 * its index into them; selectedIndex 10000 means no picture is selected. For GIF templates a
 * Handler loops the frame arrays through the animator runnable. Saving stops that loop,
 * ShootRunnable captures one canvas frame per step on the UI thread into FrameBuffer, and
 * GifThread then writes the file and restarts the loop.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.zhengx.adapter.TabAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.bean.UsePicture;
import com.vr9.cv62.tvl.fragment.CutMbItemFragment;
import com.vr9.cv62.tvl.zhengx.utils.CenterLayoutManager;

import app.album.data.AlbumData;
import app.album.data.VipChecker;
import app.dialog.AdIdProvider;
import app.dialog.DialogCloseCallback;
import app.dialog.DialogHelper;
import com.vr9.cv62.tvl.dialog.FrameBuffer;
import com.vr9.cv62.tvl.dialog.GifEncoder;
import app.dialog.ImageCache;
import com.vr9.cv62.tvl.dialog.callback.AdCallback;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

public class MattingActivity extends BaseActivity {

    /**
     * Root of the canvas that savePhoto and ShootRunnable capture; setGifMode switches its
     * dimension ratio between 1:1 and 9:16.
     */
    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;
    /**
     * Edit frame drawn around the selected picture: it is 26dp larger than the picture and offset
     * by 13dp, so it reaches 13dp past each side, and its four corner buttons delete, copy,
     * re-process and scale/rotate.
     */
    @BindView(R.id.cl_edit)
    public ConstraintLayout cl_edit;
    @BindView(R.id.ivBLeft)
    public ImageView ivBLeft;
    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.ivBRight)
    public ImageView ivBRight;
    @BindView(R.id.cl_cancel)
    public ConstraintLayout cl_cancel;
    /**
     * Layer drawn over iv_bg; it is hidden when a still template has no foreground or when a
     * custom background is chosen.
     */
    @BindView(R.id.iv_bg_foreground)
    public ImageView iv_bg_foreground;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    /**
     * Reused as the view for the first picture added, so only later pictures get newly created
     * ImageViews.
     */
    @BindView(R.id.ivUserTest)
    public ImageView ivUserTest;
    @BindView(R.id.tv_add_user_picture)
    public ConstraintLayout tv_add_user_picture;
    @BindView(R.id.tv_custom_bg)
    public TextView tv_custom_bg;
    @BindView(R.id.cl_picture)
    public ConstraintLayout cl_picture;
    @BindView(R.id.cl_black_left)
    public ConstraintLayout cl_black_left;
    /**
     * Watermark text; it is hidden together with iv_cancel_water, either at once for a VIP or from
     * the dialog callback.
     */
    @BindView(R.id.tv_water)
    public TextView tv_water;
    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;

    @Override
    public int getLayout() {
        return R.layout.activity_matting;
    }

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;

    /**
     * Time of the last accepted click; onViewClicked ignores any click that comes within 800 ms of
     * it.
     */
    public long lastClickTime;
    /**
     * Request code used to open SaveActivity; a result code of 1181 for it closes this screen in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 1048;

    /**
     * Category and template name are read from preferences in initView and together select the
     * template row.
     */
    public String category = "";
    public String templateName = "";
    /**
     * Starts as an empty MbData and is replaced only when exactly one row matches both category
     * and name.
     */
    public MbData currentData = new MbData();

    /**
     * Set in initView to the number of templates in the category that come before the one named
     * templateName, or to the category's size if no name matches; it is passed as "pos" to that
     * category's fragment.
     */
    public int initialPos = 0;        // 当前模板在其类别中的位置
    public CenterLayoutManager layoutManager; // 指定的居中布局管理器
    public TabAdapter tabAdapter;
    /**
     * Index in AlbumData.categories whose name equals category; it stays 0 when none matches.
     */
    public int initialTab; // 选定类型
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Kept in the same order as tabTitles; MattingPagerAdapter serves its pages straight from this
     * list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusHeight(iv_screen);
        getSwipeBackLayout().setEnableGesture(false);
        addScaleTouch(tv_add_user_picture);
        addScaleTouch(tv_custom_bg);

        // pendingFrames makes the first finished layout in addPicture load the GIF frames exactly
        // once.
        pendingFrames = true;
        isGif = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        LitePal.where("classes!= ?", "收藏").find(MbData.class);
        category = PreferenceUtil.getString("classes", "");
        templateName = PreferenceUtil.getString("name", "");
        PreferenceUtil.put("myClasses",category);
        // 查找模板
        if (LitePal.where("classes = ? and name = ?", category, templateName).find(MbData.class).size() == 1) {
            currentData = LitePal.where("classes = ? and name = ?", category, templateName).find(MbData.class).get(0);
            isGif = currentData.isGif();
        }
        // Counts the templates before the matching name; the loop stops at the first match, so
        // with duplicate names the first one counts.
        for (MbData data : LitePal.where("classes= ?", category).find(MbData.class)) {
            if (data.getName().equals(templateName)) {
                break;
            }
            initialPos++;
        }
        Log.e("初始化定位", "定位到类别：" + category + " pos = " + initialPos);
        // 初始化滑动分类Fragment页面

        setupTabs();

        // ImageCache.imageBytes is a static hand-over filled by the screen that opened this one;
        // when it is null a sample figure is shown instead.
        imageBytes = ImageCache.imageBytes;
        // Still templates load their layers here; each comes from its URL when that is non-empty
        // and otherwise from the bundled resource id. GIF templates get their frames later in
        // addPicture's layout callback.
        if (!isGif && currentData != null) {
            iv_bg_foreground.setVisibility(View.VISIBLE);
            if (!currentData.getForegroundUrl().equals("")) { // 用网址加载图片
                Glide.with(this).load(currentData.getForegroundUrl()).into(iv_bg_foreground);
            } else { // 用包内资源加载图片
                if (currentData.getForegroundSrc() != 0) {
                    iv_bg_foreground.setImageBitmap(AdIdProvider.loadBitmap(this, currentData.getForegroundSrc()));
                } else {
                    iv_bg_foreground.setVisibility(View.INVISIBLE);
                }
            }
            if (!currentData.getUrl().equals("")) { // 用网址加载图片
                Glide.with(this).load(currentData.getUrl()).into(iv_bg);
            } else { // 用包内资源加载图片
                iv_bg.setImageBitmap(AdIdProvider.loadBitmap(this, currentData.getSrc()));
            }
        }
        // The edit frame stays hidden until addPicture's layout callback shows it around the new
        // picture.
        cl_edit.setVisibility(View.INVISIBLE);
        UsePicture user = new UsePicture();

        if(imageBytes != null) { // 接收传入的照片
            // If decoding fails and returns null, no picture is added.
            currentBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            if(currentBitmap != null) {
                user.setPicture(currentBitmap);
                user.setHeight(currentBitmap.getHeight());
                user.setWidth(currentBitmap.getWidth());
                user.setSrc(0);
                addPicture(user);
            }
        } else {
            // width is 75% of the screen width and the samples are sized from it. For screenWidth
            // 1080, width is 810: sample 1 becomes 405 x 433, sample 2 becomes 331 x 863, sample 3
            // becomes 429 x 501. Any other selectYP value adds nothing.
            int width = (int) (0.75 * screenWidth);
            if (PreferenceUtil.getInt("selectYP",0)==1){
                user.setPicture(null);
                user.setSrc(R.mipmap.people_family_2);
                user.setWidth((int) (width / 2));
                user.setHeight((int) (width / 2 * 1.07));
                addPicture(user);
            }else if (PreferenceUtil.getInt("selectYP",0)==2){
                user.setPicture(null);
                user.setSrc(R.mipmap.people_fashion_5);
                user.setWidth((int) (width * 442 / 1080));
                user.setHeight((int) (width * 442 / 1080 * 2.61));
                addPicture(user);
            }else if (PreferenceUtil.getInt("selectYP",0)==3){
                user.setPicture(null);
                user.setSrc(R.mipmap.people_flowers_4);
                user.setWidth((int) (width * 572 / 1080));
                user.setHeight((int) (width * 572 / 1080 * 1.17));
                addPicture(user);
            }
        }
        // The corner-handle listener is attached once and always works on whichever picture is
        // selected at the time of the touch.
        setupPictureTouch(); // 给编辑框右下角的按钮添加缩放、旋转手势
    }

    /**
     * Both frame arrays hold drawable resource ids, filled from AlbumData by the template name,
     * and are shown with setImageResource.
     */
    public int[] bgFrames;  // 背景序列帧
    public int[] fgFrames;  // 前景序列帧
    /**
     * The larger of the two frame counts; the shorter array wraps through the modulo in the
     * animator and in ShootRunnable.
     */
    public int frameCount;  // 要保存的帧数（取前景和背景二者多的一方）
    /**
     * Milliseconds between animation frames and the minimum time per captured frame; it is
     * replaced by the template's fps value.
     */
    public int frameDelay = 40; // 保存GIF时的延迟（帧率）

    public Bitmap currentBitmap; // 接收传入的照片
    public byte[] imageBytes; // 传入照片的字节数据
    /**
     * True only when addPicture gets src -1, which the copy button sets; the new picture then
     * takes the rotation and scale of the previous one.
     */
    public boolean isUserPhoto; // 当前添加的图片是否为复制出来的图片


    public boolean isGif = false; // 当前模板是否为逐帧动画（GIF）
    public int screenWidth;

    /**
     * Stops a second VIP/ad flow from starting before the first returns; it is cleared in onResume
     * and in the checkVip callback.
     */
    public boolean adInProgress = false; // 广告是否在正常播放中
    @Override
    public void onResume() {
        super.onResume();
        adInProgress = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns before any view is touched if the bound views are null.
        if (iv_bg_foreground == null) return;
        if (requestCode == 128 && resultCode == 181){
            // 更换背景
            iv_bg_foreground.setVisibility(View.INVISIBLE); // 去掉前景
            String path = PreferenceUtil.getString("customBg","");
            if (!path.equals("")){
                postEventBus(3);
                // Skipping Glide's memory and disk caches makes a new file at the same path load
                // fresh rather than from a cached copy.
                Glide.with(this).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_bg);
                // A custom background is a still image, so GIF mode is switched off; that stops
                // the frame loop, restores the 9:16 ratio and re-places every picture.
                if (isGif){
                    setGifMode(false);
                }
            }
        }
        if (requestCode == 129 && resultCode == 129) {
            // 如果要用照片，则走下面这个流程
            int width = (int) (0.75 * screenWidth);
            UsePicture user = new UsePicture();
            imageBytes = ImageCache.imageBytes;
            if(imageBytes != null) {
                currentBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                if(currentBitmap != null) {
                    user.setPicture(currentBitmap);
                    user.setHeight(currentBitmap.getHeight());
                    user.setWidth(currentBitmap.getWidth());
                    user.setSrc(0);
                    addPicture(user);
                }
            } else {
                if (PreferenceUtil.getInt("selectYP",0)==1){
                    user.setPicture(null);
                    user.setSrc(R.mipmap.people_family_2);
                    user.setWidth((int) (width / 2));
                    user.setHeight((int) (width / 2 * 1.07));
                    addPicture(user);
                }else if (PreferenceUtil.getInt("selectYP",0)==2){
                    user.setPicture(null);
                    user.setSrc(R.mipmap.people_fashion_5);
                    user.setWidth((int) (width * 442 / 1080));
                    user.setHeight((int) (width * 442 / 1080 * 2.61));
                    addPicture(user);
                }else if (PreferenceUtil.getInt("selectYP",0)==3){
                    user.setPicture(null);
                    user.setSrc(R.mipmap.people_flowers_4);
                    user.setWidth((int) (width * 572 / 1080));
                    user.setHeight((int) (width * 572 / 1080 * 1.17));
                    addPicture(user);
                }
            }

        }
        if (requestCode == REQUEST_CODE && resultCode == 1181) finish(); // 从保存页返回，则关闭本页
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending animator posts stops the frame loop from touching views after
        // destroy.
        if (handler != null) handler.removeCallbacks(animator);
    }

    @OnClick({R.id.iv_save, R.id.iv_close, R.id.tv_add_user_picture,R.id.tv_custom_bg,
            R.id.ivBLeft, R.id.iv_cancel_water,
            R.id.ivLeft, R.id.ivRight, R.id.cl_cancel})
    public void onViewClicked(View view) {
        // One debounce covers all the buttons: a click less than 800 ms after the previous
        // accepted one is dropped.
        if (System.currentTimeMillis() - lastClickTime < 800) return;
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.cl_cancel: // 点画布空白处，
                // 10000 is the "nothing selected" value that the touch code and the buttons check
                // for.
                if (selectedIndex != 10000) { // 如果此时有图片处于选中状态，则取消选中效果
                    selectedIndex = 10000;
                    cl_edit.setVisibility(View.INVISIBLE); // 隐藏编辑框
                }
                break;
            case R.id.iv_cancel_water: // 去除水印
                // A VIP loses the watermark at once; anyone else gets a dialog whose ad id depends
                // on the "backgroundAd" preference, and the dialog callback hides the watermark.
                if (VipChecker.isVip()){
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    AdIdProvider.showToast(this,"去水印成功");
                }else {
                    // 显示去水印弹窗

                    String cancel_code1;
                    if (PreferenceUtil.getBoolean("backgroundAd", false)) {
                        cancel_code1 = AdIdProvider.getAdId("YOUR_AD_SLOT_ID_1");
                    }else {
                        cancel_code1 = AdIdProvider.getAdId("YOUR_AD_SLOT_ID_2");
                    }

                    DialogHelper.showWatermarkRemovalDialog(this,  cancel_code1,
                            () -> {
                                // The callback can run after the views are unbound, so it returns
                                // if tv_water is null.
                                if (tv_water == null)return;
                                tv_water.setVisibility(View.GONE);
                                iv_cancel_water.setVisibility(View.GONE);
                                AdIdProvider.showToast(this,"去水印成功");
                            });

                }

                break;
            case R.id.iv_close: // 返回
                finish();
                break;
            case R.id.iv_save: // 保存
                // Clears the selection and hides the edit frame before the canvas is captured.
                selectedIndex = 10000;
                cl_edit.setVisibility(View.INVISIBLE);
                // Still templates save one PNG; GIF templates capture all frames and encode them.
                if (!isGif) {
                    savePhoto();
                } else {
                    captureFrames();
                }
                break;
            case R.id.tv_add_user_picture:
                // 选择本地图片
                PreferenceUtil.put("show_kou_tu_ad", PreferenceUtil.getInt("show_kou_tu_ad", 0) + 1);
                if (PreferenceUtil.getInt("show_kou_tu_ad", 0) > 1) {
                    // 从第二次起先走广告流程

                    if (adInProgress) return;
                    adInProgress = true;

                    VipChecker.checkVip(this, () -> {
                        adInProgress = false;
                        // These flags are read by the picker; this set differs from the
                        // custom-background set only in aiFace and chooseBg, and its result comes
                        // back as request 129.
                        PreferenceUtil.put("aiFace", true);
                        PreferenceUtil.put("chooseBg", false);
                        PreferenceUtil.put("mainInto", false);
                        PreferenceUtil.put("isTemplate", false);
                        Intent intent = new Intent(this, AllPhotoActivity.class);
                        startActivityForResult(intent, 129);
                    }, new AdCallback() {

                    });

                } else {
                    PreferenceUtil.put("aiFace", true);
                    PreferenceUtil.put("chooseBg", false);
                    PreferenceUtil.put("mainInto", false);
                    PreferenceUtil.put("isTemplate", false);
                    Intent intent = new Intent(this, AllPhotoActivity.class);
                    startActivityForResult(intent, 129);
                }
                break;
            case R.id.tv_custom_bg: // 自定义背景
                PreferenceUtil.put("aiFace",false);
                PreferenceUtil.put("chooseBg",true);
                PreferenceUtil.put("mainInto",false);
                PreferenceUtil.put("isTemplate",false);

                Intent intent = new Intent(this, AllPhotoActivity.class);
                // The picker's result code 181 for request 128 is handled in onActivityResult as a
                // new background.
                startActivityForResult(intent,128);
                break;
            case R.id.ivBLeft: // 重新处理选中的图片
                if (previousIndex == 10000) return;
                ImageView img = pictureViews.get(selectedIndex);
                // Renders the selected view into an ARGB_8888 bitmap of its size and replaces its
                // image with the result of AdIdProvider.processBitmap. The fill colour has zero
                // alpha, so the canvas is transparent before the view is drawn.
                Bitmap bitmap = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(0xffffff);
                img.draw(canvas);
                img.setImageBitmap(AdIdProvider.processBitmap(bitmap, false));
                break;
            case R.id.ivLeft: // 删除图片
                if (previousIndex == 10000) return;
                // Only the view is removed from cl_picture; the list entries remain, so the
                // indexes and tags of the other pictures stay valid.
                cl_picture.removeView(pictureViews.get(selectedIndex));
                selectedIndex = 10000;
                cl_edit.setVisibility(View.INVISIBLE); // 隐藏编辑框
                break;
            case R.id.ivRight: // 复制图片
                // The copy uses the snapshot stored in bitmaps during layout; src -1 makes
                // addPicture treat it as a copy, placed 40px right and down of the previous
                // picture.
                if (previousIndex == 10000) return;
                UsePicture user = new UsePicture();
                Bitmap bitmap1 = bitmaps.get(selectedIndex);
                user.setPicture(bitmap1);
                user.setWidth(bitmap1.getWidth());
                user.setHeight(bitmap1.getHeight());
                user.setSrc(-1);
                addPicture(user);
                break;
        }
    }

    /**
     * 保存照片
     */
    public final void savePhoto() {
        // The progress dialog is dismissed either in the completion callback or on the error
        // paths.
        DialogHelper.showIdProductionDialog(this, "正在存入相册");
        try {
            // saveToAlbum writes the file on a worker thread and calls the callback from that
            // thread, which is why the UI work is posted with runOnUiThread.
            new SavePhoto(this).saveToAlbum(flRoot,  new DialogCloseCallback() {
                @Override
                public void onClose() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the UI work if the views were unbound while the file was being
                            // written.
                            if (iv_bg == null) return;
                            PreferenceUtil.put("isGif",false);
                            PreferenceUtil.put("saveItem", 0);
                            DialogHelper.dismissCurrentLayer();
                            // Records the function event, then opens SaveActivity with
                            // REQUEST_CODE so that its 1181 result closes this screen.
                            youMAnalyze(MattingActivity.this, "006_1.0.0_function" + 4);
                            AdIdProvider.showToast(MattingActivity.this, "成功保存至相册");
                            Intent intent = new Intent(MattingActivity.this, SaveActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.dismissCurrentLayer();
                    AdIdProvider.showToast(MattingActivity.this, "存入相册失败");
                }
            });

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupPictureTouch() { // 扣抠调整大小旋转模块初始化
        ivBRight.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates of the previous event, updated on each move so that rotation
            // is added in steps.
            public float lastX;
            public float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("asfasf2", "11");
                        lastX = event.getRawX();    //获取触摸事件触摸位置的原始X坐标
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves are ignored when nothing is selected.
                        if (selectedIndex == 10000) break;
                        img = pictureViews.get(selectedIndex);
                        float x = event.getRawX();
                        float y = event.getRawY();
                        //距离变化大小放大小图片
                        float toScale = distanceRatio(img, x, y);
                        // The scale is clamped to the range 0.1 to 100.
                        if (toScale < 0.1) toScale = 0.1f;
                        else if (toScale > 100) toScale = 100f;
                        img.setScaleX(toScale);
                        img.setScaleY(toScale);

                        // The thresholds are 150px and 250px divided by the view width. They are
                        // compared against toScale divided by the scale just set, so they test
                        // toScale squared: for width 300, the frame follows once toScale is above
                        // about 0.707, and the handles are counter-scaled above about 0.913.
                        float width_toScale = 150f / pictureViews.get(selectedIndex).getWidth();
                        float height_toScale = 250f / pictureViews.get(selectedIndex).getWidth();

                        if (toScale > width_toScale / img.getScaleX()) {
                            cl_edit.setScaleX(toScale);
                            cl_edit.setScaleY(toScale);

                            if (toScale > height_toScale / img.getScaleX()) {
                                setAllScale(1 / toScale);
                            }
                        }
                        // The change in angle from the picture's centre to the finger, between the
                        // last and the current event, is added to the rotation; % 360 keeps the
                        // value below 360 in size but keeps its sign.
                        float to = angleTo(x, y);
                        float from = angleTo(lastX, lastY);
                        float toRotation = img.getRotation() + (to - from);

                        img.setRotation(toRotation % 360);
                        cl_edit.setRotation(toRotation % 360);
                        lastX = x;
                        lastY = y;
                        break;
                }
                return true;
            }

            /**
             * 得到图片中心点到触摸点的角度（角度值）
             */
            public final float angleTo(float x1, float y1) {
                // With nothing selected the angle is 0, so the rotation does not change.
                if (selectedIndex == 10000) return 0.0f;
                // The centre comes from translateXs and translateYs, which are screen coordinates
                // and so match getRawX and getRawY.
                float x0 = translateXs.get(selectedIndex);
                float y0 = translateYs.get(selectedIndex);
                float x = x1 - x0;
                float y = y1 - y0;

                // atan2 gives -180 to 180 degrees; because screen y grows downward, clockwise
                // turns give positive values.
                return (float) Math.toDegrees(Math.atan2(y, x));
            }

            /**
             * 得到缩放倍数
             */
            public final float distanceRatio(ImageView img, float x1, float y1) {
                int[] location = new int[2];
                // getLocationOnScreen gives the on-screen position of the view's origin corner,
                // with its current transform applied.
                img.getLocationOnScreen(location);
                //图片左上角在屏幕上的位置
                float x0 = location[0] + 0;
                float y0 = location[1] + 0;
                //图片对角线长度
                float d0 = (float) Math.sqrt(img.getWidth() * img.getWidth() + img.getHeight() * img.getHeight());
                //触摸点到左上角的距离除以对角线长度 = 缩放值
                float d1 = (float) Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
                return d1 / d0;
            }

            /**
             * 通过setScaleX让所有的定位红点缩放
             */
            public final void setAllScale(float a) {
                ivLeft.setScaleX(a);
                ivLeft.setScaleY(a);
                ivRight.setScaleX(a);
                ivRight.setScaleY(a);
                ivBLeft.setScaleX(a);
                ivBLeft.setScaleY(a);
                ivBRight.setScaleX(a);
                ivBRight.setScaleY(a);
            }

            // The picture the last move acted on.
            private ImageView img;
        });
    }

    /**
     * Shared by the layout callbacks in addPicture and setGifMode; each overwrites it with the
     * position of the view it measures.
     */
    public int[] screenLocation;
    /**
     * Screen centre of the most recently laid-out picture before its translation is applied.
     */
    public int centerX, centerY;

    /**
     * Captures the given view to a bitmap on the calling thread, then writes it to the album on a
     * new thread.
     */
    public class SavePhoto {
        public SavePhoto(Context context) { }

        public void saveToAlbum(View view, DialogCloseCallback completion) throws ParseException {

            final Bitmap bmp = ImageUtils.view2Bitmap(view);
            // The file name is built from the bitmap's toString and stored under
            // "mattingSaveFileName".
            final String fileName = bmp.toString() + ".png";
            PreferenceUtil.put("mattingSaveFileName", fileName);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Puts the saved image's bytes into the static hand-over for the next screen.
                    ImageCache.imageBytes = AdIdProvider.bitmapToBytes(bmp);
                    try {
                        AdIdProvider.saveBitmap(bmp, fileName,MattingActivity.this);
                        // The completion runs on this worker thread and only after saveBitmap
                        // returns without an exception.
                        completion.onClose();

                    } catch (IOException e) {
                        // On an IOException the completion is not called; the dialog is dismissed
                        // and a failure toast shown on the UI thread.
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            DialogHelper.dismissCurrentLayer();
                            AdIdProvider.showToast(MattingActivity.this, "存入相册失败");
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * The four lists run in parallel and are indexed by each view's tag.
     */
    public List<ImageView> pictureViews = new ArrayList<>(); // 图片合集（View）

    /**
     * Filled in the layout callback with a snapshot of each picture; the copy button reads it.
     */
    public List<Bitmap> bitmaps = new ArrayList<>(); // 图片合集（Bit）
    /**
     * Screen centre of each picture: the centre before translation plus the translation, updated
     * after drags and by placePicture.
     */
    public List<Float> translateXs = new ArrayList<>(); // 各图片中心点的屏幕x坐标
    public List<Float> translateYs = new ArrayList<>(); // 各图片中心点的屏幕y坐标

    /**
     * Index of the selected picture, or 10000 when none is selected.
     */
    public int selectedIndex; // 当前选中的图片下标
    /**
     * -1 until the first layout callback, which centres that first picture; after that, each new
     * picture is placed 40px right and down of the picture at this index.
     */
    public int previousIndex = -1; // 上次选择的下标
    /**
     * Used only to tell the first picture, which reuses ivUserTest, from later ones.
     */
    public int pictureCount = 0; // 添加的图片数量

    /**
     * Translation at ACTION_DOWN; ACTION_UP compares against it to tell a tap from a drag and to
     * shift the recorded centre.
     */
    public float startX, startY; // 点击瞬间的位置

    /**
     * Spread between the two fingers at the second finger's down; each move divides the current
     * spread by it.
     */
    public float pinchStartDistance = 1.0F; // 双指按下时的距离
    /**
     * Finger angle at ACTION_POINTER_DOWN; the angle on each move is stored in baseTranslateY and
     * the difference between the two is added to the rotation.
     */
    public float baseTranslateX; // 双指按下时的角度
    public float baseTranslateY; // 双指移动时的角度

    @SuppressLint("ClickableViewAccessibility")
    public final void addPicture(UsePicture usepicture) { // 添加图片至画布上
        if (iv_screen == null) return;

        if (usepicture == null) return;
        /* 添加图片，前置工作 */
        if (pictureCount == 0) { // 第一张为用户选中的照片，所以选用相应的ImageView
            pictureViews.add(ivUserTest);
            pictureCount++;
        } else {
            // Later pictures get a new view in cl_picture; its wrap-content size is replaced below
            // by the picture's width and height.
            final ImageView imageView1 = new ImageView(this); // 创建后要选中设置选定前的大小、位置、选定状态
            imageView1.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cl_picture.addView(imageView1);
            pictureViews.add(imageView1);
        }
        // Placeholder centres, set to the real values in the layout callback.
        translateXs.add(0.0f);
        translateYs.add(0.0f);
        // The new picture's index equals its position in pictureViews and becomes the selection.
        selectedIndex = pictureViews.size() - 1;
        isUserPhoto = false; // 默认不是复制的图片
        if (usepicture.getPicture() != null) { // 加载用户选择的照片
            pictureViews.get(selectedIndex).setImageBitmap(usepicture.getPicture());
            if (usepicture.getSrc() == -1) isUserPhoto = true;
        } else {
            // Without a bitmap, src is read as a drawable resource id.
            pictureViews.get(selectedIndex).setImageResource(usepicture.getSrc());
        }
        // The tag lets the shared touch code map a view back to its list entries and compare it
        // with selectedIndex.
        pictureViews.get(selectedIndex).setTag(selectedIndex); // 给当前添加的图片打上标签，方便触摸事件识别
        // 设置图片大小
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pictureViews.get(selectedIndex).getLayoutParams();
        layoutParams.width = usepicture.getWidth();
        layoutParams.height = usepicture.getHeight();
        pictureViews.get(selectedIndex).setLayoutParams(layoutParams);
        // 设置编辑框大小
        ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) cl_edit.getLayoutParams();
        // Adds 26dp to each dimension; the 13dp offsets below centre the frame on the picture.
        layoutParam.width = usepicture.getWidth() + AdIdProvider.dpToPx(getResources(), 26);
        layoutParam.height = usepicture.getHeight() + AdIdProvider.dpToPx(getResources(), 26);
        if (cl_edit != null) cl_edit.setLayoutParams(layoutParam);

        /* 添加照片前的准备完成，下面初始化完成后初始化照片的手势事件 */
        final ImageView pictureView = pictureViews.get(selectedIndex);
        // Size and screen position are known only after layout; the listener removes itself on its
        // first call, so this setup runs once per picture.
        pictureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(iv_screen == null)return;

                //界面全部展示后调用ViewTreeObserver.removeOnGlobalLayoutListener()方法移除该监听器，以避免重复调用
                pictureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                screenLocation = new int[2];
                pictureView.getLocationOnScreen(screenLocation);
                // The centre is taken before translation; the translation is added when the centre
                // is recorded below.
                centerX = screenLocation[0] + pictureView.getWidth() / 2;
                centerY = screenLocation[1] + pictureView.getHeight() / 2;
                // Keeps a snapshot of the picture so the copy button can duplicate it.
                bitmaps.add(ImageUtils.view2Bitmap(pictureViews.get(selectedIndex)));

                // The first picture is centred horizontally on the screen width, minus
                // cl_black_left's width, and vertically in flRoot: for screenWidth 1080, picture
                // width 405 and a zero-width cl_black_left, translationX is 337.5.
                if (previousIndex == -1) {
                    pictureView.setTranslationX((screenWidth - usepicture.getWidth()) / 2f - (cl_black_left.getWidth()));
                    pictureView.setTranslationY((flRoot.getHeight() - usepicture.getHeight()) / 2f);
                } else {
                    // Each later picture is placed 40px right and down of the previously selected
                    // one.
                    pictureView.setTranslationX(pictureViews.get(previousIndex).getTranslationX() + 40f);
                    pictureView.setTranslationY(pictureViews.get(previousIndex).getTranslationY() + 40f);
                }
                translateXs.set(selectedIndex, centerX + pictureView.getTranslationX());
                translateYs.set(selectedIndex, centerY + pictureView.getTranslationY());
                Log.e("adasff", "1:1 x8 = " + translateXs.get(selectedIndex));
                Log.e("adasff", "1:1 y8 = " + translateYs.get(selectedIndex));
                // 设置编辑框位置
                cl_edit.setTranslationX(pictureView.getTranslationX() - AdIdProvider.dpToPx(getResources(), 13));
                cl_edit.setTranslationY(pictureView.getTranslationY() - AdIdProvider.dpToPx(getResources(), 13));
                cl_edit.setVisibility(View.VISIBLE);
                // A fresh picture has scale 1 and rotation 0, which the edit frame copies; a copy
                // instead takes the rotation and scale of the previous picture.
                if (!isUserPhoto) {
                    cl_edit.setScaleX(pictureView.getScaleX());
                    cl_edit.setScaleY(pictureView.getScaleY());
                    cl_edit.setRotation(pictureView.getRotation());
                }
                if (isUserPhoto) { // 复制的图片继承上一个选中图片的旋转、缩放
                    float pr = pictureViews.get(previousIndex).getRotation();
                    float ps = pictureViews.get(previousIndex).getScaleX();
                    pictureView.setRotation(pr);
                    pictureView.setScaleX(ps);
                    pictureView.setScaleY(ps);
                }
                // The new picture becomes the reference for the next placement.
                previousIndex = selectedIndex; // 更新上次选择的下标

                // GIF frames are loaded here, once, after the first picture is laid out; clearing
                // pendingFrames keeps later additions from reloading them.
                if (pendingFrames && isGif) { // 首次加载GIF模板
                    pendingFrames = false;
                    // 加载序列帧
                    String name = currentData.getName();
                    frameDelay = currentData.getFps();
                    PreferenceUtil.put("cutName", name);
                    PreferenceUtil.put("cutFps", currentData.getFps());
                    bgFrames = AlbumData.getPeopleSizes(name);
                    fgFrames = AlbumData.getSmallSizes(name);
                    // With 20 background and 12 foreground frames, frameCount is 20, and
                    // foreground frames 12 to 19 wrap around to 0 to 7.
                    frameCount = bgFrames.length;
                    if (fgFrames.length > frameCount) frameCount = fgFrames.length;
                    iv_bg.setImageResource(bgFrames[0]);
                    iv_bg_foreground.setVisibility(View.VISIBLE);
                    iv_bg_foreground.setImageResource(fgFrames[0]);
                    // Starts the frame loop, sets the 1:1 canvas and re-places every picture.
                    setGifMode(true);
                }
            }
        });
        /* 给图片添加触摸事件 */
        pictureView.setOnTouchListener(new View.OnTouchListener() {
            // 默认不选中
            public boolean selected = false;

            public int lastX; // 最后一次点击的x
            public int lastY; // 最后一次点击的y

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int id = event.getAction();
                switch (id & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: // 点击照片
                        // touchMode is shared by all pictures, so while one gesture is running a
                        // down on another picture is refused; returning false means this view does
                        // not take that gesture.
                        if (touchMode != TouchMode.NONE) {
                            return false;
                        }
                        selected = selectedIndex == (int) view.getTag();
                        /* 如果当前选择的是该图片，设置本次触控模式为DOWN，记录触摸位置 */
                        if (selected) {
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                            touchMode = TouchMode.DOWN;
                            startX = pictureView.getTranslationX(); // 点击瞬间的坐标
                            startY = pictureView.getTranslationY();
                        }
                        break;
                    case MotionEvent.ACTION_UP: // 点击照片后松手
                        // Tapping an unselected picture selects it on release and fits the edit
                        // frame to it; the break skips the drag bookkeeping.
                        if (!selected) { // 如果点击时照片没选中
                            if (cl_edit != null) { // 则选中该照片，并设置编辑框位置、大小为该照片上
                                selectedIndex = (int) view.getTag();
                                cl_edit.setVisibility(View.VISIBLE);
                                previousIndex = selectedIndex;
                                ConstraintLayout.LayoutParams layoutParam5 = (ConstraintLayout.LayoutParams) cl_edit.getLayoutParams();
                                layoutParam5.width = pictureView.getWidth() + AdIdProvider.dpToPx(getResources(), 26);
                                layoutParam5.height = pictureView.getHeight() + AdIdProvider.dpToPx(getResources(), 26);
                                if (cl_edit != null) cl_edit.setLayoutParams(layoutParam5);
                                cl_edit.setTranslationX(pictureView.getTranslationX() - AdIdProvider.dpToPx(getResources(), 13));
                                cl_edit.setTranslationY(pictureView.getTranslationY() - AdIdProvider.dpToPx(getResources(), 13));
                                cl_edit.setScaleX(pictureView.getScaleX());
                                cl_edit.setScaleY(pictureView.getScaleY());
                                setAllScale(1 / pictureView.getScaleX());
                                cl_edit.setRotation(pictureView.getRotation());
                                int tag = (int) view.getTag();
                                //距离 包括放大缩小
                                float x1 = 150f / pictureViews.get(tag).getWidth();
                                float y = 250f / pictureViews.get(tag).getWidth();
                                Log.e("editFrame", "click= " + x1 / pictureView.getScaleX());
                                float aaa = cl_edit.getScaleX();
                                if (aaa < (x1 + 0.2f)) {
                                    cl_edit.setScaleX(x1 + 0.2f);
                                    cl_edit.setScaleY(x1 + 0.2f);
                                }
                                if (cl_edit.getScaleX() < (y + 0.2f)) setAllScale(y + 0.2f);
                                break;
                            }
                        }
                        // After a drag the recorded centre moves by the same amount as the
                        // translation: a translation from 100 to 160 moves the centre by +60.
                        if (touchMode == TouchMode.DOWN) {
                            if (selectedIndex != 10000) {
                                //更新位置记录: the picture's own centre moves by the drag
                                translateXs.set(selectedIndex, translateXs.get(selectedIndex) + pictureView.getTranslationX() - startX);
                                translateYs.set(selectedIndex, translateYs.get(selectedIndex) + pictureView.getTranslationY() - startY);
                            }
                            // A press and release on the selected picture without movement
                            // deselects it.
                            if (startX == pictureView.getTranslationX() && startY == pictureView.getTranslationY()) {
                                /* 图片没有移动位置时，取消选中效果 */
                                selectedIndex = 10000;
                                cl_edit.setVisibility(View.INVISIBLE);
                            }
                        } else if (touchMode == TouchMode.MOVE) {
                            int pointerCount = event.getPointerCount();
                        }
                        // Resetting here lets the next down on any picture start a new gesture.
                        touchMode = TouchMode.NONE;
                        break;
                    case MotionEvent.ACTION_MOVE: // 拖动照片
                        // A one-finger drag adds the change in raw coordinates to the translation,
                        // truncated to whole pixels on each move; the edit frame follows at its
                        // 13dp offset.
                        if (touchMode == TouchMode.DOWN) { // 设置拖动的坐标
                            if (selected) {
                                int x = (int) event.getRawX();
                                int y = (int) event.getRawY();
                                int dx = x - lastX;
                                int dy = y - lastY;
                                int l = ((int) (pictureView.getTranslationX())) + dx;
                                int t = ((int) (pictureView.getTranslationY())) + dy;
                                pictureView.setTranslationX(l);
                                pictureView.setTranslationY(t);
                                cl_edit.setTranslationX(pictureView.getTranslationX() - AdIdProvider.dpToPx(getResources(), 13));
                                cl_edit.setTranslationY(pictureView.getTranslationY() - AdIdProvider.dpToPx(getResources(), 13));
                                lastX = x;
                                lastY = y;
                            }
                        } else if (touchMode == TouchMode.MOVE && event.getPointerCount() == 2) { // 双指旋转、缩放
                            if (selected) {
                                float newRot = getTouchAngle(event);
                                baseTranslateY = newRot;
                                // The rotation added on each move is the angle now minus the angle
                                // at ACTION_POINTER_DOWN.
                                float toRot = baseTranslateY - baseTranslateX;
                                pictureView.setRotation((pictureView.getRotation() + toRot) % 360);
                                cl_edit.setRotation(pictureView.getRotation());

                                // The new scale is the current scale times the spread now divided
                                // by the spread at ACTION_POINTER_DOWN, clamped to 0.1 to 100.
                                float toScale = getTouchSpread(event) / pinchStartDistance;
                                toScale = (pictureView.getScaleX()) * toScale;
                                //限定放大缩小参数
                                if (toScale < 0.1) toScale = 0.1f;
                                else if (toScale > 100) toScale = 100f;
                                pictureView.setScaleX(toScale);
                                pictureView.setScaleY(toScale);

                                // Same frame-follow and handle thresholds as the corner handle.
                                float width_toScale = 150f / pictureViews.get((int) view.getTag()).getWidth();
                                float height_toScale = 250f / pictureViews.get((int) view.getTag()).getWidth();
                                if (toScale > width_toScale / pictureView.getScaleX()) {
                                    cl_edit.setScaleX(toScale);
                                    cl_edit.setScaleY(toScale);

                                    if (toScale > height_toScale / pictureView.getScaleX()) {
                                        setAllScale(1 / toScale);
                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN: // 双指
                        if (selected) {
                            pinchStartDistance = getTouchSpread(event);
                            // Fingers closer than 10px leave the mode at DOWN, so move events keep
                            // dragging.
                            if (pinchStartDistance > 10) touchMode = TouchMode.MOVE; // 如果触点距离大，则触控模式为双指缩放、旋转
                            baseTranslateX = getTouchAngle(event);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP: // 抬起一根手指
                    // Lifting one finger or a cancel ends the gesture; the remaining finger moves
                    // nothing until a new ACTION_DOWN.
                    case MotionEvent.ACTION_CANCEL: // 取消
                        touchMode = TouchMode.NONE;
                        break;
                }
                return true;
            }

            /**
             * 通过setScaleX让所有的定位红点缩放
             */
            public final void setAllScale(float a) {
                ivLeft.setScaleX(a);
                ivLeft.setScaleY(a);
                ivRight.setScaleX(a);
                ivRight.setScaleY(a);
                ivBLeft.setScaleX(a);
                ivBLeft.setScaleY(a);
                ivBRight.setScaleX(a);
                ivBRight.setScaleY(a);
            }
        });
    }

    /* 获取触控距离 */
    public final float getTouchSpread(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /* 获取触控角度 */
    public final float getTouchAngle(MotionEvent event) {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * One mode shared by every picture's listener.
     */
    public TouchMode touchMode = TouchMode.NONE;

    /**
     * Resets rotation and scale, then stacks pictures 40px times stackOffset from the canvas
     * centre; the recorded centre is the canvas screen origin plus half the view size in whole
     * pixels plus the translation.
     */
    public final void placePicture(int index, float x, float y) {
        final ImageView imageView = pictureViews.get(index);

        /* 图片各属性恢复默认值 */
        imageView.setRotation(0f);
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
        imageView.setTranslationX((screenWidth - imageView.getWidth()) / 2f - (cl_black_left.getWidth()) + stackOffset * 40);
        imageView.setTranslationY(flRoot.getHeight() / 2f - imageView.getHeight() / 2f + stackOffset * 40);
        stackOffset++;

        /* 记录图片中心点的屏幕坐标 */
        translateXs.set(index, x + imageView.getWidth() / 2 + imageView.getTranslationX());
        translateYs.set(index, y + imageView.getHeight() / 2 + imageView.getTranslationY());
    }

    /**
     * The file name comes from the current time in milliseconds with "a" appended; encoding runs
     * on GifThread.
     */
    public final void encodeGif() { // 将序列帧组合进Gif
        String gname = System.currentTimeMillis() + "a";
        new GifThread(gname).start();
    }

    /**
     * Shows the first frames and removes the animator posts so the loop cannot change the images
     * during capture, then starts capturing on a worker thread.
     */
    public final void captureFrames() { // 采集序列帧
        if (iv_bg == null)return;

        PreferenceUtil.put("cutName",templateName);
        DialogHelper.showIdProductionDialog(this, "正在存入相册");

        // A frameCount of 0 means no frames were loaded; the user gets a toast and the dialog is
        // closed.
        if (frameCount > 0) {
            iv_bg.setImageResource(bgFrames[0]);
            iv_bg_foreground.setImageResource(fgFrames[0]);
            handler.removeCallbacks(animator);
            new Thread(new ShootRunnable()).start(); // GIF保存在子线程里
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdIdProvider.showToast(MattingActivity.this, "未知错误");
                    DialogHelper.dismissCurrentLayer();
                }
            });
        }
    }

    /**
     * Cleared the first time GIF frames are loaded in addPicture.
     */
    public boolean pendingFrames; // 首次布局时是否需要加载GIF模板

    /**
     * Counts up without wrapping; each array is indexed by it modulo its own length.
     */
    public int frameIndex = 0; // 序列帧下标

    /**
     * Created during activity construction, so it posts to the main thread's looper.
     */
    public Handler handler = new Handler();

    /**
     * Each run advances one frame, shows background and foreground modulo their lengths and posts
     * itself again after frameDelay; it stops when iv_bg is null or the posts are removed.
     */
    public Runnable animator = new Runnable() {
        @Override
        public void run() {
            if (iv_bg != null) {
                frameIndex++;
                iv_bg.setImageResource(bgFrames[frameIndex % bgFrames.length]);
                iv_bg_foreground.setImageResource(fgFrames[frameIndex % fgFrames.length]);
                handler.postDelayed(animator, frameDelay);
            }
        }
    };

    /**
     * Any pending animator post is removed first, so switching modes never runs two loops. Passing
     * true starts the loop from frame 0 and false leaves it stopped.
     */
    public final void setGifMode(boolean b) { // 切换GIF模式：启停逐帧动画，调整画布比例并重新摆放所有照片
        isGif = b;
        frameIndex = 0;
        handler.removeCallbacks(animator);
        if (b) handler.postDelayed(animator, frameDelay);
        // stackOffset is reset so the first re-placed picture lands in the centre and each later
        // one 40px further.
        stackOffset = 0;
        cl_edit.setVisibility(View.INVISIBLE);
        selectedIndex = 10000;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flRoot.getLayoutParams();
        if (b) {
            layoutParams.dimensionRatio = "1:1";
        } else {
            layoutParams.dimensionRatio = "9:16";
        }
        flRoot.setLayoutParams(layoutParams);
        // Pictures are re-placed only after flRoot has been laid out with the new ratio, so its
        // height and screen position are current.
        flRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                screenLocation = new int[2];
                flRoot.getLocationOnScreen(screenLocation);
                for (int i = 0; i < pictureViews.size(); i++) {
                    placePicture(i, screenLocation[0], screenLocation[1]);
                }
            }
        });
    }

    /**
     * Raised by one for each picture that placePicture positions.
     */
    public int stackOffset = 0; // 重新摆放照片时的堆叠偏移量

    public enum TouchMode {
        NONE, DOWN, MOVE
    }

    /**
     * Captures every frame in order on a worker thread; the constructor runs on the calling thread
     * and empties FrameBuffer first.
     */
    public class ShootRunnable implements Runnable {
        public int frameNum = 0;

        public ShootRunnable() {
            FrameBuffer.reset(); // 清空已保存的帧
        }

        @Override
        public void run() {
            // Each step shows frame frameNum on the UI thread and stores a copy of the canvas; the
            // latch holds the worker until that capture is done, so frames are stored in order,
            // one per step.
            while (frameNum < frameCount) { // 循环次数为前景和背景中较多的帧数
                long start = System.currentTimeMillis();
                // Each frame is shown and the canvas captured on the UI thread; this worker waits
                // for it before it moves on.
                CountDownLatch captured = new CountDownLatch(1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("asfasf", "w1 = " + (frameNum % bgFrames.length));
                        Log.e("asfasf", "w2 = " + (frameNum % fgFrames.length));
                        iv_bg.setImageResource(bgFrames[frameNum % bgFrames.length]);
                        iv_bg_foreground.setImageResource(fgFrames[frameNum % fgFrames.length]);
                        // 保存一帧
                        FrameBuffer.add(Bitmap.createBitmap(ImageUtils.view2Bitmap(flRoot)));
                        captured.countDown();
                    }
                });
                try {
                    captured.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This busy wait makes each step last at least frameDelay milliseconds.
                long gap = System.currentTimeMillis() - start;
                // Busy-waits so each frame takes at least frameDelay ms.
                while (gap < frameDelay) { // 延迟(fps)毫秒 Do nothing
                    gap = System.currentTimeMillis() - start;
                }
                frameNum++;
            }
            if (FrameBuffer.frames != null) { // 保存序列帧完成
                Log.e("asf1asw3f", "2222" +  FrameBuffer.frames.size());
            }
            // encodeGif is started from the UI thread and runs the file write on its own thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() { // 回到主线程写入Gif
                    encodeGif();
                }
            });
        }

    }

    /**
     * A GIF template replaces the frame arrays and calls setGifMode only when not already in GIF
     * mode; if it already is, the running loop simply switches to the new arrays. A still template
     * loads its layers and leaves GIF mode if it was on.
     */
    public void showTemplate(MbData template) {  // 显示模板
        if (template == null) return;
        if (template.isGif()) {
            frameDelay = template.getFps();
            // This local name shadows the field; the field templateName keeps its value.
            String templateName = template.getName();
            PreferenceUtil.put("cutName",templateName);
            PreferenceUtil.put("cutFps",template.getFps());
            bgFrames = AlbumData.getPeopleSizes(templateName);
            fgFrames = AlbumData.getSmallSizes(templateName);
            frameCount = bgFrames.length;
            if (fgFrames.length > frameCount) frameCount = fgFrames.length;
            Log.e("sfafsaf", frameCount + "  w");
            iv_bg.setImageResource(bgFrames[0]);
            iv_bg_foreground.setVisibility(View.VISIBLE);
            iv_bg_foreground.setImageResource(fgFrames[0]);
            if (!isGif) setGifMode(true);
        } else {
            if (!template.getUrl().equals("")) { // 用网址加载图片
                Glide.with(this).load(template.getUrl()).into(iv_bg);
            } else { // 用包内资源加载图片
                if (template.getSrc() != 0) {
                    iv_bg.setImageBitmap(AdIdProvider.loadBitmap(this, template.getSrc()));
                }
            }
            iv_bg_foreground.setVisibility(View.VISIBLE);
            if (!template.getForegroundUrl().equals("")) { // 用网址加载图片
                Glide.with(this).load(template.getForegroundUrl()).into(iv_bg_foreground);
            } else { // 用包内资源加载图片
                if (template.getForegroundSrc() != 0) {
                    iv_bg_foreground.setImageBitmap(AdIdProvider.loadBitmap(this, template.getForegroundSrc()));
                } else {
                    iv_bg_foreground.setVisibility(View.INVISIBLE);
                }
            }
            if (isGif) setGifMode(false);
        }
    }

    /**
     * Writes FrameBuffer's frames into a .gif file in a Gifs folder on external storage, then
     * opens the save screen.
     */
    public class GifThread extends Thread { // Gif写入线程
        public GifThread(String name) {
            this.name = name;
        }

        @Override
        public void run() {
            String sdCardPath = Environment.getExternalStorageDirectory().toString();
            File cacheDir = new File(sdCardPath + "/Gifs/"); // 保存在SD卡的GIF文件夹下
            if (!cacheDir.exists()) cacheDir.mkdirs(); // 如果没有此文件夹，则创建
            File file = new File(cacheDir, name + ".gif");
            // gifPath has no extension; the file itself is name + ".gif", and the scan broadcast
            // appends ".gif" again.
            gifPath = sdCardPath + "/Gifs/" + name;
            PreferenceUtil.put("gifPath", gifPath);
            // An existing file with the same name is deleted first.
            if (file.exists()) file.delete();
            try {
                FileOutputStream outStream = new FileOutputStream(file);
                GifEncoder encoder = new GifEncoder();
                encoder.start(outStream);
                // The encoder gets a fixed frame rate of 10 and repeat 0; frameDelay is not passed
                // to it.
                encoder.setFrameRate(10);
                encoder.setRepeat(0);
                encoder.setBackground(new Color());
                // Frames are added in the order ShootRunnable stored them.
                for (frameCounter = 0; frameCounter < FrameBuffer.frames.size(); frameCounter++)
                    encoder.addFrame(FrameBuffer.frames.get(frameCounter));
                encoder.finish();
                // 下面这行代码广播SD卡刷新
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + gifPath + ".gif")));
            } catch (Exception e) {
                // On failure the loop is restarted, an error toast shown and the dialog closed;
                // return skips the success path.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            handler.postDelayed(animator, frameDelay);

                        }
                        AdIdProvider.showToast(MattingActivity.this, "未知错误");
                        DialogHelper.dismissCurrentLayer();
                    }
                });
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The hand-over bytes are a still snapshot of cl_picture, not the GIF.
                    ImageCache.imageBytes = AdIdProvider.bitmapToBytes(ImageUtils.view2Bitmap(cl_picture));
                    PreferenceUtil.put("gitPath", gifPath);
                    PreferenceUtil.put("isGif", true);
                    PreferenceUtil.put("saveItem", 0);
                    AdIdProvider.showToast(MattingActivity.this, "成功保存至相册");
                    Intent intent = new Intent(MattingActivity.this, SaveActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);

                    // The loop is restarted here because captureFrames stopped it.
                    if (handler != null) {
                        handler.postDelayed(animator, frameDelay);

                    }
                    DialogHelper.dismissCurrentLayer();

                }
            });
        }

        /**
         * Path without extension, set in run.
         */
        public String gifPath;
        public String name;
        /**
         * Index of the frame being added; it ends equal to the number of frames.
         */
        public int frameCounter;
    }

    /**
     * Builds one CutMbItemFragment per category with its name; only the current category's
     * fragment gets initialPos, the others get -1.
     */
    public final void setupTabs() { // 初始化滑动分类Fragment页面
        tabTitles = new ArrayList<>();
        for (int i = 0; i < AlbumData.categories.length; i++) {
            tabTitles.add(AlbumData.categories[i]);
            Fragment fragment = new CutMbItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", AlbumData.categories[i]);
            if (AlbumData.categories[i].equals(category)) {
                initialTab = i;
                bundle.putInt("pos", initialPos);
            } else {
                bundle.putInt("pos", -1);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(layoutManager);
        // A tab click switches the page, scrolls the tab strip so the tab is centred, and redraws
        // that tab with payload 102.
        tabAdapter = new TabAdapter(this, tabTitles, position -> { // 导航栏点击事件的方法
            viewPager.setCurrentItem(position);
            layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
            tabAdapter.notifyItemChanged(position, 102);
        });
        recyclerview_tab.setAdapter(tabAdapter);
        //加载适配器
        viewPager.setAdapter(new MattingPagerAdapter(getSupportFragmentManager()));
        //设置默认项（如果按分组显示，这里要设置的是每个分组第一次显示的位置）
        viewPager.setCurrentItem(initialTab);
        //设置缓存（要缓存所有选项，要不就会出现重复加载）
        viewPager.setOffscreenPageLimit(AlbumData.categories.length);
        //监听切换：切换时界面下拉框跟着滚动
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (recyclerview_tab == null)return;

                tabAdapter.selectTab(position); // 标记选中的标签
                layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 102);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabAdapter.selectTab(initialTab);
        // pos equals initialTab when the category is found; otherwise it ends equal to the number
        // of categories.
        int pos = 0;
        for (int i = 0; i < AlbumData.categories.length; i++) {
            if (category.equals(AlbumData.categories[i])) break;
            pos++;
        }
        layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), pos);
    }

    /**
     * Serves the prebuilt fragments list; pages are never created on demand.
     */
    public class MattingPagerAdapter extends FragmentPagerAdapter {
        public MattingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


    }
}
