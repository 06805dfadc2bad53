/*
 * Shows a template screen where the user's picture sits inside a frame image. The chosen template
 * is read from preferences and the database and drawn into iv_mb. A PuzzleView holding the user's
 * bitmap is sized to the template's fractional area inside rl_tem. A tab strip and a ViewPager
 * offer one fragment per class in FavoriteStore.classNames, opened on the current class and
 * position. Edit buttons act on the puzzle piece, a newly picked picture comes back through
 * onActivityResult to rebuild the puzzle, and saving renders flRoot to a bitmap and writes it on a
 * worker thread before SaveActivity opens.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.vr9.cv62.tvl.View.puzzle.PuzzleView;
import com.vr9.cv62.tvl.zhengx.adapter.TabAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.TemplateData;
import com.vr9.cv62.tvl.template.fragment.TemplateMbItemFragment;
import com.vr9.cv62.tvl.zhengx.utils.CenterLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import app.main.core.shared.puzzle.layout.base.PuzzleLayoutCallback;
import app.template.favorite.FavoriteStore;
import app.dialog.AdIdProvider;
import app.dialog.DialogCloseCallback;
import app.dialog.DialogHelper;
import app.dialog.ImageCache;
import app.album.data.VipChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Fields bound by ButterKnife become null after unbind, so callbacks that can run late check them
 * before use.
 */
public class TemplateActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_mb)
    public ImageView iv_mb;
    @BindView(R.id.rl_tem)
    public RelativeLayout rl_tem;
    /**
     * Created by setupPuzzle rather than bound, and null until setupPuzzle first gets past its
     * checks, so the edit buttons check it first.
     */
    public PuzzleView puzzleView;
    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;
    @BindView(R.id.tv_water)
    public TextView tv_water;
    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;
    @BindView(R.id.iv_edit)
    public ImageView iv_edit;
    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * The class and name identify the current template; userPicturePath is the file path of the
     * picture placed in the puzzle and is empty when none has been chosen.
     */
    public String templateName, templateClasses, userPicturePath;
    public TemplateData templateData;

    @Override
    public int getLayout() {
        return R.layout.activity_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        LitePal.where("classes!= ?", "收藏").find(TemplateData.class);
        // These values come from preferences written elsewhere; an empty string means nothing is
        // stored.
        templateName = PreferenceUtil.getString("templateName", "");
        templateClasses = PreferenceUtil.getString("templateClasses", "");
        userPicturePath = PreferenceUtil.getString("userTemplatePicture", "");
        List<TemplateData> currentTemplateDataList = LitePal.where("classes = ? and name = ?", templateClasses, templateName).find(TemplateData.class);
        // Only an exact single match is used; with zero or several rows templateData stays null
        // and setupPuzzle does nothing until setTemplate supplies one.
        if (currentTemplateDataList.size() == 1) {
            templateData = currentTemplateDataList.get(0);
            // A non-empty URL takes priority over the src image.
            if (!templateData.getUrl().equals("")) {
                Glide.with(this).load(templateData.getUrl()).into(iv_mb);
            } else {
                Glide.with(this).load(templateData.getSrc()).into(iv_mb);
            }
        }
        setupTabs();
        // A stored top height above zero resizes iv_screen to that height; zero or a missing value
        // keeps the layout's height.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_screen.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH", 0);
            iv_screen.setLayoutParams(params);
        }
        // Deferred until rl_tem has been laid out, because setupPuzzle needs non-zero sizes to
        // compute the puzzle rectangle.
        rl_tem.post(new Runnable() {
            @Override
            public void run() {
                setupPuzzle();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Views are null after unbinding, so results that arrive then are ignored.
        if (rl_tem == null) return;
        switch (requestCode) {
            // 128 is the request used to open AllPhotoActivity; on result 129 the new path is read
            // again from preferences and the puzzle is rebuilt with it.
            case 128:
                if (resultCode == 129) {
                    userPicturePath = PreferenceUtil.getString("userTemplatePicture", "");
                    setupPuzzle();
                }
                break;
            // 1048 is the request used to open SaveActivity; result 1181 closes this screen as
            // well.
            case 1048:
                if (resultCode == 1181) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the edit overlay again, since the save button hides it before the capture.
        if (iv_edit != null) iv_edit.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_close, R.id.tv_rotate, R.id.tv_another, R.id.tv_change, R.id.tv_add_user_picture, R.id.iv_save, R.id.iv_cancel_water})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_save:
                // Hidden before saveToAlbum renders flRoot; onResume and the failure paths make it
                // visible again.
                iv_edit.setVisibility(View.INVISIBLE);
                saveToAlbum();
                break;
            case R.id.iv_cancel_water:
                // VIP users lose the watermark at once; everyone else gets a dialog whose callback
                // hides it.
                if (VipChecker.isVip()) {
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    AdIdProvider.showToast(this, "去水印成功");
                } else {
                    // The ad id depends on the backgroundAd flag; the callback checks tv_water
                    // because it can run after the views are unbound.
                    DialogHelper.showWatermarkRemovalDialog(this, PreferenceUtil.getBoolean("backgroundAd", false) ? AdIdProvider.getAdId("YOUR_AD_SLOT_ID_1") : AdIdProvider.getAdId("YOUR_AD_SLOT_ID_2"), () -> {
                        if (tv_water == null) return;
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.GONE);
                        AdIdProvider.showToast(TemplateActivity.this, "去水印成功");
                    });
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_rotate:
                if (puzzleView != null) {
                    // With no piece selected, the default piece is selected first so the rotation
                    // has a target; the two cases below do the same.
                    if (puzzleView.getHandlingPiece() == null) {
                        puzzleView.selectDefaultPiece();
                    }
                    puzzleView.rotate(90);
                }
                break;
            case R.id.tv_another:
                if (puzzleView != null) {
                    if (puzzleView.getHandlingPiece() == null) {
                        puzzleView.selectDefaultPiece();
                    }
                    puzzleView.applyAnother();
                }
                break;
            case R.id.tv_change:
                if (puzzleView != null) {
                    if (puzzleView.getHandlingPiece() == null) {
                        puzzleView.selectDefaultPiece();
                    }
                    puzzleView.applyChange();
                }
                break;
            case R.id.tv_add_user_picture:
                // mainInto is set to false before the picker opens; the result comes back through
                // onActivityResult with request 128.
                PreferenceUtil.put("mainInto", false);
                Intent intent = new Intent(TemplateActivity.this, AllPhotoActivity.class);
                startActivityForResult(intent, 128);
                break;
        }
    }

    /**
     * Switches to another template and rebuilds the puzzle; null data or unbound views make it a
     * no-op, and the tabs are not rebuilt.
     */
    public void setTemplate(TemplateData data) {
        if (data == null) return;
        if (rl_tem == null) return;
        templateName = data.getName();
        templateClasses = data.getClasses();
        templateData = data;
        if (!templateData.getUrl().equals("")) {
            Glide.with(this).load(templateData.getUrl()).into(iv_mb);
        } else {
            Glide.with(this).load(templateData.getSrc()).into(iv_mb);
        }
        setupPuzzle();
    }

    /**
     * Rebuilds the puzzle from scratch. It returns early when flRoot has no width or when the
     * template or picture path is missing; otherwise it replaces rl_tem's children with a new
     * PuzzleView holding the user's bitmap.
     */
    public final void setupPuzzle() {
        if (flRoot == null) return;
        if (templateData == null) return;
        if (flRoot.getWidth() <= 0) return;
        if (userPicturePath.equals("")) return;
        Log.e("asf1asf3", "userPath= " + userPicturePath);
        rl_tem.removeAllViews();
        puzzleView = new PuzzleView(this);
        PuzzleLayoutCallback puzzleLayout = new PuzzleLayoutCallback() {
            @Override
            public void layout() {
            }
        };
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);

        puzzleView.setAnimateDuration(300);
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setLineSize(0);

        // The stored plain path is turned into a file URI for loading.
        Bitmap bitmap = AdIdProvider.getBitmapFromUri(this, Uri.parse("file://" + userPicturePath));
        puzzleView.addPiece(bitmap);

        // Template area is stored as fractions of the container size
        int left = (int) (templateData.getX() * rl_tem.getWidth());
        // Example: with rl_tem at 1000x1500 and x=0.1, y=0.2, width=0.8, height=0.5, the rectangle
        // is left 100, top 300, 800 wide and 750 high; the casts drop any fraction.
        int top = (int) (templateData.getY() * rl_tem.getHeight());
        int width = (int) (templateData.getWidth() * rl_tem.getWidth());
        int height = (int) (templateData.getHeight() * rl_tem.getHeight());
        RelativeLayout.LayoutParams puzzleLayoutParams = new RelativeLayout.LayoutParams(width, height);
        puzzleLayoutParams.setMargins(left, top, 0, 0);
        puzzleView.setLayoutParams(puzzleLayoutParams);

        // iv_edit gets the same size and margins as the puzzle, but its margins apply inside its
        // ConstraintLayout parent rather than inside rl_tem.
        ConstraintLayout.LayoutParams editLayoutParams = (ConstraintLayout.LayoutParams) iv_edit.getLayoutParams();
        editLayoutParams.width = width;
        editLayoutParams.height = height;
        editLayoutParams.setMargins(left, top, 0, 0);
        iv_edit.setLayoutParams(editLayoutParams);

        rl_tem.addView(puzzleView);
    }

    /**
     * Shows a progress dialog, then SavePhoto renders flRoot. On success the callback records the
     * save in preferences, closes the dialog and opens SaveActivity with request 1048. On failure
     * it closes the dialog, shows a toast and makes iv_edit visible again.
     */
    public final void saveToAlbum() {
        DialogHelper.showIdProductionDialog(TemplateActivity.this, "正在存入相册");
        final SavePhoto savePhoto = new SavePhoto(this);
        try {
            savePhoto.saveViewAsImage(flRoot, new DialogCloseCallback() {
                @Override
                public void onClose() {
                    // onClose is called from the worker thread, so the UI work is posted back; a
                    // null flRoot means the screen was unbound in the meantime.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flRoot == null) return;
                            PreferenceUtil.put("isGif", false);
                            PreferenceUtil.put("saveItem", 6);
                            DialogHelper.dismissCurrentLayer();
                            youMAnalyze(TemplateActivity.this, "030_1.3.0_function28");
                            AdIdProvider.showToast(TemplateActivity.this, "成功保存至相册");
                            Intent intent = new Intent(TemplateActivity.this, SaveActivity.class);
                            startActivityForResult(intent, 1048);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown during the capture on this thread; write errors on the
            // worker thread are handled inside SavePhoto.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.dismissCurrentLayer();
                    AdIdProvider.showToast(TemplateActivity.this, "存入相册失败");
                    if (iv_edit != null) iv_edit.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public class SavePhoto {

        public SavePhoto(Context context) {
        }

        /**
         * The bitmap is taken on the caller's thread before the worker starts. The file name is
         * stored under mattingSaveFileName, and onClose runs only after saveBitmap returns without
         * an IOException.
         */
        public void saveViewAsImage(View view, DialogCloseCallback dialogCloseCallbackInterface) throws ParseException {
            final Bitmap bmp = ImageUtils.view2Bitmap(view);
            final String fileName = bmp.toString() + ".png";
            PreferenceUtil.put("mattingSaveFileName", fileName);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The bytes go into the shared ImageCache before the save, so they are set
                    // even if the save then fails.
                    ImageCache.imageBytes = AdIdProvider.bitmapToBytes(bmp);
                    try {
                        AdIdProvider.saveBitmap(bmp, fileName, TemplateActivity.this);
                        dialogCloseCallbackInterface.onClose();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException is reported on the UI thread with the same steps as the
                        // catch in saveToAlbum.
                        runOnUiThread(() -> {
                            DialogHelper.dismissCurrentLayer();
                            AdIdProvider.showToast(TemplateActivity.this, "存入相册失败");
                            if (iv_edit != null) iv_edit.setVisibility(View.VISIBLE);
                        });
                    }
                }
            }).start();
        }
    }

    public List<String> tabNames = new ArrayList<>();
    public TabAdapter tabAdapter;
    /**
     * Index of the current class in FavoriteStore.classNames; it stays 0 if no class matches.
     */
    public int selectedTabIndex;
    /**
     * Index of the current template among its class's rows, passed to that class's fragment.
     */
    public int currentPosition;
    public CenterLayoutManager layoutManager;
    public List<Fragment> fragments = new ArrayList<>();
    private List<TemplateData> templates = new ArrayList<>();

    /**
     * Finds the template's index within its class, builds one fragment per class name, and links
     * the tab list and the pager in both directions.
     */
    public final void setupTabs() {
        List<TemplateData> allList = (List<TemplateData>) LitePal.where("classes= ?", templateClasses).find(TemplateData.class);
        // Counts rows before the first name match, e.g. names a, b, c with templateName b gives 1;
        // with no match the count ends at the number of rows. The count starts from the field's
        // initial 0, so it holds only for a single call.
        for (TemplateData temp : allList) {
            if (temp.getName().equals(templateName)) {
                break;
            }
            currentPosition++;
        }
        Log.e("初始化定位", "定位到类别：" + templateClasses + " pos = " + currentPosition);

        tabNames = new ArrayList<>();
        for (int i = 0; i < FavoriteStore.classNames.length; i++) {
            tabNames.add(FavoriteStore.classNames[i]);
            Fragment fragment = new TemplateMbItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", FavoriteStore.classNames[i]);
            // Only the current class's fragment gets the position; all others get -1.
            if (FavoriteStore.classNames[i].equals(templateClasses)) {
                selectedTabIndex = i;
                bundle.putInt("pos", currentPosition);
            } else {
                bundle.putInt("pos", -1);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(layoutManager);
        // A tab tap moves the pager and scrolls the strip; payload 102 is passed to
        // notifyItemChanged for a partial rebind of that tab.
        tabAdapter = new TabAdapter(this, tabNames, pos -> {
            viewPager.setCurrentItem(pos);
            layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), pos);
            tabAdapter.notifyItemChanged(pos, 102);
        });
        recyclerview_tab.setAdapter(tabAdapter);
        viewPager.setAdapter(new TemplatePagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(selectedTabIndex);
        // The limit equals the class count, so every class page stays alive.
        viewPager.setOffscreenPageLimit(FavoriteStore.classNames.length);
        // Swiping the pager selects and scrolls the matching tab, the reverse of the tab-tap path.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The listener can fire after unbinding, so it stops when the tab list is gone.
                if (recyclerview_tab == null) return;
                tabAdapter.selectTab(position);
                layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 102);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.selectTab(selectedTabIndex);
        // Recomputes the class index by a scan; it equals selectedTabIndex when the class is found
        // and ends at the class count otherwise.
        int pos = 0;
        for (int i = 0; i < FavoriteStore.classNames.length; i++) {
            if (templateClasses.equals(FavoriteStore.classNames[i])) {
                break;
            }
            pos++;
        }
        layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), pos);
    }

    /**
     * Pages come from the fragments list, which setupTabs fills before it sets this adapter.
     */
    public class TemplatePagerAdapter extends FragmentPagerAdapter {

        public TemplatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
