/*
 * Displays one tall image resource whose width, height and drawable id arrive as intent extras.
 * The ImageView is sized by a width:height dimension ratio, so the layout keeps the image's
 * proportions. On API levels below O, an image more than five times taller than wide is decoded to
 * a Bitmap and shrunk to fit the maximum texture size before display. Otherwise the resource is
 * set directly.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.dialog.AdIdProvider;

@SuppressLint("NonConstantResourceId")
public class EveryDayLongActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initView(@Nullable Bundle saveInstanceState) {
        setStatusHeight(iv_screen);
        if (getIntent() != null) {
            int width = getIntent().getIntExtra("width", 0);
            int height = getIntent().getIntExtra("height", 0);
            final int src = getIntent().getIntExtra("src", 0);
            setImageSize(width, height, src);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    /**
     * Reads the maximum texture size through the N-and-later helper or the legacy helper,
     * depending on the running API level.
     */
    public final int getMaxBitmapSize() {
        int maxSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            maxSize = AdIdProvider.getMaxTextureSize();
        else
            maxSize = AdIdProvider.getMaxTextureSizeLegacy();
        // Fall back to 4096 when no size could be read
        return maxSize == 0 ? 4096 : maxSize;
    }

    public final void setImageSize(int width, int height, int src) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();
        //设置图片宽，高的比例
        layoutParams.dimensionRatio = width + ":" + height;
        // height / width is integer division. A 1080x5400 image gives 5 and is not treated as
        // tall, while a 1080x6500 image gives 6 and is.
        if (height / width > 5 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), src);
            int maxBitmapSize = getMaxBitmapSize();
            Bitmap sca;
            // Scales and keeps the aspect ratio. With a maximum of 4096 and a 1000x10000 bitmap,
            // the new size is 1000*4096/10000 = 409 wide by 4096 high.
            if (bitmap.getHeight() > maxBitmapSize) {
                sca = AdIdProvider.scaleBitmap(bitmap, (bitmap.getWidth() * maxBitmapSize / bitmap.getHeight()), maxBitmapSize);
            } else {
                sca = bitmap;
            }
            iv_src.setImageBitmap(sca);
        } else {
            iv_src.setImageResource(src);
        }
        // The params are set again so the new dimensionRatio takes effect.
        iv_src.setLayoutParams(layoutParams);
    }
}
