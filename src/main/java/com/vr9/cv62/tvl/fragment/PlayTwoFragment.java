/*
 * Shows nine fixed play tiles instead of an adapter-driven list. It reacts to clicks that are at
 * least 800 ms apart. Tiles 0 to 6 go through `onItemChosen`, which asks `PermissionUtil` for read
 * and write storage permission, then applies the same preference-flag routing as the grid
 * fragment. Here the restricted branch clears `PhotoCache.current`. Tiles 7 and 8 are handed to
 * methods on the hosting `MainActivity`.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AllPhotoActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.zhengx.activity.PalyDetailActivity;

import app.feature.main.core.util.PermissionUtil;
import app.feature.main.core.util.PhotoCache;
import app.feature.main.core.util.CommonUtil;
import app.feature.main.core.data.helper.AccessHelper;

public class PlayTwoFragment extends BaseFragment {
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.recyclerview_play)
    public RecyclerView recyclerview_play;

    /**
     * Set before the permission request so the asynchronous callback can read which tile was
     * chosen.
     */
    public int selectedPos = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_two;
    }


    @Override
    public void finishCreateView(Bundle state) {
        // The only setup done here; the tiles are wired through the `@OnClick` handler below.
        setStatusHeight(cl_top);
    }

    /**
     * Starts at 0, so the first click always passes the 800 ms check.
     */
    public long lastClickTime;

    @OnClick({R.id.iv_play_0, R.id.iv_play_1, R.id.iv_play_2, R.id.iv_play_3, R.id
            .iv_play_4, R.id.iv_play_5, R.id.iv_play_6, R.id.iv_play_7, R.id.iv_play_8})
    public void onViewClicked(View view) {

        // Rejected clicks do not update the timestamp. Example: taps at 1000, 1500 and 1900 ms.
        // The 1500 tap is 500 ms later and is dropped; the 1900 tap is 900 ms after 1000 and is
        // accepted.
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.iv_play_0:
                onItemChosen(0);
                break;
            case R.id.iv_play_1:
                onItemChosen(1);
                break;
            case R.id.iv_play_2:
                onItemChosen(2);
                break;
            case R.id.iv_play_3:
                onItemChosen(3);
                break;
            case R.id.iv_play_4:
                onItemChosen(4);
                break;
            case R.id.iv_play_5:
                onItemChosen(5);
                break;
            case R.id.iv_play_6:
                onItemChosen(6);
                break;
            case R.id.iv_play_7:
                ((MainActivity) requireContext()).handlePlayItemSeven();
                break;
            case R.id.iv_play_8:
                ((MainActivity) requireContext()).handlePlayItemEight();
                break;
        }
    }


    public final void onItemChosen(int position) {
        selectedPos = position;
        analyzeItem(position);

        // Both read and write storage are requested, whereas the grid fragment asks only for
        // write.
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        // The callback reads the `selectedPos` field rather than the `position` parameter.
        PermissionUtil.request(requireContext(), "storage33", 2133, "存储权限：需要打开您的系统相册来选择一张图片进行相关功能的使用", permissions, new PermissionUtil.OnPermissionResult() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // A positive, unrestricted tile opens the detail screen; tile 0 picks a photo
                    // with `changeHead` set; restricted tiles pick a photo with `changeFace` set.
                    if (selectedPos > 0 && !AccessHelper.isRestricted() && !AccessHelper.isItemRestricted(selectedPos)) {
                        PreferenceUtil.put("chooseBg", false);
                        PreferenceUtil.put("aiFace", false);
                        PreferenceUtil.put("changeFace", true);
                        PreferenceUtil.put("changeHead", false);
                        PreferenceUtil.put("chooseTemplate", false);
                        PreferenceUtil.put("changeFacePos", selectedPos);
                        PalyDetailActivity.startActivity(requireActivity(), selectedPos);
                    } else if (selectedPos == 0) {
                        PreferenceUtil.put("chooseBg", false);
                        PreferenceUtil.put("aiFace", false);
                        PreferenceUtil.put("changeFace", false);
                        PreferenceUtil.put("changeHead", true);
                        PreferenceUtil.put("chooseTemplate", false);
                        PreferenceUtil.put("changeFacePos", selectedPos);
                        Intent intent = new Intent(requireContext(), AllPhotoActivity.class);
                        startActivityForResult(intent, 0);
                    } else {
                        //清除缓存
                        PhotoCache.current = null;
                        PreferenceUtil.put("chooseBg", false);
                        PreferenceUtil.put("aiFace", false);
                        PreferenceUtil.put("changeFace", true);
                        PreferenceUtil.put("changeHead", false);
                        PreferenceUtil.put("chooseTemplate", false);
                        PreferenceUtil.put("changeFacePos", selectedPos);
                        Intent intent = new Intent(requireContext(), AllPhotoActivity.class);
                        startActivityForResult(intent, 0);
                    }
                } else {
                    // On refusal only a toast is shown, and nothing is launched.
                    CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                }
            }
        });
    }

    /**
     * Uses the same position-to-key table as the grid fragment; tiles 7 and 8 never reach it.
     */
    public final void analyzeItem(int pos) {
        switch (pos) {
            case 0:
                youMAnalyze("007_1.0.0_function5");
                break;
            case 1:
                youMAnalyze("009_1.0.0_function7");
                break;
            case 2:
                youMAnalyze("012_1.0.0_function10");
                break;
            case 3:
                youMAnalyze("015_1.0.0_function13");
                break;
            case 4:
                youMAnalyze("018_1.0.0_function16");
                break;
            case 5:
                youMAnalyze("021_1.0.0_function19");
                break;
            case 6:
                youMAnalyze("024_1.0.0_function22");
                break;
            default:
                break;
        }
    }
}
