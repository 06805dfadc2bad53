/*
 * Reads every `MbData` row from LitePal and shows the first row's image resource. Clicks on
 * `ll_test_name` go through a 500 ms debounce.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.MbData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TestFragment extends BaseFragment {
    @BindView(R.id.iv_test_mb)
    public ImageView iv_test_mb;
    public List<MbData> mbList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Replaces the initial empty list with the query result. With no rows, the image view
        // keeps its layout default.
        mbList = LitePal.findAll(MbData.class);

        if (mbList.size() > 0) {
            iv_test_mb.setImageResource(mbList.get(0).getSrc());
        }


    }

    public long lastClickTime;

    @OnClick({R.id.ll_test_name})
    public void onViewClicked(View view) {

        // The window here is 500 ms, shorter than the 800 ms used by the other fragments.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.ll_test_name:

                break;
        }
    }


}
