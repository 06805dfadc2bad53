package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class AboutNoticeActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_copyright)
    public TextView tv_copyright;
    @BindView(R.id.tv_email_1)
    public TextView tv_email_1;


    @Override
    public int getLayout() {
        return R.layout.activity_about_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(iv_back);
        // Set from code at start, replacing any text the layout gives these views.
        tv_copyright.setText("Copyright \u00a9 \u793a\u4f8b\u5de5\u4f5c\u5ba4");
        tv_email_1.setText("通过support@mail.example告知我们");
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Unlike the back handlers in AboutActivity and ContactUsActivity, this one plays
                // no click sound.
                finish();
                break;
        }
    }
}
