/*
 * Shows one web page taken from preferences: initView reads the title and the address from
 * PreferenceUtil, both defaulting to an empty string, and loads the page into web_view.
 * ButterKnife binds both fields in BaseActivity.onCreate before initView runs.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The in-app web page of the "myUrl" preference, titled with the notification's title.
 */
public class UrlActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.web_view)
    public WebView web_view;

    @Override
    public int getLayout() {
        return R.layout.activity_url;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText(PreferenceUtil.getString("notifyTitle", ""));
        web_view.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(PreferenceUtil.getString("myUrl", ""));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }
}
