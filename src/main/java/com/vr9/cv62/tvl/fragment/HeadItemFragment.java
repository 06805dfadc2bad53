/*
 * Shows one category of head items in a RecyclerView, built from the LitePal `PlayBean` rows whose
 * `classes` column matches the `name` argument. `finishCreateView` builds the adapter first, then
 * calls `loadData`. `loadData` runs only while both the inherited `isViewCreated` and
 * `isUIVisible` flags are set, so the image list reaches the adapter once per created view, at the
 * first moment the page is also visible. A one-time event-bus subscription refreshes the adapter
 * on code-2 events, except for the tab whose category is stored under `headName`.
 */
package com.vr9.cv62.tvl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.PlayBean;

import app.feature.main.core.adapter.HeadAdapter;
import app.feature.main.core.data.helper.HeadData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HeadItemFragment extends BaseFragment {

    @BindView(R.id.rl_mb)
    public RecyclerView rl_mb;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;


    /**
     * Replaced by the `name` argument in `finishCreateView`. It is used both as the LitePal filter
     * and for the comparison with the `headName` preference.
     */
    public String category = "热门";
    /**
     * Taken from the `pos` argument and handed unchanged to `adapter.setImages`.
     */
    public int position;
    /**
     * The same list instance is given to the adapter constructor and to `setImages`, so `loadData`
     * clears and refills it in place rather than replacing it.
     */
    public List<Integer> imageIds = new ArrayList<>();
    public HeadAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_head_item;
    }


    @Override
    public void finishCreateView(Bundle state) {
        isViewCreated = true;
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle; if `getArguments()` returns null,
        // this line throws a `NullPointerException`.
        category = bundle.getString("name");
        position = bundle.getInt("pos");
        // Must run before `loadData`, which calls `adapter.setImages` without a null check.
        setupAdapter();
        tv_tips.setVisibility(View.VISIBLE);
        tv_tips.setTextColor(Color.WHITE);
        tv_tips.setText("加载中");
        // Does nothing if the page is not yet visible; in that case the load happens later, from
        // `setUserVisibleHint(true)`.
        loadData();
        //订阅事件
        {
            // The flag lives on the fragment, so a recreated view does not subscribe a second
            // time.
            if (eventRegistered)
                return;
            eventRegistered = true;
            createEventBus(busEvent -> {
                // Example: if `headName` holds the same text as this tab's category, only that tab
                // skips `refresh`; every other category tab refreshes.
                if (busEvent.getCode() == 2) {
                    if (adapter == null)
                        return;
                    if (!PreferenceUtil.getString("headName", "").equals(category)) {
                        adapter.refresh();
                    }
                }
            });
        }
    }


    public final void setupAdapter() {
        Log.e("SAFF", category);
        // Exact match on `classes`. An unknown category gives an empty list rather than null.
        List<PlayBean> playBeans = LitePal.where("classes = ? ", category).find(PlayBean.class);
        Log.e("asff1a3", "11" + LitePal.where("classes = ? ",  category).find(PlayBean.class).size());
        adapter = new HeadAdapter(requireContext(),  imageIds, category, playBeans);
        rl_mb.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isUIVisible = true;
            loadData();
        } else {
            isUIVisible = false;
        }
    }

    public final void loadData() {
        // `isAdded` stops the load once the fragment is detached, even if both flags are still
        // set.
        if (isViewCreated && isUIVisible && isAdded()) {
            tv_tips.setText("加载中...");

            // The list is filled anew for each view. Only "发型" and "帽子" add image ids; any
            // other category hands the adapter an empty list.
            imageIds.clear();
            if (category.equals("发型")) {
                for (int i = 0; i < HeadData.hairStyles.length; i++) {
                    imageIds.add(HeadData.hairStyles[i]);
                }
            } else if (category.equals("帽子")) {
                for (int i = 0; i < HeadData.hats.length; i++) {
                    imageIds.add(HeadData.hats[i]);
                }
            }
            adapter.setImages(imageIds, position);
            tv_tips.setVisibility(View.INVISIBLE);


            // Clearing both flags means a later `setUserVisibleHint(true)` alone cannot reload,
            // because `isViewCreated` is set again only by `finishCreateView`.
            isViewCreated = false;
            isUIVisible = false;

        }
    }

    //是否已订阅事件
    public boolean eventRegistered;


}
