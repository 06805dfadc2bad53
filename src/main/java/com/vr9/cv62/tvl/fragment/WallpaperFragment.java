/*
 * Builds a wallpaper screen with a horizontal tab strip, a ViewPager holding one
 * WallpaperItemFragment per entry of WallDataHelper.classNames, and a banner. finishCreateView
 * runs the setup in a fixed order: initFragments fills tabNames, initTabs hands tabNames to the
 * tab adapter, and initViewPager uses that adapter. The banner list comes from the remote
 * "bannerCLasser" parameter, with saved times merged in from LitePal. A worker thread then runs
 * refreshWallData, which rebuilds the WallData table from remote config and afterwards refreshes
 * page 0 on the UI thread. Event type 8 stamps the current time on the matching banner item and
 * rebuilds the banner.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.wallpaper.adapter.TabWallAdapter;
import com.vr9.cv62.tvl.wallpaper.bean.WallData;
import com.vr9.cv62.tvl.wallpaper.bean.WallTimeData;
import com.vr9.cv62.tvl.wallpaper.fragment.WallpaperItemFragment;
import com.vr9.cv62.tvl.zhengx.utils.CenterLayoutManager;

import app.shared.common.core.wallpaper.banner.WallBannerCreator;
import app.shared.common.core.wallpaper.helper.BannerTransformer;
import app.shared.common.core.wallpaper.helper.WallDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WallpaperFragment extends BaseFragment {
    @BindView(R.id.cl_top)
    public ImageView cl_top;

    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Created in initTabs; both the tab click callback and onPageSelected use it to scroll the
     * strip to the chosen position.
     */
    public CenterLayoutManager tabLayoutManager;
    public TabWallAdapter tabAdapter;

    public List<String> tabNames = new ArrayList<>();

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Banner items; event type 8 changes their times in memory only and does not save them to the
     * database.
     */
    public List<WallData> wallDatas = new ArrayList<>();
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_load)
    public TextView tv_load;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    public final void refreshWallData() {

        // Does nothing until the "allowInit" preference is true, so the table is left unchanged
        // before that.
        if (!PreferenceUtil.getBoolean("allowInit", false)) {
            return;
        }

        // Clears the previous snapshot first, so WallTimeData holds only the times from this run.
        LitePal.deleteAll(WallTimeData.class);

        // Snapshots each non-"热门" row whose time is above 0, because deleteAll below wipes
        // WallData and the times must survive the reload.
        List<WallData> wallTimes = LitePal.where("classes !=?", "热门").find(WallData.class);
        for (int i = 0; i < wallTimes.size(); i++) {
            if (wallTimes.get(i).getTime() > 0) {
                WallTimeData timeData = new WallTimeData();
                timeData.setName(wallTimes.get(i).getName());
                timeData.setTime(wallTimes.get(i).getTime());
                timeData.save();
            }
        }

        LitePal.deleteAll(WallData.class);

        String womenClasses = BFYConfig.getOtherParamsForKey("womenClasses", "");
        String tikTokClasses = BFYConfig.getOtherParamsForKey("tikTokClasses", "");
        String moodWallpaperClasses = BFYConfig.getOtherParamsForKey("moodWallpaperClasses", "");
        String drawClasses = BFYConfig.getOtherParamsForKey("drawClasses", "");

        // Saves the classes parsed from the four remote strings; an empty parameter falls back to
        // "" here.
        WallDataHelper.saveClasses(womenClasses);
        WallDataHelper.saveClasses(tikTokClasses);
        WallDataHelper.saveClasses(moodWallpaperClasses);
        WallDataHelper.saveClasses(drawClasses);

        List<WallTimeData> times = LitePal.findAll(WallTimeData.class);
        for (int i = 0; i < times.size(); i++) {
            List<WallData> list = LitePal.where("name = ?", times.get(i).getName()).find(WallData.class);
            // Restores a saved time only when exactly one reloaded row has that name. For example,
            // a saved ("A", 1700) sets time 1700 on the single "A" row; zero or duplicate matches
            // leave it unset.
            if (list.size() == 1) {
                list.get(0).setTime(times.get(i).getTime());
                list.get(0).save();
            }
        }


        LitePal.deleteAll(WallData.class, "classes=?", "热门");
        WallDataHelper.refresh();
        //刷新 第0页
        if (!isAdded()) return;
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WallpaperItemFragment) fragments.get(0)).refreshData();
            }
        });

    }

    /**
     * Appends one fragment per class name and passes the name under the "name" argument key.
     * Pages made for an earlier view of this fragment are kept.
     */
    public final void initFragments() {
        // Replaced with a new list on each call, so the tab adapter must be created after this, as
        // initTabs does.
        tabNames = new ArrayList<>();
        for (int i = 0; i < WallDataHelper.classNames.length; i++) {
            tabNames.add(WallDataHelper.classNames[i]);
            // Only indices past the existing list get new pages. For example, 5 kept pages and 7
            // names create pages 5 and 6 only.
            if (i < fragments.size()) continue;
            WallpaperItemFragment fragment = new WallpaperItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", WallDataHelper.classNames[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        Log.e("safas1f3", fragments.size() + " w ");
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The order matters: tabNames must be filled before initTabs, and tabAdapter must exist
        // before initViewPager calls setSelectedPosition.
        setStatusHeight(cl_top);
        Log.e("asfasf3", "sww= ");
        initFragments();
        initTabs();
        initViewPager();
        wallDatas = WallDataHelper.parseWallData(BFYConfig.getOtherParamsForKey("bannerCLasser", ""));
        for (WallData wallData : wallDatas) {
            // Takes the saved time from the first database row with the same name, and only when
            // that time is above 0.
            List<WallData> wallTime = LitePal.where("name =?", wallData.getName()).find(WallData.class);
            if (wallTime.size() > 0 && wallTime.get(0).getTime() > 0) {
                wallData.setTime(wallTime.get(0).getTime());
            }
        }

        WallBannerCreator adapter = new WallBannerCreator();
        // The count passed to the banner is capped at 3. For example, 5 items give 3 and 2 items
        // give 2.
        int length = wallDatas.size() > 3 ? 3 : wallDatas.size();
        banner.a(wallDatas,adapter);
        banner.c(length);
        banner.a(0);
        banner.a(BannerTransformer.class);
        banner.b(0);
        banner.g();

        // The database and config work is kept off the UI thread; refreshWallData posts its own UI
        // update when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshWallData();
            }
        }).start();

        createEventBus(event -> {
            // Events can arrive after the fragment is detached, and then the banner must not be
            // touched.
            if (!isAdded()){
                return;
            }
            switch (event.getType()) {
                case 8:
                    String wallPaperClickName = PreferenceUtil.getString("wallPaperClickName", "");
                    for (WallData data : wallDatas) {
                        // Each item with that name gets the same timestamp. The banner is then
                        // rebuilt with the same calls as the first setup.
                        if (data.getName().equals(wallPaperClickName)) {
                            data.setTime(System.currentTimeMillis());
                        }
                    }
                    banner.a(wallDatas,adapter);
                    banner.c(wallDatas.size() > 3 ? 3 : wallDatas.size());
                    banner.a(0);
                    banner.a(BannerTransformer.class);
                    banner.b(0);
                    banner.g();

                    break;
            }
        });

    }

    public final void initTabs() {
        if (!isAdded()) {
            return;
        }
        tabLayoutManager = new CenterLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(tabLayoutManager);
        // A tab click moves the pager, scrolls the strip and notifies the item with payload 101
        // instead of a full rebind. The selected position itself is updated in onPageSelected.
        tabAdapter = new TabWallAdapter(requireActivity(), tabNames, new TabWallAdapter.ClickTabCallBack() {
            @Override
            public void callback(int position) {
                viewPager.setCurrentItem(position);
                tabLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 101);
            }
        });
        recyclerview_tab.setAdapter(tabAdapter);
    }

    public final void initViewPager() {
        viewPager.setAdapter(new WallpaperPagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        // The limit equals the number of class names, so every page is kept alive instead of being
        // destroyed off screen.
        viewPager.setOffscreenPageLimit(WallDataHelper.classNames.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // recyclerview_tab is null once the view bindings are cleared, so late callbacks
                // stop here.
                if (recyclerview_tab == null) return;
                tv_load.setVisibility(View.INVISIBLE);
                tabAdapter.setSelectedPosition(position);
                // Mirrors the tab click path, so a swipe keeps the strip in step with the pager.
                tabLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 101);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabAdapter.setSelectedPosition(0);
    }

    public void hideLoadText() {
        // The binding may already be cleared when this is called from outside.
        if (tv_load != null) {
            tv_load.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reads the live fragments list, so the page count always equals fragments.size(). The child
     * fragment manager ties the pages to this fragment's lifecycle.
     */
    public class WallpaperPagerAdapter extends FragmentPagerAdapter {

        public WallpaperPagerAdapter(FragmentManager fm) {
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
