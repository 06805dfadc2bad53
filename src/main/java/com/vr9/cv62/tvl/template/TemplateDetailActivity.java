/*
 * Shows one category of templates as a vertical pager with one item per page. The pager opens on
 * the tapped template and adds further entries in batches. readIntent fills templates, and
 * initRecycler then computes totalCount, builds the adapter, loads enough items to reach the start
 * position and scrolls there. loadNextPage adds a batch whenever the user settles at the bottom.
 * Event-bus codes 9 and 10 patch the collect flag or the time of the item named by the ab_name
 * preference. Tapping an item leads through selectItem and a storage permission request to the
 * photo picker.
 */
package com.vr9.cv62.tvl.template;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AllPhotoActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.TemplateData;
import com.vr9.cv62.tvl.zhengx.utils.ViewPagerLayoutManager;

import app.template.adapter.TemplateDetailAdapter;
import app.template.item.TemplateItem;
import app.template.favorite.FavoriteStore;
import app.dialog.AdIdProvider;
import app.dialog.DialogHelper;
import app.dialog.PermissionUtil;
import app.album.data.PageChangeListener;
import app.album.data.VipChecker;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateDetailActivity extends BaseActivity {

    public int position;
    public List<TemplateData> templates = new ArrayList<>();
    public String classes = "";
    public TemplateDetailAdapter adapter;
    /**
     * The "classes" extra is required: readIntent calls equals on it without a null check.
     */
    public static void startActivity(Context context, String classes,int position) {
        Intent intent = new Intent(context, TemplateDetailActivity.class);
        intent.putExtra("classes", classes);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.recycler_view)public RecyclerView mRecyclerView;
    @BindView(R.id.csl_image)
    public ConstraintLayout csl_image;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ban_click)public ConstraintLayout ban_click;

    public List<TemplateItem> items = new ArrayList<>();
    public int itemWidth;
    /**
     * From index 1 on, each offset equals the previous offset plus that page's size plus one, e.g.
     * 6 + 10 + 1 = 17; initRecycler uses the offsets to find the page holding the start position.
     */
    public int[] pageSizes = {2,3, 10, 10,10,10,10,10,10,10,10,10,10}; // 每页的数据量
    public int[] pageOffsets = {2, 6, 17, 28, 39, 50, 61, 72, 83, 94, 105, 116, 127}; // 每页的起始位置
    /**
     * Index into pageSizes for the next batch; it advances only while templates remain to be
     * loaded.
     */
    public int pageIndex = 0;
    /**
     * Number of templates plus, for non-VIP users, one extra slot for each page that still has
     * items beyond the start position; the adapter receives it, and the loaders stop once the
     * adapter count reaches it.
     */
    public int totalCount = 0;
    /**
     * The scroll listener acts only while this is false. It sets it true on entry, and both of its
     * branches set it back to false after the batch is added.
     */
    public boolean canLoadMore = true; // 为true时暂停滑动加载

    @Override
    public int getLayout() {
        return R.layout.activity_template_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        // The header height is replaced only when a positive screenTopH has been stored; zero
        // keeps the layout's own height.
        if (PreferenceUtil.getInt("screenTopH",0)>0){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_top.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH",0);
            cl_top.setLayoutParams(layoutParams);
        }
        readIntent();
        // A cached width lets the list build at once. Otherwise the post runs after layout so
        // getWidth is measured, and only a positive width is cached. initRecycler must run before
        // setPageListener because it creates layoutManager.
        if (PreferenceUtil.getInt("asfwWidth",0)>0){
            itemWidth=PreferenceUtil.getInt("asfwWidth",0);
            initRecycler();
            setPageListener();
        }else{
            csl_image.post(new Runnable() {
                @Override
                public void run() {
                    // The view binding can be null if the activity is torn down before the posted
                    // task runs.
                    if (csl_image==null){
                        return;
                    }
                    itemWidth = csl_image.getWidth();
                    if (itemWidth>0){
                        PreferenceUtil.put("asfwWidth",itemWidth);
                    }
                    initRecycler();
                    setPageListener();
                }
            });
        }
        bindClicks();
        // Code 6 closes the screen; codes 9 and 10 reload templates and copy one field from the
        // database into the matching loaded item.
        createEventBus(event -> {
            if (event.getCode() == 6) {
                finish();
            }
            if (event.getCode() == 9) {
                if (!classes.equals("收藏")) {
                    templates = FavoriteStore.getTemplates(classes);
                } else {
                    //是收藏就直接查找classes不是热门的
                    templates = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
                }
                // If several rows share the name, the last row's collect value wins; with no rows
                // collect stays empty and no item is changed.
                List<TemplateData> templateData = LitePal.where("name= ?", PreferenceUtil.getString("ab_name", "")).find(TemplateData.class);
                String collect = "";
                if (templateData.size() != 0) {
                    for (TemplateData templateData1 : templateData) {
                        collect = templateData1.getCollect();
                    }
                }
                if (items != null && items.size() != 0) {
                    for (TemplateItem item : items) {
                        if (item.getData() != null) {
                            if (item.getData().getName().equals(PreferenceUtil.getString("ab_name", ""))) {
                                if (!collect.equals("")) {
                                    item.getData().setCollect(collect);
                                }
                            }
                        }
                    }
                }
                // items is not rebuilt from the reloaded templates; only the entries whose name
                // matches ab_name get new data before the full refresh.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
            if (event.getCode() == 10) {
                if (!classes.equals("收藏")) {
                    templates = FavoriteStore.getTemplates(classes);
                } else {
                    //是收藏就直接查找classes不是热门的
                    templates = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
                }
                List<TemplateData> templateData = LitePal.where("name= ?", PreferenceUtil.getString("ab_name", "")).find(TemplateData.class);
                // A time of 0 means no row was found, and the loaded items are left unchanged.
                long time = 0;
                if (templateData.size() != 0) {
                    for (TemplateData templateData1 : templateData) {
                        time = templateData1.getTime();
                    }
                }
                if (items != null && items.size() != 0) {
                    for (TemplateItem item : items) {
                        if (item.getData() != null) {
                            if (item.getData().getName().equals(PreferenceUtil.getString("ab_name", ""))) {
                                if (time != 0) {
                                    item.getData().setTime(time);
                                }
                            }
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });

    }

    public final void loadNextPage() {
        // Appends up to pageSizes[pageIndex] items starting at loadedCount and stops early when
        // templates run out. For example, with pageIndex 1 at most 3 items are added.
        int count = adapter.getItemCount();
        if (count > totalCount) {
            return;
        }
        // Past the last entry of pageSizes the last batch size is kept.
        for (int i = 0; i < pageSizes[Math.min(pageIndex, pageSizes.length - 1)]; i++) {
            if (loadedCount < templates.size()) {
                items.add(new TemplateItem(templates.get(loadedCount),null));
                adapter.notifyItemInserted(count + i);
                loadedCount++;
            } else {
                return;
            }
        }
        if (loadedCount < templates.size()) {

            pageIndex++;
        }
    }

    public int scrollPosition = 0;
    /**
     * Index of the next template to append; each loader appends templates in order, so items
     * mirrors templates up to this index.
     */
    public int loadedCount = 0;
    public final void initRecycler() {
        // 计算第一页的位置
        for (int i = 0; i < pageOffsets.length; i++) {
            if (position < pageOffsets[i]) {
                pageIndex = i;
                break;
            }
        }

        if (!VipChecker.isVip()) { // 如果不是VIP，按剩余数量增加显示量
            // Worked example: 20 templates with position 3 gives a remainder of 16, which becomes
            // 14, 11 and 1 after subtracting 2, 3 and 10 (3 counted). The next 10 makes it
            // negative and stops the loop, so totalCount ends at 3 + 20 = 23.
            int remainingItems = templates.size() - position - 1;
            for (int i = 0; i < pageSizes.length; i++) {
                remainingItems -= pageSizes[i];
                if (remainingItems > 0) {
                    totalCount++;
                } else {
                    break;
                }
            }
        }
        totalCount += templates.size();
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // A VIP template that is not unlocked first shows the free-use dialog. Its success
        // callback stores the template's time and name and posts event 10, which this activity
        // handles to patch the item, and then selects it. Other templates are selected at once.
        adapter = new TemplateDetailAdapter(this, items, itemWidth, totalCount, position -> {
            PreferenceUtil.put("backgroundAd",false);
            if (items.get(position).getData().isVip() && !VipChecker.isUnlocked(items.get(position).getData())) {
                youMAnalyze(this, "028_1.3.0_function26");
                DialogHelper.showFreeUseDialog(this, AdIdProvider.getAdId("YOUR_AD_CODE_ID"), () -> {
                    FavoriteStore.updateTime(items.get(position).getData().getName(),System.currentTimeMillis());
                    PreferenceUtil.put("ab_name",items.get(position).getData().getName());
                    postEventBus(10);
                    PreferenceUtil.put("backgroundAd",true);
                    selectItem(position);
                },88);
            }else{
                youMAnalyze(this, "027_1.3.0_function25");
                PreferenceUtil.put("backgroundVip",false);
                selectItem(position);
            }
        });
        // The title starts from the template at the start position; page changes later replace it.
        tv_title.setText(templates.get(position).getName());
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A batch loads only when scrolling has stopped at a point where the list cannot
                // move further down, i.e. on the last loaded page.
                if (!canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    canLoadMore = true;
                    if (VipChecker.isVip()) {
                        loadNextPage();
                        canLoadMore = false;
                    }else{
                        Log.e("saf1a3","1");
                        loadNextPage();
                        stopLoading();
                    }
                }
            }
        });
        // When the start page is not the first, the sizes of all earlier pages are preloaded; for
        // example, pageIndex 2 preloads 2 + 3 = 5 items.
        if (pageIndex != 0) {
            int count = adapter.getItemCount();
            if (count >= totalCount) {
                return;
            }
            int size = count / 2;
            int size1 = 0;
            for (int i = 0; i < pageIndex; i++) {
                size1 += pageSizes[i];
            }
            for (int i = 0; i < size1; i++) {
                if (loadedCount < templates.size()) {
                    items.add(new TemplateItem(templates.get(loadedCount),null));
                    adapter.notifyItemInserted(count + i);
                    loadedCount++;
                } else {
                    break;
                }
            }
        }
        // Both branches call loadPositionPage and leave canLoadMore false, so bottom-of-list
        // loading is active afterwards.
        if (VipChecker.isVip()){
            canLoadMore = false;
            loadPositionPage();
        }else{
            loadPositionPage();
            Log.e("saf1a3","2");
            stopLoading();
        }
        // Finds the first loaded item named like the start template; scrollPosition stays 0 if
        // none matches.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getData().getName().equals(templates.get(position).getName())) {
                scrollPosition =i;
                break;
            }
        }
        // The jump is sent twice, at 100 and at 700 ms. ban_click is hidden only by the second
        // one, and its click handler ignores everything but iv_back until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollToPosition(scrollPosition);
                        }
                    }
                });
            }
        }, 100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollToPosition(scrollPosition);
                            ban_click.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 700);
    }
    /**
     * Adds up to position + 2 items after those already counted. With nothing preloaded, position
     * 4 loads items 0 to 5, i.e. the start item and the one after it.
     */
    public final void loadPositionPage() {
        int count = adapter.getItemCount();
        if (count >= totalCount) {
            return;
        }
        for (int i = 0; i < position+2; i++) {
            if (loadedCount < templates.size()) {
                items.add(new TemplateItem(templates.get(loadedCount),null));
                adapter.notifyItemInserted(count + i);
                loadedCount++;
            } else {
                break;
            }
        }
        if (loadedCount < templates.size()) {
            // pageIndex advances only when templates remain and more than two templates lie at or
            // after the start position.
            if (templates.size()-position>2){
                pageIndex++;
            }
        }
    }

    public final void setPageListener() {
        layoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onInit() {
                Log.d("TemplateDetailActivity", "初始化完成");
            }
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("TemplateDetailActivity", "释放位置:" + position + " 下一页:" + isNext);
            }
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The page's template name is shown, or an empty title when its item has no data.
                if (position >= 0 && position < templates.size() && tv_title != null) {
                    if (items.get(position).getData() != null) {
                        tv_title.setText(items.get(position).getData().getName());
                    }else{
                        tv_title.setText("");
                    }
                    Log.d("TemplateDetailActivity", "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                }
            }
        });
    }

    public ViewPagerLayoutManager layoutManager;

    public final void stopLoading() {
        canLoadMore = false;
    }

    /**
     * Resets the creation-mode flags, marks a template choice, and stores the template's real
     * category and name for later screens. Items in the "收藏" category take the category of the
     * single other record with the same name, and any other match count returns without opening
     * anything. Granting storage permission opens AllPhotoActivity for a result; refusing only
     * shows a toast.
     */
    public final void selectItem(int position) {
        TemplateData templateData = items.get(position).getData();
        if (templateData != null) {
            PreferenceUtil.put("chooseBg",false);
            PreferenceUtil.put("aiFace",false);
            PreferenceUtil.put("changeFace",false);
            PreferenceUtil.put("changeHead",false);
            PreferenceUtil.put("chooseTemplate",true);
            PreferenceUtil.put("mainInto",true);

            if (templateData.getClasses().equals("收藏")) {
                List<TemplateData> templateData1 = LitePal.where("name= ? and classes!= ?", templateData.getName(), "收藏").find(TemplateData.class);
                if (templateData1.size() != 1) {
                    return;
                }
                PreferenceUtil.put("templateClasses", templateData1.get(0).getClasses());
            } else {
                PreferenceUtil.put("templateClasses", templateData.getClasses());
            }
            PreferenceUtil.put("templateName", templateData.getName());

            PermissionUtil.requestPermissions(this, "storage", 5033, "存储权限：用于您从相册选取图片制作海报，以及将制作的海报保存至系统相册", new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtil.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        PreferenceUtil.put("show_kou_tu_ad", 0);
                        Intent intent = new Intent(TemplateDetailActivity.this, AllPhotoActivity.class);
                        startActivityForResult(intent, 0);
                    } else {
                        AdIdProvider.showToast(TemplateDetailActivity.this,"请到设置-应用-权限管理中开启存储权限");
                    }
                }
            });
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final void bindClicks() {
        //点击事件
        addClick(new int[]{R.id.iv_back, R.id.tv_title,R.id.ban_click}, view -> {
            if (isFastClick()) return;
            //根据 view 的 id 处理具体的点击逻辑
            if (view.getId() == R.id.iv_back) {
                finish();
            }
        });
    }

    public final void readIntent() {
        Intent intent = getIntent();
        classes = intent.getStringExtra("classes");
        // A missing position extra defaults to 0, the first template.
        position = intent.getIntExtra("position", 0);
        if (!classes.equals("收藏")) {
            templates = FavoriteStore.getTemplates(classes);
        } else {
            //是收藏就直接查找classes不是热门的
            templates = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
        }

    }
}
