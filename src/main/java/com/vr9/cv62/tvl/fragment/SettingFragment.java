/*
 * Settings page that works when hosted in either `MainActivity` or `SettingActivity`. On creation
 * it hooks the "more apps" entry, binds the switch to the `isVoice` preference, starts an
 * asynchronous request for "more apps" pictures, and shows the back button only under
 * `SettingActivity`. When the request succeeds, the picture URLs are wrapped in `BannerBean`s and
 * the banner is filled on the UI thread; when it fails, the banner is hidden. Clicks less than 800
 * ms apart are ignored. Accepted clicks are dispatched to `BFYMethod` share, score and URL
 * actions, to `AboutActivity`, or to closing the host.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.ms.banner.Banner;
import com.sd.lib.switchbutton.FSwitchButton;
import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SettingActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.BannerBean;
import com.vr9.cv62.tvl.wighet.ProViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.iv_set_back)
    public ImageView iv_set_back;
    @BindView(R.id.cl_moreapp)
    public ConstraintLayout cl_moreapp;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.sb_shock)
    public FSwitchButton sb_shock;
    @BindView(R.id.sv_set)
    public ScrollView sv_set;
    @BindView(R.id.banner_more)
    public Banner banner_more;
    /**
     * Time of the last accepted click; clicks within 800 ms of it are ignored.
     */
    public long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        //查看更多
        BFYMethod.setShowMoreApp(cl_moreapp);
        //震动
        sb_shock.a(PreferenceUtil.getBoolean("isVoice", false), false, false);
        // Every toggle is written immediately. The initial state above reads `false` when the key
        // has never been stored.
        sb_shock.setOnCheckedChangeCallback((checked, button) -> PreferenceUtil.put("isVoice", checked));

        //加载更多APP数据
        loadMoreApps();
        addScaleTouch(iv_set_back);
        // The visibility is changed only under `SettingActivity`. Under `MainActivity` the button
        // keeps whatever visibility the layout gives it.
        if (requireContext() instanceof SettingActivity) {
            iv_set_back.setVisibility(View.VISIBLE);
        }
    }


    public final void loadMoreApps() {
        BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
            @Override
            public void onResult(boolean isSuccess, ArrayList<String> picArr) {
                try {
                    // `requireContext` throws once the fragment is detached, so a result arriving
                    // after the page is gone is dropped here.
                    requireContext();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (isSuccess) {
                    final List bannerBeanList = new ArrayList<>();
                    // One `BannerBean` is created per returned URL, in the same order. An empty
                    // result gives an empty list.
                    for (int j = 0; j < picArr.size(); j++) {
                        BannerBean bannerBean1 = new BannerBean();
                        bannerBean1.setPicUrl(picArr.get(j));
                        bannerBeanList.add(bannerBean1);
                    }
                    // The banner is updated inside `runOnUiThread`, and `banner_more` is
                    // null-checked before use.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (banner_more != null) {
                                banner_more.setVisibility(View.VISIBLE);
                                ProViewHolder proViewHolder = new ProViewHolder();
                                banner_more.a(bannerBeanList, proViewHolder);
                                banner_more.c(picArr.size());
                                banner_more.a(0);
                                banner_more.g();
                            }
                        }
                    });
                } else {
                    // A failed request hides the banner completely (`GONE`), so it takes up no
                    // space.
                    if (banner_more != null) {
                        banner_more.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.cl_share, R.id.cl_score, R.id.cl_moreapp, R.id.cl_feedback, R.id.cl_about, 2131296515, R.id.iv_set_back})
    public void onViewClicked(View view) {
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        // Updated only for accepted clicks, so a fast double tap triggers a single action.
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.cl_share:
                //分享
                BFYMethod.share(requireContext());

                break;
            case R.id.cl_score:

                //去好评
                BFYMethod.score(requireContext());


                break;
            case R.id.cl_moreapp:

                //更多好用
                if (requireContext() instanceof MainActivity) {
                    BFYMethod.openUrl((MainActivity) requireContext(), UrlType.UrlTypeMoreApp);
                } else {
                    BFYMethod.openUrl((SettingActivity) requireContext(), UrlType.UrlTypeMoreApp);
                }
                break;
            case R.id.cl_feedback:
                //意见反馈
                if (requireContext() instanceof MainActivity) {
                    BFYMethod.openUrl((MainActivity) requireContext(), UrlType.UrlTypeFeedBack);
                } else {
                    BFYMethod.openUrl((SettingActivity) requireContext(), UrlType.UrlTypeFeedBack);
                }


                break;
            case R.id.cl_about:
                startActivity(new Intent(requireContext(), AboutActivity.class));
                break;
            case R.id.iv_set_back:
                // Under `MainActivity` this tap does nothing; only a `SettingActivity` host is
                // finished.
                if (requireContext() instanceof SettingActivity) {
                    ((SettingActivity) requireContext()).finish();
                }

                break;
        }
    }
}
