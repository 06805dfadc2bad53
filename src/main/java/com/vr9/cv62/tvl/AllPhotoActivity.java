package com.vr9.cv62.tvl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.FileIOUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.PhotoInfo;

import java.util.ArrayList;

import ai.cutout.CutoutService;
import app.adapter.PhotoAdapter;
import app.dialog.AdIdProvider;
import app.dialog.DialogHelper;
import app.dialog.ImageCache;
import app.dialog.PermissionUtil;

/**
 * The photo picker. What a picked photo is for comes from the preferences its starter set:
 * aiFace (cut-out for the matting editor), chooseBg (a custom background), chooseTemplate (the
 * template editor's photo), changeFace / changeHead (confirmed with the title button); mainInto
 * says whether to open the editor or to answer the screen that asked.
 */
public class AllPhotoActivity extends BaseActivity {
    public static final int REQUEST_CAMERA = 1;
    /** The sample photos offered for the cut-out: "a0".."a2" stand for selectYP 1..3. */
    public static final String[] SAMPLES = {"a0", "a1", "a2"};

    public TextView tv_camera, tv_get_title, tv_sky_tips, tv_loading_tips;
    public ImageView iv_all_cancel, cl_top, cl_photo_test, iv_all_cancel_two, iv_banner_close;
    public RecyclerView rc_all_photo;
    public RelativeLayout fl_banner_ad;
    public ArrayList<PhotoInfo> photos = new ArrayList<>();
    public PhotoAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_all_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        iv_banner_close.setOnClickListener(v -> fl_banner_ad.setVisibility(View.GONE));
        if (PreferenceUtil.getBoolean("aiFace", false)) {
            for (String sample : SAMPLES) {
                PhotoInfo info = new PhotoInfo();
                info.setPath(sample);
                info.setTest(true);
                photos.add(info);
            }
        }
        tv_loading_tips.setVisibility(View.VISIBLE);
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                PhotoInfo info = new PhotoInfo();
                info.setPath(cursor.getString(0));
                photos.add(info);
            }
        }
        tv_loading_tips.setVisibility(View.GONE);
        rc_all_photo.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter(this, photos);
        rc_all_photo.setAdapter(adapter);
        createEventBus(event -> {
            if (event.getCode() == 14) finish();
        });
    }

    /** Once the list shows: what the app does with the photos (until the user opts out). */
    @Override
    public void initAnylayerShow() {
        DialogHelper.showPhotoPrivacyTips(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                PermissionUtil.requestPermissions(this, "camera", 1101, "相机权限：用于拍摄照片制作图片",
                        new String[]{Manifest.permission.CAMERA}, granted -> {
                            if (granted) {
                                startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
                            } else {
                                AdIdProvider.showToast(this, "请到设置-应用-权限管理中开启相机权限");
                            }
                        });
                break;
            case R.id.iv_all_cancel:
            case R.id.iv_all_cancel_two:
                finish();
                break;
            case R.id.tv_get_title:
            case R.id.iv_get_title:
                for (PhotoInfo info : photos) {
                    if (info.getIsSelect() == 1) handOn(this, info.getPath());
                }
                break;
        }
    }

    /** The camera answers with the result the picker would give; the picker passes it on. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode != RESULT_CANCELED) {
            setResult(resultCode);
            finish();
        }
    }

    public void onAiFacePhotoSelected(String path) {
        useCutout(this, path);
    }

    public void onBackgroundSelected(String path) {
        useBackground(this, path);
    }

    public void onTemplateSelected(String path) {
        useTemplatePhoto(this, path);
    }

    /** Hands a chosen photo on for the current mode; the camera's "use photo" comes here too. */
    public static void handOn(BaseActivity activity, String path) {
        if (PreferenceUtil.getBoolean("aiFace", false)) {
            DialogHelper.showWatchAdDialog(activity, () -> useCutout(activity, path));
        } else if (PreferenceUtil.getBoolean("chooseBg", false)) {
            useBackground(activity, path);
        } else if (PreferenceUtil.getBoolean("chooseTemplate", false)) {
            useTemplatePhoto(activity, path);
        } else if (PreferenceUtil.getBoolean("changeFace", false) || PreferenceUtil.getBoolean("changeHead", false)) {
            ImageCache.imageBytes = FileIOUtils.readFile2BytesByStream(path);
            // No head-sticker screen in this version: for a new head the photo is only kept.
            if (PreferenceUtil.getBoolean("changeFace", false)) {
                activity.startActivity(new Intent(activity, FaceActivity.class));
            }
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

    /** The custom background of the matting editor: answered with 181. */
    public static void useBackground(Activity activity, String path) {
        PreferenceUtil.put("customBg", path);
        activity.setResult(181);
        activity.finish();
    }

    /** The template editor's photo: the editor opens, or answers 129. */
    public static void useTemplatePhoto(Activity activity, String path) {
        PreferenceUtil.put("userTemplatePicture", path);
        next(activity, TemplateActivity.class, 129);
    }

    /** One AI cut-out (counted against the daily limit), then the matting editor or its answer. */
    public static void useCutout(BaseActivity activity, String path) {
        int sample = java.util.Arrays.asList(SAMPLES).indexOf(path);
        ImageCache.imageBytes = sample >= 0 ? null : CutoutService.cutout(path);
        PreferenceUtil.put("selectYP", sample + 1);
        PreferenceUtil.put("ai_face_times", PreferenceUtil.getInt("ai_face_times", 0) + 1);
        next(activity, MattingActivity.class, 129);
    }

    /** With mainInto the next editor opens; otherwise the screen that asked gets resultCode. */
    public static void next(Activity activity, Class<?> editor, int resultCode) {
        if (PreferenceUtil.getBoolean("mainInto", false)) {
            activity.startActivity(new Intent(activity, editor));
            activity.setResult(RESULT_OK);
        } else {
            activity.setResult(resultCode);
        }
        activity.finish();
    }
}
