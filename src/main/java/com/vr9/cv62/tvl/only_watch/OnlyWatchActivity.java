package com.vr9.cv62.tvl.only_watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.base.BaseActivity;

import butterknife.OnClick;

/**
 * Browse-only mode after "skip" on the agreement: the knowledge entries alone. "Use all" goes
 * back to the splash, which shows the agreement again.
 */
public class OnlyWatchActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_only_watch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.tb, new OnlyWatchFragment()).commit();
    }

    @OnClick({R.id.tv_use_all})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
