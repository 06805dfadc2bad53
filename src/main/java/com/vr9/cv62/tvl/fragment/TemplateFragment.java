/*
 * Hosts the template categories as a tab strip over a ViewPager, one TemplateItemFragment page per
 * class name in FavoriteStore. finishCreateView builds titles and pages, then tabs, then the
 * pager, because each step uses what the previous one set up; tab taps move the pager and page
 * changes select and center the tab. It also deletes the "热门" rows and, on a background thread,
 * rebuilds the template table from remote config while keeping each template's collect and time
 * values, then refreshes the page at index 1 on the UI thread.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SettingActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.CollectData;
import com.vr9.cv62.tvl.bean.TemplateData;
import com.vr9.cv62.tvl.template.fragment.TemplateItemFragment;
import com.vr9.cv62.tvl.zhengx.adapter.TabAdapter;
import com.vr9.cv62.tvl.zhengx.utils.CenterLayoutManager;

import app.template.favorite.FavoriteStore;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 模板功能内容fragment
 */
public class TemplateFragment extends BaseFragment {
    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_load)
    public TextView tv_load;
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    /*tab*/
    public TabAdapter tabAdapter;
    /**
     * Replaced in initFragments; initTabs must run after it because TabAdapter receives this list
     * instance.
     */
    public List<String> tabTitles = new ArrayList<>();
    /*列表*/
    public List<Fragment> fragments = new ArrayList<>();
    /*tab标签布局*/
    public CenterLayoutManager tabLayoutManager;

    public final void showUpdateTag() {
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }
    /**
     * Ignored while detached or while an update is pending; otherwise the dot is GONE when the
     * stored and remote "PrivacyPolicy" values match and VISIBLE when they differ.
     */
    public void refreshViewTag() {
        if (!isAdded()) {
            return;
        }
        if (!App.hasNewUpdate) {
            String configKey = BFYConfig.getOtherParamsForKey("PrivacyPolicy","");
            String localKey = PreferenceUtil.getString("PrivacyPolicy","");
            viewTag.setVisibility(configKey.equals(localKey) ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(cl_top);
        initFragments();
        initTabs();
        initViewPager();
        // 将热门删除
        LitePal.deleteAll(TemplateData.class,"classes=?","热门");

        // The sync's LitePal reads, deletes and saves happen off the UI thread; isAdded is checked
        // first so a fragment already detached starts no work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()){
                    syncTemplateData();
                }
            }
        }).start();

        if (App.hasNewUpdate) showUpdateTag();
    }

    public final void syncTemplateData() {
        // Does nothing until the "allowInit" preference is true.
        if (!PreferenceUtil.getBoolean("allowInit", false)) return;
        // Snapshot of name, collect and time for every template outside "热门", taken before the
        // table is emptied.
        List<CollectData> collectData = new ArrayList<>();
        List<TemplateData> templateData = LitePal.where("classes !=?", "热门").find(TemplateData.class);
        for (int i = 0; i < templateData.size(); i++) {
            CollectData collect = new CollectData();
            collect.setName(templateData.get(i).getName());
            collect.setCollect(templateData.get(i).getCollect());
            collect.setTime(templateData.get(i).getTime());
            collectData.add(collect);
        }
        LitePal.deleteAll(TemplateData.class);
        String class1Json = BFYConfig.getOtherParamsForKey("templateTap1Classes", "");
        String class2Json = BFYConfig.getOtherParamsForKey("templateTap2Classes", "");
        String class3Json = BFYConfig.getOtherParamsForKey("templateTap3Classes", "");
        String class4Json = BFYConfig.getOtherParamsForKey("templateTap4Classes", "");
        // Each of the four remote class lists is handed to FavoriteStore.saveClasses in order,
        // before the saved values are restored below.
        FavoriteStore.saveClasses(class1Json);
        FavoriteStore.saveClasses(class2Json);
        FavoriteStore.saveClasses(class3Json);
        FavoriteStore.saveClasses(class4Json);

        for (int i = 0; i < collectData.size(); i++) {
            List<TemplateData> templateData1 = LitePal.where("name = ?", collectData.get(i).getName()).find(TemplateData.class);
            // Values come back only when the name matches exactly one new row; with zero or
            // several matches that template's collect and time are lost.
            if (templateData1.size() == 1) {
                templateData1.get(0).setTime(collectData.get(i).getTime());
                templateData1.get(0).setCollect(collectData.get(i).getCollect());
                templateData1.get(0).save();
            }
        }
        // "热门" rows are removed again in case the new class lists brought some back.
        LitePal.deleteAll(TemplateData.class, "classes=?", "热门");
        FavoriteStore.update();
        // The fragment may have been detached during the sync, in which case no UI update is
        // posted.
        if (!isAdded()){
            return;
        }
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Index 1 is the page initViewPager selects first; the cast needs it to be a
                // TemplateItemFragment and the list to hold at least two pages.
                TemplateItemFragment fragment = (TemplateItemFragment) fragments.get(1);
                fragment.refreshData();
            }
        });
    }

    /**
     * 初始化fragment
     */
    public final void initFragments() {
        // One title and one page per class name, in the same order, so a tab position equals a
        // page position. Pages made for an earlier view of this fragment are kept.
        tabTitles = new ArrayList<>();
        for (int i = 0; i < FavoriteStore.classNames.length; i++) {
            tabTitles.add(FavoriteStore.classNames[i]);
            // Example: with five class names and three kept pages, only pages 3 and 4 are created
            // and added.
            if (i < fragments.size()) continue;
            Fragment fragment = new TemplateItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", FavoriteStore.classNames[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    // 以点击Tab方式与左右滑动 重新定位tab标签位置此为滑动到屏幕中间
    public final void initTabs() {
        tabLayoutManager = new CenterLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(tabLayoutManager);
        // A tap moves the pager; the tab selection itself is updated by onPageSelected, which
        // ViewPager fires only when the page actually changes.
        tabAdapter = new TabAdapter(requireActivity(), tabTitles, position -> {
            viewPager.setCurrentItem(position);
            tabLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
            tabAdapter.notifyItemChanged(position, 101);
        });
        recyclerview_tab.setAdapter(tabAdapter);
    }

    // 初始化ViewPager
    public final void initViewPager() {
        viewPager.setAdapter(new TemplatePagerAdapter(getChildFragmentManager()));
        // Set before the listener is attached, so onPageSelected does not run for it and
        // selectTab(1) is called at the end instead.
        viewPager.setCurrentItem(1);
        // A limit equal to the page count keeps every category page alive instead of destroying
        // off-screen ones.
        viewPager.setOffscreenPageLimit(FavoriteStore.classNames.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (recyclerview_tab == null) return;
                tabAdapter.selectTab(position);
                tabLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 101);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabAdapter.selectTab(1);

    }

    /**
     * Pages are served straight from the fragments list, so its order must match tabTitles.
     */
    public class TemplatePagerAdapter extends FragmentPagerAdapter {
        public TemplatePagerAdapter(FragmentManager fm) {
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

    // 点击事件
    @OnClick({R.id.iv_setting_template})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        // Only the settings button is handled; other ids are ignored.
        if (view.getId() == R.id.iv_setting_template) startActivity(new Intent(requireActivity(), SettingActivity.class));
    }

    public void hideLoading() {
        if (tv_load != null) tv_load.setVisibility(View.INVISIBLE);
    }
}
