/*
 * Shows the activity_test layout and binds the flt_ad container; initView calls initAd, whose body
 * is empty, so nothing is added to that container.
 */
package com.vr9.cv62.tvl.zhengx.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @BindView(R.id.flt_ad)
    public FrameLayout flt_ad;

    @Override
    public void initView(Bundle db) {
        initAd();
    }

    public final void initAd() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_test;
    }
}
