/*
 * Shows the about screen: initView writes the app version and the getRelyVersion result into
 * tv_about_version, and initAnylayerShow sets the title to the app name and runs an automatic
 * update check. That check opens showForceUpdateDialog for any result other than
 * ShowUpdateTypeNone. Taps reach onViewClicked through AboutActivity_ViewBinding, which assigns
 * the bound fields and attaches the listeners. Four rows open another activity or call openUrl,
 * and the update row runs a manual check that may open showUpdateDialog. The rows share the
 * isClicked flag with onResume and the dialog callbacks, and the update row also keeps
 * lastClickTime.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.main.core.common.AppConfig;
import com.blankj.utilcode.util.AppUtils;
import app.dialog.AdIdProvider;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AboutActivity extends BaseActivity {

    /**
     * Assigned by the AboutActivity_ViewBinding constructor and set back to null by its unbind, so
     * these are null before binding and after unbinding.
     */
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.iv_about_back)
    public ImageView iv_about_back;

    private SimpleDateFormat formatY_M_D = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    public final void initTitle() {
        mImmersionBar.statusBarDarkFont(true, 0f).init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        // Reads "Version <app version name> / <getRelyVersion result for AppConfig.version>", e.g.
        // "Version 1.2.0 / 3.1".
        tv_about_version.setText("Version " + AdIdProvider.getVersionName(this) + " / " + BFYMethod.getRelyVersion(AppConfig.version));
    }

    /**
     * Shared guard for the tap handlers. It is set when a tap opens a page or starts an update
     * check, so a second tap cannot open it twice. It is cleared in onResume, when the check finds
     * no update, or when the update dialog closes.
     */
    public boolean isClicked = false;

    @Override
    public void onResume() {
        super.onResume();
        // Returning from ContactUsActivity or AboutNoticeActivity resumes this activity, so this
        // reset is what lets the guarded rows take taps again.
        isClicked = false;
    }

    /**
     * Dialog for a manual update check. isForce hides the close icon, and the back key never
     * dismisses it. However it closes, the guarded rows take taps again.
     */
    public final void showUpdateDialog(boolean isForce) {
        // The dialog fades in and out over 1000 ms. A tap outside, the close icon or btn_update
        // dismisses it, and btn_update also starts updateApk.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    ImageView iv_data_error_close = layer.getView(R.id.iv_data_error_close);
                    // The update row passes false, so the close icon shows for the manual check.
                    iv_data_error_close.setVisibility(isForce ? View.GONE : View.VISIBLE);
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                        // Cleared as dismissal starts rather than after the fade-out ends, so the
                        // rows unlock without waiting for the 1000 ms out-animation.
                        isClicked = false;
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClickToDismiss(R.id.btn_update, (layer, v) -> BFYMethod.updateApk(this))
                .show();
    }

    /**
     * Shown by the automatic check in initAnylayerShow, with isForce true only for
     * ShowUpdateTypeForceUpdate. It sets no dismiss listener, so closing it leaves isClicked as it
     * was. With isForce false, the close icon and a tap outside both dismiss it.
     */
    public final void showForceUpdateDialog(boolean isForce) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!isForce)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    ImageView iv_data_error_close = layer.getView(R.id.iv_data_error_close);
                    // With isForce, the close icon is gone and a tap outside does nothing, so only
                    // the update button dismisses the dialog.
                    iv_data_error_close.setVisibility(isForce ? View.GONE : View.VISIBLE);
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClickToDismiss(R.id.btn_update, (layer, v) -> BFYMethod.updateApk(this))
                .show();
    }

    /**
     * Epoch milliseconds of the last update-row tap that passed the 500 ms test; the starting
     * value of 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    @OnClick({R.id.iv_about_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.rl_test_google, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        // The back icon skips the isClicked guard, so it finishes the activity even while a row's
        // page or update check is pending. Every other case returns early while isClicked is set,
        // and sets it before acting.
        switch (view.getId()) {
            case R.id.iv_about_back:
                AdIdProvider.playClickSound();
                finish();
                break;
            case R.id.rl_setting_score:
                if (isClicked) return;
                AdIdProvider.playClickSound();
                isClicked = true;
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_about_notice:
                if (isClicked) return;
                AdIdProvider.playClickSound();
                isClicked = true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
            case R.id.rl_setting_invited:
                if (isClicked) return;
                AdIdProvider.playClickSound();
                isClicked = true;
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_test_google:
                if (isClicked) return;
                isClicked = true;
                AdIdProvider.playClickSound();
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_about_update:
                // ignore repeated taps within 500 ms
                if (System.currentTimeMillis() - lastClickTime < 500) return;

                // The time is stored before the isClicked check, so a tap that isClicked rejects
                // still restarts the window. Example: a tap at 1000 ms starts a check; a tap at
                // 1300 ms fails the time test; a tap at 1600 ms passes it, sets lastClickTime to
                // 1600, then returns on isClicked.
                lastClickTime = System.currentTimeMillis();

                if (isClicked) return;
                isClicked = true;
                AdIdProvider.playClickSound();
                // ShowUpdateTypeNone clears the flag at once so the row works again; any other
                // result opens showUpdateDialog, whose dismissal clears it.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateType.ShowUpdateTypeNone) {
                        isClicked = false;
                    } else {
                        showUpdateDialog(false);
                    }
                });
                break;
        }
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // The title comes from AppUtils.getAppName, not from a layout string.
        tv_about_title_en.setText(AppUtils.getAppName());
        // Runs on show, apart from the rows. A force-update result passes isForce true, which
        // hides the close icon and blocks dismissal by an outside tap.
        BFYMethod.getUpdateType(false, false, type -> {
            if (type != ShowUpdateType.ShowUpdateTypeNone) {
                showForceUpdateDialog(type == ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
        });
        addScaleTouch(iv_about_back);
    }
}
