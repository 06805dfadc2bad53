/*
 * Shows the templates of one class, or the collected set, as a vertical full-page pager that opens
 * on a chosen template. initView reads the extras into mbDataList and then calls initRecyclerView,
 * which creates the layout manager that initPagerListener needs, so these calls must stay in this
 * order. Templates are copied from mbDataList into items in stages: a prefix sized by the page
 * tables, then a window around the start, then one batch each time the list stops at the bottom.
 * loadedCount marks the next source index for every stage. Event codes 1 and 4 patch collect and
 * time on displayed items, and code 6 closes the screen.
 */
package com.vr9.cv62.tvl.zhengx.activity;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AllPhotoActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.zhengx.utils.ViewPagerLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.AdIdProvider;
import app.dialog.DialogHelper;
import app.dialog.PermissionUtil;
import app.ui.detail.adapter.ImageDetailAdapter;
import app.ui.detail.model.ListItem;
import app.album.data.AlbumData;
import app.album.data.VipChecker;
import app.album.data.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ImageDetailActivity extends BaseActivity {


    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;

    public ViewPagerLayoutManager layoutManager;
    public ImageDetailAdapter adapter;
    public int screenWidth;
    public List<MbData> mbDataList = new ArrayList<>();//模板所有的数据
    /**
     * Class name from the intent; the value "收藏" switches the source to records with collect "1"
     * whose class is not "热门".
     */
    public String classes = "";
    public int startPosition;
    public List<ListItem> items = new ArrayList<>();
    /**
     * Batch sizes: entry k is how many templates the k-th batch appends, and loadNextBatch keeps
     * reusing the last entry once pageIndex runs past the end.
     */
    public int[] pageSizes = {2, 3, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    /**
     * Used only to pick the starting pageIndex: the first entry greater than startPosition gives
     * the index. For example, startPosition 5 gives 1 because 5 < 6, and a start of 127 or more
     * leaves pageIndex at 0.
     */
    public int[] pageBoundaries = {2, 6, 17, 28, 39, 50, 61, 72, 83, 94, 105, 116, 127};
    public int pageIndex = 0;
    /**
     * Item cap passed to the adapter: the source size, plus one for each batch that non-VIP users
     * still have templates left for after the start. Both loaders check the adapter count against
     * it.
     */
    public int maxItemCount = 0;
    // 不允许继续下拉加载的标志量。
    public boolean loadEnabled = true;
    /**
     * Index in items of the start template, found after the initial load and then scrolled to.
     */
    public int scrollPosition = 0;
    /**
     * Number of mbDataList entries already copied into items. Each loader reads
     * mbDataList.get(loadedCount) next, so items stays an in-order prefix of the source.
     */
    public int loadedCount = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_image_detail;
    }

    /**
     * readIntentData calls equals on the "classes" extra, so it must be present. position must
     * also be a valid index into that class's list, because initRecyclerView reads mbDataList at
     * it directly.
     */
    public static void startActivity(Context context, String classes, int position) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("classes", classes);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        readIntentData();
        initRecyclerView();
        initPagerListener();
        initClickListeners();
        // Codes 1 and 4 reload mbDataList from the database but leave loadedCount unchanged. They
        // then copy the collect value or the time of the record named by the ab_name preference
        // onto matching displayed items.
        createEventBus(event -> {
            if (event.getCode() == 6) {
                finish();
            }
            if (event.getCode() == 1) {
                if (!classes.equals("收藏")) {
                    mbDataList = AlbumData.queryClassItems(classes);
                } else {
                    mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
                }
                String collect = "";
                // If several records share the name, the last record's collect value wins; an
                // empty value leaves the items unchanged.
                List<MbData> mbData = LitePal.where("name= ?", PreferenceUtil.getString("ab_name", "")).find(MbData.class);
                if (mbData.size() != 0) {
                    for (MbData mbData1 : mbData) {
                        collect = mbData1.getCollect();
                    }
                }
                if (items != null && items.size() != 0) {
                    for (ListItem item : items) {
                        if (item.getData() != null) {
                            if (item.getData().getName().equals(PreferenceUtil.getString("ab_name", ""))) {
                                if (!collect.equals("")) {
                                    item.getData().setCollect(collect);
                                }
                            }
                        }
                    }
                }
                // The same list object the adapter was built with is passed back, and a full
                // refresh redraws the patched entries.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
            if (event.getCode() == 4) {
                if (!classes.equals("收藏")) {
                    mbDataList = AlbumData.queryClassItems(classes);
                } else {
                    mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
                }
                long time = 0;
                List<MbData> mbData = LitePal.where("name= ?", PreferenceUtil.getString("ab_name", "")).find(MbData.class);
                if (mbData.size() != 0) {
                    for (MbData mbData1 : mbData) {
                        time = mbData1.getTime();
                    }
                }
                if (items != null && items.size() != 0) {
                    for (ListItem item : items) {
                        if (item.getData() != null) {
                            if (item.getData().getName().equals(PreferenceUtil.getString("ab_name", ""))) {
                                // A time of 0 means no matching record was found, so the items
                                // keep their old time.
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

    @SuppressLint("NonConstantResourceId")
    public final void initClickListeners() {
        // Only iv_back has an effect; taps on tv_title and ban_click are taken without action, and
        // any tap returns early when isFastClick reports true.
        addClick(new int[]{R.id.iv_back, R.id.tv_title, R.id.ban_click}, v -> {
            if (isFastClick()) return;
            if (v.getId() == R.id.iv_back) {
                finish();
            }
        });
    }

    /**
     * Appends up to pageSizes[pageIndex] templates at the end of the list; past the last entry
     * the last batch size is kept.
     */
    public final void loadNextBatch() {
        int currentItemCount = adapter.getItemCount();
        // The strict > lets one more batch run when the count equals maxItemCount, whereas
        // loadMoreItems stops at >=.
        if (currentItemCount > maxItemCount) {
            return;
        }
        // Example: with pageIndex 2, up to pageSizes[2] = 10 templates are appended, stopping
        // early once loadedCount reaches the source size. Inserted positions count up from the
        // item count read above.
        for (int i = 0; i < pageSizes[Math.min(pageIndex, pageSizes.length - 1)] && loadedCount < mbDataList.size(); i++) {
            items.add(new ListItem(mbDataList.get(loadedCount), null));
            adapter.notifyItemInserted(currentItemCount + i);
            loadedCount++;
        }
        // pageIndex advances only while templates remain, so after the last batch it stays where
        // it is.
        if (loadedCount < mbDataList.size()) {
            pageIndex++;
        }
    }

    public final void disableLoading() {
        loadEnabled = false;
    }

    /**
     * Initial window: appends startPosition + 2 templates from loadedCount. Example: startPosition
     * 5 with a 2-item prefix appends 7, leaving loadedCount at 9 with the start at index 5 and
     * three templates after it.
     */
    public final void loadMoreItems() {
        int currentItemCount = adapter.getItemCount();
        if (currentItemCount >= maxItemCount) {
            return;
        }
        for (int i = 0; i < startPosition + 2 && loadedCount < mbDataList.size(); i++) {
            items.add(new ListItem(mbDataList.get(loadedCount), null));
            adapter.notifyItemInserted(currentItemCount + i);
            loadedCount++;
        }
        // pageIndex is bumped only if templates remain and more than two lie beyond startPosition.
        if ((loadedCount < mbDataList.size()) && (mbDataList.size() - startPosition) > 2) {
            pageIndex++;
        }

    }

    public final void initPagerListener() {
        layoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onInit() {
                Log.d("ImageDetailActivity", "初始化完成");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("ImageDetailActivity", "释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The position is checked against mbDataList rather than items. The title shows
                // the selected item's name, or is cleared when the item has no data.
                if (position < 0 || position >= mbDataList.size()) {
                    return;
                }
                if (tv_title != null) {
                    if (items.get(position).getData() != null) {
                        tv_title.setText(items.get(position).getData().getName());
                    } else {
                        tv_title.setText("");
                    }
                    Log.d("ImageDetailActivity", "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                }
            }

        });
    }

    /**
     * Stores mode flags and the template's class and name in preferences, then asks for storage
     * permission with request code 1033. Only when permission is granted does it open
     * AllPhotoActivity for a result with request code 0.
     */
    public final void openItem(int position) {
        MbData mbData = items.get(position).getData();
        if (mbData == null) {
            return;
        }
        PreferenceUtil.put("mainInto", true);
        PreferenceUtil.put("chooseBg",false);
        PreferenceUtil.put("aiFace",true);
        PreferenceUtil.put("changeHead",false);
        PreferenceUtil.put("changeFace",false);
        PreferenceUtil.put("chooseTemplate",false);
        // A collected entry carries "收藏" as its class, so the record with the same name in another
        // class is looked up. Zero or several matches abort before the name is stored or
        // permission is requested.
        if (mbData.getClasses().equals("收藏")) {
            List<MbData> mbDataList = LitePal.where("name= ? and classes!= ?", mbData.getName(), "收藏").find(MbData.class);
            if (mbDataList.size() != 1) {
                return;
            }
            PreferenceUtil.put("classes", mbDataList.get(0).getClasses());
        } else {
            PreferenceUtil.put("classes", mbData.getClasses());
        }
        PreferenceUtil.put("name", mbData.getName());
        PermissionUtil.requestPermissions(this, "storage", 1033,
                "存储权限：用于打开系统相册进行模板人物的替换", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean isGaranted) {
                        if (isGaranted) {
                            PreferenceUtil.put("show_kou_tu_ad", 0);
                            Intent intent = new Intent(ImageDetailActivity.this, AllPhotoActivity.class);
                            startActivityForResult(intent, 0);
                        } else {
                            AdIdProvider.showToast(ImageDetailActivity.this, "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
    }

    public final void readIntentData() {
        Intent intent = getIntent();
        classes = intent.getStringExtra("classes");
        startPosition = intent.getIntExtra("position", 0);
        // Collected templates come from any class except "热门"; all other classes are loaded
        // through AlbumData.
        if (!classes.equals("收藏")) {
            mbDataList = AlbumData.queryClassItems(classes);
        } else {
            mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
        }
    }

    public final void initRecyclerView() {
        // The adapter receives this width times 9/16 with integer division. For example, a 1080 px
        // screen at density 3 gives 1080 - 852 = 228, and 228 * 9 / 16 = 128.
        screenWidth = AdIdProvider.getScreenWidth(this) - SizeUtils.dp2px(284.0F);
        // 根据startPosition确定初始加载范围 (重点)
        for (int i = 0; i < pageBoundaries.length; i++) {
            if (startPosition < pageBoundaries[i]) {
                pageIndex = i;
                break;
            }
        }
        if(!VipChecker.isVip()) {
            // Example: 20 templates with start 5 gives count 14. The 2-batch leaves 12 (cap +1),
            // the 3-batch leaves 9 (+1), and a 10-batch reaches -1 and stops, so the cap becomes 2
            // + 20 = 22.
            int count = mbDataList.size() - startPosition - 1;
            for (int i = 0; i < pageSizes.length; i++) {
                count = count - pageSizes[i];
                if (count <= 0) {
                    break;
                } else {
                    maxItemCount++;
                }
            }
        }
        maxItemCount = maxItemCount + mbDataList.size();
        Log.e("ImageDetailActivity", "RecyclerViewInit: " + maxItemCount);
        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The callback gets a position in items. Locked VIP templates go through the free-use
        // dialog first. Its success path records the current time and ab_name, then posts event 4,
        // which this activity also handles to refresh the shown time, and only then opens the
        // item.
        adapter = new ImageDetailAdapter(this, items, screenWidth * 9 / 16, maxItemCount, position -> {
            PreferenceUtil.put("backgroundAd",false);
            if (items.get(position).getData().isVip() && !VipChecker.isUnlocked(items.get(position).getData())) {
                youMAnalyze(ImageDetailActivity.this, "004_1.0.0_function2");
                DialogHelper.showFreeUseDialog(this, AdIdProvider.getAdId("YOUR_AD_ID"), () -> {
                    AlbumData.updateTime(items.get(position).getData().getName(), System.currentTimeMillis());
                    PreferenceUtil.put("ab_name", items.get(position).getData().getName());
                    postEventBus(4);
                    PreferenceUtil.put("backgroundAd", true);
                    openItem(position);
                }, 2);
            } else {
                youMAnalyze(ImageDetailActivity.this, "003_1.0.0_function1");
                PreferenceUtil.put("backgroundVip", false);
                openItem(position);
            }
        });
        // startPosition must index mbDataList, or this line throws before the adapter is attached.
        tv_title.setText(mbDataList.get(startPosition).getName());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // loadEnabled is false after setup, so each idle stop at the bottom appends one
                // batch through loadNextBatch. Both branches then leave the flag false again.
                if (!loadEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        loadEnabled = true;
                        if (VipChecker.isVip()) {
                            loadNextBatch();
                            loadEnabled = false;
                        } else{
                            loadNextBatch();
                            disableLoading();
                        }
                    }
                }
            }
         });
        if (pageIndex != 0) {
            int currentItemCount = adapter.getItemCount();
            // Returning here exits initRecyclerView entirely, so the initial window load and the
            // delayed scrolls are skipped.
            if (currentItemCount >= maxItemCount) {
                return;
            }
            int additionalItems = currentItemCount / 2;
            int additionalItems1 = 0;
            // The prefix length is the sum of the batches before pageIndex; for example, pageIndex
            // 2 loads 2 + 3 = 5 templates first.
            for (int i = 0; i < pageIndex; i++) {
                additionalItems1 = additionalItems1 + pageSizes[i];
            }
            for (int i = 0; i < additionalItems1 && loadedCount < mbDataList.size(); i++) {
                items.add(new ListItem(mbDataList.get(loadedCount), null));
                adapter.notifyItemInserted(currentItemCount + i);
                loadedCount++;
            }
        }
        // Either branch ends with loadEnabled false, which arms the bottom-of-list listener above.
        if (VipChecker.isVip()) {
            loadEnabled = false;
            loadMoreItems();
        } else {
            loadMoreItems();
            Log.e("saf1a3", "2");
            disableLoading();
        }
        // 记录位置 (重点)
        for (int i = 0; i < items.size(); i++) {
            // This relies on every item having data, which holds because every loader builds items
            // from mbDataList. If the name is not found, scrollPosition stays 0.
            if (items.get(i).getData().getName().equals(mbDataList.get(startPosition).getName())) {
                scrollPosition = i;
                break;
            }
        }
        // The scroll is posted twice, at 100 ms and at 700 ms, and only the second post hides
        // ban_click. The null check covers views that were cleared by unbind.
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

}
