/*
 * About screen showing the app name, a version line that appears after a rapid tap sequence on
 * either of two areas, a new-update badge, and a dot that stays until the current privacy-policy
 * value has been opened. Row clicks go through onViewClicked, where the shared isBusy flag blocks
 * a second launch until onResume clears it.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AboutNoticeActivity;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SettingActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import com.blankj.utilcode.util.AppUtils;
import app.main.core.common.AppConfig;
import app.dialog.AdIdProvider;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.cl_about)
    public ConstraintLayout cl_about;
    @BindView(R.id.cl_about_2)
    public ConstraintLayout cl_about_2;
    public boolean isBusy = false;
    public long lastUpdateTime = 0L;
    public int tapCount = 0;
    public long lastTapTime;


    /**
     * tapCount grows only when a tap comes within 400 ms of the previous one and resets otherwise;
     * the first tap always resets it because lastTapTime starts at 0. Reaching 5 returns true and
     * restarts the count: taps at 0, 300, 600, 900, 1200 and 1500 ms give counts 0 to 5, so the
     * sixth tap triggers.
     */
    public final boolean registerTap() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastTapTime) < 400) {
            tapCount++;
        } else {
            tapCount = 0;
        }
        lastTapTime = now;
        if (tapCount >= 5) {
            tapCount = 0;
            return true;
        }
        return false;
    }

    public final void updateNewBadge() {
        if (App.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        //设置版本号
        tv_about_title_en.setText(AppUtils.getAppName());
        tv_about_version.setText("Version " + AdIdProvider.getVersionName(requireContext()) + " / " + BFYMethod.getRelyVersion(AppConfig.version));
        updateNewBadge();
        // The fragment's context is its host activity, and the back arrow is shown only when that
        // host is SettingActivity.
        if (requireContext() instanceof SettingActivity) {
            iv_back.setVisibility(View.VISIBLE);
        }
        tv_about_version.setVisibility(View.INVISIBLE);
        cl_about.setOnClickListener(v -> {
            if (registerTap()) tv_about_version.setVisibility(View.VISIBLE);
        });
        cl_about_2.setOnClickListener(v -> {
            if (registerTap()) tv_about_version.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from any launched screen resumes this fragment, which re-enables the rows
        // blocked by isBusy.
        isBusy = false;
        // The dot hides once the stored value equals the configured one; the privacy row stores
        // that value, so the dot clears on the next resume after that row is opened.
        boolean havePrivacy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", ""));
        viewTag.setVisibility(havePrivacy ? View.GONE : View.VISIBLE);
    }
    @OnClick({R.id.iv_back,R.id.rl_about_notice, R.id.rl_about_update, R.id.rl_test_google, R.id.rl_setting_score, R.id.rl_setting_invited})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.rl_about_notice:
                if (isBusy) return;
                isBusy = true;
                startActivity(new Intent(requireContext(), AboutNoticeActivity.class));
                break;
            case R.id.rl_about_update:
                // Two guards apply: first a 500 ms gap since the last press, then isBusy.
                // lastUpdateTime is updated even when isBusy then blocks the press.
                if (System.currentTimeMillis() - lastUpdateTime < 500L) return;
                lastUpdateTime = System.currentTimeMillis();
                if (isBusy) return;
                isBusy = true;
                BFYMethod.getUpdateType(false, true, type -> {
                    // With no update, the toast is shown only while the fragment is still
                    // attached, and isBusy is cleared at once. When an update exists, isBusy stays
                    // set until the next onResume.
                    if (type == ShowUpdateType.ShowUpdateTypeNone) {
                        if (isAdded()) AdIdProvider.showToast(requireContext(), "已经是最新版本了");
                        isBusy = false;
                    } else if (isAdded()) {
                        BFYMethod.updateApk(requireContext());
                    }
                });
                break;
            case R.id.rl_test_google:
                if (isBusy) return;
                isBusy = true;
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                // Both URL rows cast the context to BaseActivity, so the host activity must extend
                // it.
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_setting_score:
                if (isBusy) return;
                isBusy = true;
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            case R.id.rl_setting_invited:
                if (isBusy) return;
                isBusy = true;
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypeUserAgreement);
                break;
        }
    }
}
