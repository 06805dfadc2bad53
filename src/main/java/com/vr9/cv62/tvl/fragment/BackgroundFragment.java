/*
 * Background-browsing screen with one tab title and one BackgroundItemFragment for each entry of
 * AlbumData.allCategories; the category is passed to the fragment as the "name" argument. The tab
 * RecyclerView and the ViewPager drive each other: tab clicks change the page, and page changes
 * select and scroll the tab. Collapsing the app bar fades the toolbar in. finishCreateView builds
 * the lists before the adapters that read them, and builds the tab adapter before initViewPager,
 * which calls it.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SettingActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.zhengx.adapter.TabAdapter;
import com.vr9.cv62.tvl.zhengx.fragment.BackgroundItemFragment;
import com.vr9.cv62.tvl.zhengx.utils.CenterLayoutManager;

import app.album.data.AlbumData;

import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends BaseFragment{
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.tv_load)
    public TextView tv_load;
    @BindView(R.id.iv_main_set)
    public ImageView iv_main_set;


    public TabAdapter tabAdapter;
    public CenterLayoutManager tabLayoutManager;
    public long lastSettingClickTime;
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_background;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        Log.e("asfasf3","s= 111");

        setStatusHeight(cl_top);
        initTabsAndFragments();
        initTabRecycler();
        initViewPager();
        initAppBarListener();
        iv_main_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button has its own 500 ms gap, separate from isFastClick, so a double tap
                // does not open SettingActivity twice.
                if (System.currentTimeMillis() - lastSettingClickTime < 500) {
                    return;
                }
                lastSettingClickTime = System.currentTimeMillis();
                startActivity(new Intent(requireContext(),SettingActivity.class));
            }
        });
        if (App.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        }
    }

    public final void initTabsAndFragments() {
        // Titles and fragments are added in the same loop, so index i in each list refers to the
        // same category and the tab and page positions match.
        tabTitles = new ArrayList<>();
        for (int i = 0;i<AlbumData.allCategories.length;i++){
            String name = AlbumData.allCategories[i];
            tabTitles.add(name);
            BackgroundItemFragment fragment =new BackgroundItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", AlbumData.allCategories[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    public final void initTabRecycler() {
        tabLayoutManager = new CenterLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(tabLayoutManager);
        // A tab click moves the ViewPager, and onPageSelected marks the tab selected, but only
        // when the page actually changes. The scroll and payload-101 refresh here repeat what that
        // handler does.
        tabAdapter = new TabAdapter(requireActivity(), tabTitles, position -> {
            viewPager.setCurrentItem(position);
            tabLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(),position);
            tabAdapter.notifyItemChanged(position,101);
        });
        recyclerview_tab.setAdapter(tabAdapter);
    }

    public final void initViewPager() {
        viewPager.setAdapter(new BackgroundPagerAdapter(getChildFragmentManager()));
        // Page 1 is set before the listener exists, so onPageSelected does not fire for it, and
        // the selectTab(1) call at the end syncs the tab by hand.
        viewPager.setCurrentItem(1);
        // A limit as large as the page count keeps every category page alive, so no page is
        // rebuilt when the user switches back to it.
        viewPager.setOffscreenPageLimit(AlbumData.allCategories.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            public void onPageSelected(int position) {
                // Skips the update when the tab list is no longer bound.
                if (recyclerview_tab==null)return;;
                tabAdapter.selectTab(position);
                tabLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 101);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        tabAdapter.selectTab(1);
    }

    public final void initAppBarListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // i runs from 0 when expanded to minus the total scroll range when collapsed, so
                // offsetAlpha goes from 0 to 1; with a range of 200 and i = -50 it is 0.25.
                float offsetAlpha = (Math.abs(i * 1.0f)) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(blendAlpha(Color.WHITE, offsetAlpha));
                tv_title.setAlpha(offsetAlpha);
                cl_top.setAlpha(offsetAlpha);
                toolbar.setAlpha(offsetAlpha);

            }
        });
    }

    /* 按比例缩放颜色的透明度，红、绿、蓝分量保持不变 */
    public int blendAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only the alpha channel is scaled: white with alpha 0.5 gives (int)(0.5 × 255) = 127,
        // which is argb(127, 255, 255, 255).
        return Color.argb((int) (alpha * Color.alpha(color)), red, green, blue);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When an update is available, viewTag is hidden (INVISIBLE keeps its space) and the badge
        // set in finishCreateView shows instead. Otherwise the dot shows until the stored
        // privacy-policy value matches the configured one.
        if (!App.hasNewUpdate){
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy","").equals(PreferenceUtil.getString("PrivacyPolicy","")) ? View.GONE : View.VISIBLE);
        }else {
            viewTag.setVisibility(View.INVISIBLE);
        }
    }

    public class BackgroundPagerAdapter extends FragmentPagerAdapter {

        public BackgroundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages come straight from the prebuilt fragments list; FragmentPagerAdapter calls this
         * only when it has no fragment for that position yet.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    public void hideLoadingText(){
        // Checks tv_load because the field is empty before binding and after unbinding.
        if (tv_load!=null){
            tv_load.setVisibility(View.INVISIBLE);
        }
    }
}
