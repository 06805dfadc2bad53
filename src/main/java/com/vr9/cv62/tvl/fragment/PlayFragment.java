/*
 * Presents the play features as a two-column staggered grid whose height is computed from the
 * screen width, with vertical scrolling turned off. Each tap stores the position, sends an
 * analytics key through `analyzeItem`, then checks write-storage permission. If the permission is
 * missing, it is requested, and `onRequestPermissionsResult` repeats the same routing using the
 * stored `selectedPos`. The routing writes five boolean flags and `changeFacePos` to
 * `PreferenceUtil`. Depending on the position and on `AccessHelper` restrictions, it then opens
 * either `PalyDetailActivity` or `AllPhotoActivity` for a result.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AllPhotoActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.zhengx.activity.PalyDetailActivity;
import com.vr9.cv62.tvl.zhengx.adapter.PlayAdapter;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.AdIdProvider;
import app.dialog.ImageCache;
import app.feature.main.core.data.helper.AccessHelper;

public class PlayFragment extends BaseFragment {

    @BindView(R.id.recyclerview_play)
    public RecyclerView recyclerview_play;

    public PlayAdapter adapter;
    /**
     * Holds the last tapped position across the asynchronous permission request, so the result
     * callback can route to the same item.
     */
    public int selectedPos = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play;
    }


    public final void setupRecyclerView() {
        // The 56 dp of horizontal padding is subtracted before the remaining width is split into
        // two columns.
        int padding = SizeUtils.dp2px(56);
        int w = (AdIdProvider.getScreenWidth(requireActivity()) - padding) / 2;
        // Multiplying before dividing keeps integer precision. Example: with 1000 px left after
        // padding, w = 500 and 500 * 113 * 4 / 155 = 1458 (truncated), then SizeUtils.dp2px(32) is added.
        int h = w * 113 * 4 / 155 + SizeUtils.dp2px(32);
        // The cast requires the RecyclerView's parent to be a LinearLayout; any other parent makes
        // it throw a `ClassCastException`.
        LinearLayout.LayoutParams para_pro = (LinearLayout.LayoutParams) recyclerview_play.getLayoutParams();
        //设置画廊的高度
        para_pro.height = h;
        //应用属性
        recyclerview_play.setLayoutParams(para_pro);
        // 水平方向的实现，需要将方向改为 HORIZONTAL
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止竖直滚动
            }
        };
        recyclerview_play.setLayoutManager(manager);
        adapter = new PlayAdapter(requireActivity(), position -> {
            selectedPos = position;
            analyzeItem(position);

            // The permission is checked on every tap. When it is missing, nothing is launched
            // here; routing resumes in `onRequestPermissionsResult`, under request code 0.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                // A positive, unrestricted position opens the detail screen directly. Position 0
                // always goes to photo picking with `changeHead` set. Any other position, such as
                // 3 when `isItemRestricted(3)` is true, falls to the last branch.
                if (position > 0 && !AccessHelper.isRestricted() && !AccessHelper.isItemRestricted(position)) {
                    PreferenceUtil.put("chooseBg", false);
                    PreferenceUtil.put("aiFace", false);
                    PreferenceUtil.put("changeFace", true);
                    PreferenceUtil.put("changeHead", false);
                    PreferenceUtil.put("chooseTemplate", false);
                    PreferenceUtil.put("changeFacePos", position);
                    // The flags are written before the activity starts, so they are already stored
                    // when it launches.
                    PalyDetailActivity.startActivity(requireActivity(), position);
                } else if (position == 0) {
                    PreferenceUtil.put("chooseBg", false);
                    PreferenceUtil.put("aiFace", false);
                    PreferenceUtil.put("changeFace", false);
                    PreferenceUtil.put("changeHead", true);
                    PreferenceUtil.put("chooseTemplate", false);
                    PreferenceUtil.put("changeFacePos", position);
                    Intent intent = new Intent(requireContext(), AllPhotoActivity.class);
                    // Request code 0 is the same one used for the permission request.
                    startActivityForResult(intent, 0);
                } else {
                    //清除缓存
                    ImageCache.selectedBytes = null;
                    PreferenceUtil.put("chooseBg", false);
                    PreferenceUtil.put("aiFace", false);
                    PreferenceUtil.put("changeFace", true);
                    PreferenceUtil.put("changeHead", false);
                    PreferenceUtil.put("chooseTemplate", false);
                    PreferenceUtil.put("changeFacePos", position);
                    Intent intent = new Intent(requireContext(), AllPhotoActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });
        recyclerview_play.setAdapter(adapter);
    }


    @Override
    public void finishCreateView(Bundle state) {
        setupRecyclerView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty `permissions` array, as with an interrupted request, ends the method without
        // launching anything.
        if (permissions.length != 0) {
            // Only the first entry is examined, and the request code is not checked.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // On denial nothing happens; the next tap starts another request.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Same three-way routing as the click callback, driven by `selectedPos`
                    // because the position is not carried through the permission request.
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
                        ImageCache.selectedBytes = null;
                        PreferenceUtil.put("chooseBg", false);
                        PreferenceUtil.put("aiFace", false);
                        PreferenceUtil.put("changeFace", true);
                        PreferenceUtil.put("changeHead", false);
                        PreferenceUtil.put("chooseTemplate", false);
                        PreferenceUtil.put("changeFacePos", selectedPos);
                        Intent intent = new Intent(requireContext(), AllPhotoActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        }
    }


    /**
     * Maps positions 0 to 6 to fixed keys passed to `youMAnalyze`. Any other position sends
     * nothing.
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
