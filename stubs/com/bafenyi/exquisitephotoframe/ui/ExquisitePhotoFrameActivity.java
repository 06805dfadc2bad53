// Stand-in for the maker's photo-frame editor library (not served): a plain screen named after the
// editor that asks the host app for the storage permission through its listener, as the editor
// does before it opens the album, and says whether it was granted.
package com.bafenyi.exquisitephotoframe.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

import common.frame.exquisite.callback.OnPermissionListener;

public class ExquisitePhotoFrameActivity extends BFYBaseActivity {
    public static OnPermissionListener listener;

    public static void startActivity(Context context, String appKey, OnPermissionListener onPermissionListener) {
        listener = onPermissionListener;
        context.startActivity(new Intent(context, ExquisitePhotoFrameActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("精致相框");
        setContentView(text);
        listener.onRequest(this, getClass().getName(), "存储权限：用于从相册选取照片制作相框，以及保存到系统相册",
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                () -> text.setText("精致相框：已授权，请选择照片"));
    }
}
