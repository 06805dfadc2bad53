/*
 * Hosts the settings screen by placing a single AboutFragment into the tb container when the views
 * are set up.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.AboutFragment;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tb)
    public FrameLayout tb;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    public AboutFragment aboutFragment = new AboutFragment();
    public FragmentManager fragmentManager;

    /**
     * replace removes any fragment already in tb and reuses the same AboutFragment instance.
     * commit runs asynchronously, and it throws if called after the activity's state is saved.
     */
    public final void showAboutFragment() {
        fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tb, aboutFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showAboutFragment();
    }
}
