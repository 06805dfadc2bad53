package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.dialog.AdIdProvider;

@SuppressLint("NonConstantResourceId")
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_copyright)
    public TextView tv_copyright;
    @BindView(R.id.tv_email_1)
    public TextView tv_email_1;
    @BindView(R.id.tv_email_2)
    public TextView tv_email_2;


    @Override
    public int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(iv_back);
        tv_copyright.setText("Copyright \u00a9 \u793a\u4f8b\u5de5\u4f5c\u5ba4");
        // Both contact lines are given the same text.
        tv_email_1.setText("support@mail.example");
        tv_email_2.setText("support@mail.example");
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The sound call comes before finish, matching the back handler in AboutActivity.
                AdIdProvider.playClickSound();
                finish();
                break;
        }
    }
}
