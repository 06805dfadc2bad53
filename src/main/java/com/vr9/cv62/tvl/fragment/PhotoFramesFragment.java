/*
 * Shows the photo frame home page: four buttons each open a different photo frame editor and a
 * fifth opens the settings screen. Each editor is started with an app key and a permission
 * listener; when the editor later asks for access, the listener requests storage permission
 * through PermissionUtil and either tells the editor to continue or shows a toast. refreshViewTag
 * and showUpdateTag choose between a small dot and an update badge from App.hasNewUpdate, remote
 * config and a stored preference.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.classicalluxuryphotoframe.ui.ClassicalLuxuryPhotoFrameActivity;
import com.bafenyi.exquisitephotoframe.ui.ExquisitePhotoFrameActivity;
import com.bafenyi.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameActivity;
import com.bafenyi.photoframe.ui.PhotoFrameActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SettingActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;

import common.frame.exquisite.callback.OnPermissionListener;
import common.frame.exquisite.callback.OnTokenListener;
import app.dialog.AdIdProvider;
import app.dialog.PermissionUtil;

/**
 * 相框功能
 */
public class PhotoFramesFragment extends BaseFragment {
    /**
     * Dot that refreshViewTag hides with GONE, freeing its space, while showUpdateTag hides it
     * with INVISIBLE, keeping its space.
     */
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * Used only when App.hasNewUpdate is set. The update badge takes the place of the dot.
     */
    public final void showUpdateTag() {
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }
    /**
     * Ignored while detached. When App.hasNewUpdate is not set, the dot stays visible until the locally
     * stored "PrivacyPolicy" value equals the remote config value.
     */
    public void refreshViewTag() {
        // Skipped when detached so no view is touched outside the fragment's life.
        if (!isAdded()) {
            return;
        }
        // While an update is pending the dot is left as showUpdateTag set it. Example: config
        // value "b" and stored value "a" keep the dot VISIBLE; once "b" is stored locally it
        // becomes GONE.
        if (!App.hasNewUpdate) {
            String configKey = BFYConfig.getOtherParamsForKey("PrivacyPolicy","");
            String localKey = PreferenceUtil.getString("PrivacyPolicy","");
            viewTag.setVisibility(configKey.equals(localKey) ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_frames;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Only the update badge is decided here; otherwise the dot keeps its layout state until
        // refreshViewTag runs.
        if (App.hasNewUpdate) showUpdateTag();
    }

    @OnClick({R.id.iv_setting, R.id.iv_exquisite, R.id.iv_retro, R.id.iv_light_luxury, R.id.iv_luxury})
    public void onViewClicked(View view) {
        // Returns at once when isFastClick reports true, so a quick second tap does not start
        // another screen.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_exquisite://精致相框
                // Each editor library declares its own OnPermissionListener and OnTokenListener
                // types, so the four listeners below cannot be shared and are written out per
                // case.
                ExquisitePhotoFrameActivity.startActivity(requireContext(), "YOUR_APP_KEY", new OnPermissionListener() {
                    @Override
                    public void onRequest(BFYBaseActivity baseActivity, String classPath, String photoPath, String[] arrayList, OnTokenListener onTokenListener) {
                        // Asks for storage permission with request code 1085, passing the editor's
                        // photo path and array through; the outcome arrives in onResult.
                        PermissionUtil.requestPermissions(baseActivity, "storage", 1085, photoPath, arrayList, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean result) {
                                // On refusal the editor's token listener is not called and only a
                                // toast is shown.
                                if (result) {
                                    onTokenListener.onGranted();
                                } else {
                                    AdIdProvider.showToast(requireContext(), "请到设置-应用-权限管理中开启相机权限");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.iv_retro://复古相框
                // Same flow as above, with the listener types of the retro frame library.
                PhotoFrameActivity.startActivity(requireContext(), "YOUR_APP_KEY", new common.frame.retro.callback.OnPermissionListener() {
                    @Override
                    public void onRequest(BFYBaseActivity baseActivity, String classPath, String photoPath, String[] arrayList, common.frame.retro.callback.OnTokenListener onTokenListener) {
                        PermissionUtil.requestPermissions(baseActivity, "storage", 1085, photoPath, arrayList, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    onTokenListener.onGranted();
                                } else {
                                    AdIdProvider.showToast(requireContext(), "请到设置-应用-权限管理中开启相机权限");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.iv_light_luxury://轻奢相框
                // Same flow again for the modern simplicity editor; its refusal toast mentions
                // storage permission.
                ModernSimplicityPhotoFrameActivity.startActivity(requireContext(), "YOUR_APP_KEY", new common.frame.modern.callback.OnPermissionListener() {
                    @Override
                    public void onRequest(BFYBaseActivity baseActivity, String classPath, String photoPath, String[] arrayList, common.frame.modern.callback.OnTokenListener onTokenListener) {
                        PermissionUtil.requestPermissions(baseActivity, "storage", 1085, photoPath, arrayList, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    onTokenListener.onGranted();
                                } else {
                                    AdIdProvider.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.iv_luxury://奢华相框
                // Same flow for the classical luxury editor.
                ClassicalLuxuryPhotoFrameActivity.startActivity(requireContext(), "YOUR_APP_KEY", new common.frame.classical.callback.OnPermissionListener() {
                    @Override
                    public void onRequest(BFYBaseActivity baseActivity, String classPath, String photoPath, String[] arrayList, common.frame.classical.callback.OnTokenListener onTokenListener) {
                        PermissionUtil.requestPermissions(baseActivity, "storage", 1085, photoPath, arrayList, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    onTokenListener.onGranted();
                                } else {
                                    AdIdProvider.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.iv_setting:
                // Settings is a plain activity start and needs no permission listener.
                startActivity(new Intent(requireActivity(), SettingActivity.class));
                break;
        }
    }

}
