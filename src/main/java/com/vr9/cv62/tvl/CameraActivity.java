/*
 * Runs a capture screen around one camera object and one photo field. showPreview is the preview
 * state: it clears photo, paints the preview layout with the camera's colour and shows the
 * shooting bar. The take case fills photo, shows it in iv_test and swaps to the result bar. Flip
 * and retake both go back through showPreview, which drops any taken photo. Using the photo writes
 * it as a JPEG in the cache directory and passes that path to AllPhotoActivity.handOn, and a bus
 * event with code 14 closes the screen.
 */
package com.vr9.cv62.tvl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cgfay.camera.device.StandInCamera;
import com.cgfay.camera.widget.CameraMeasureFrameLayout;
import com.vr9.cv62.tvl.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.dialog.AdIdProvider;

/**
 * Takes a photo: preview, flip, flash, take, retake; "use photo" hands it on for the picker's
 * current mode, as a picked photo would be.
 */
public class CameraActivity extends BaseActivity {
    public ImageView iv_screen, iv_camera_flip, iv_cancel, iv_camera_take, iv_camera_flash, iv_test, iv_camera_take_over, iv_test_mb, iv_face_t;
    public TextView tv_restart;
    public CameraMeasureFrameLayout mPreviewLayout;
    public ConstraintLayout csl_photo_crop, csl_bottom_over, csl_bottom_gone;
    public final StandInCamera camera = new StandInCamera();
    /**
     * Null while previewing; only the take case sets it, and the use case reads it.
     */
    public Bitmap photo;

    @Override
    public int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        showPreview();
        // createEventBus registers this activity only if it is not registered yet, BaseActivity
        // unregisters it in onDestroy, and events arrive on the main thread.
        createEventBus(event -> {
            if (event.getCode() == 14) finish();
        });
    }

    public void showPreview() {
        photo = null;
        mPreviewLayout.setBackgroundColor(camera.previewColor());
        iv_test.setVisibility(View.GONE);
        csl_bottom_over.setVisibility(View.GONE);
        csl_bottom_gone.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_flip:
                camera.front = !camera.front;
                showPreview();
                break;
            case R.id.iv_camera_flash:
                camera.flash = !camera.flash;
                iv_camera_flash.setSelected(camera.flash);
                break;
            case R.id.iv_camera_take:
                photo = camera.capture(720, 1280);
                iv_test.setImageBitmap(photo);
                iv_test.setVisibility(View.VISIBLE);
                csl_bottom_gone.setVisibility(View.GONE);
                csl_bottom_over.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_restart:
                showPreview();
                break;
            case R.id.iv_camera_take_over:
                // Each use writes a new file whose name carries the current milliseconds, so uses
                // in different milliseconds get different files.
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                // The stream is closed before handOn reads the path; when the write fails, a toast
                // is shown and nothing is handed on.
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException e) {
                    AdIdProvider.showToast(this, "未知错误");
                    return;
                }
                AllPhotoActivity.handOn(this, file.getPath());
                break;
            case R.id.iv_cancel:
                finish();
                break;
        }
    }
}
