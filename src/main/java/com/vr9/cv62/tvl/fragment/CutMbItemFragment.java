/*
 * Shows one category's template list in a RecyclerView, loading it lazily from the LitePal MbData
 * table. The query runs through loadData only after both the view has been created and the page
 * has become visible, in either order, and both flags are then reset so it runs once per view
 * creation. A one-time event listener reacts to codes 2, 3 and 4 by clearing or restoring the
 * selection, comparing this page's class name with the stored "myClasses" preference.
 */
package com.vr9.cv62.tvl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.MbData;

import app.adapter.TemplateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 抠图模板页
 */
public class CutMbItemFragment extends BaseFragment {

    @BindView(R.id.rl_mb)
    public RecyclerView rl_mb;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    public TemplateAdapter adapter;
    public List<MbData> mbItems = new ArrayList<>();
    /**
     * Replaced in finishCreateView by the "name" argument and used as the classes value in every
     * query.
     */
    public String className = "热门";
    public boolean eventRegistered;
    /**
     * Initial selection passed to the adapter on the delayed load, taken from the "pos" argument.
     */
    public int position;
    @Override
    public int getLayoutId() {

        return R.layout.fragment_cut_mb_item;
    }
    @Override
    public void finishCreateView(Bundle state) {
        isViewCreated = true;
        Bundle bundle = getArguments();
        className = bundle.getString("name");
        position = bundle.getInt("pos");
        initAdapter();
        tv_tips.setVisibility(View.VISIBLE);
        tv_tips.setTextColor(Color.WHITE);
        tv_tips.setText("加载中");
        loadData();
        // Guards against adding a second listener when the view is created again for the same
        // instance.
        if (!eventRegistered) {
            eventRegistered = true;
            createEventBus(event -> {
                if (!isAdded()){
                    return;
                }
                if (event.getCode() == 2) {
                    if (adapter == null) return;
                    // Code 2 clears the selection on every page except the one named by
                    // "myClasses"; code 3 clears it only on that page.
                    if (!PreferenceUtil.getString("myClasses", "").equals(className))
                        adapter.clearSelection();
                }
                if (event.getCode() == 3) {
                    if (adapter == null) return;
                    if (PreferenceUtil.getString("myClasses", "").equals(className))
                        adapter.clearSelection();
                }
                if (event.getCode() == 4) {
                    if (adapter == null) return;
                    // Code 4 reloads this class's rows; only the page named by "myClasses" gets
                    // back the stored "select_position_ad" selection, the others get -1.
                    mbItems = LitePal.where("classes= ?", className).find(MbData.class);
                    if (PreferenceUtil.getString("myClasses", "").equals(className)) {
                        adapter.updateData(mbItems, PreferenceUtil.getInt("select_position_ad",0));
                    } else adapter.updateData(mbItems, -1);
                }
            });
        }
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
        if (isViewCreated && isUIVisible && isAdded()) {
            tv_tips.setText("加载中...");
            mbItems = LitePal.where("classes= ?", className).find(MbData.class);
            // The adapter is updated 700 ms later through the current thread's looper, and only
            // then is the loading text hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.updateData(mbItems, position);
                    }
                    tv_tips.setVisibility(View.INVISIBLE);
                }
            }, 700);
            isViewCreated = false;
            isUIVisible = false;
        }

    }

    public final void initAdapter() {
        adapter = new TemplateAdapter(requireContext(), mbItems);
        rl_mb.setAdapter(adapter);
    }

}
