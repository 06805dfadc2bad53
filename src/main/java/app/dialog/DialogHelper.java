/*
 * Builds and shows the app's modal dialogs with AnyLayer, mostly over a darkened background with
 * bottom-slide or fade animations. Several dialogs gate a feature on a stored usage counter and
 * the VIP state. When the limit is reached a notice is shown. Otherwise the caller's
 * RewardCallback runs directly, after a rewarded video, or after a VipChecker step. Static fields
 * carry state between calls: a once-per-process flag for the photo privacy tips, the countdown
 * that locks that dialog's confirm label, and the layer opened by showIdProductionDialog so that
 * dismissCurrentLayer can close it later.
 */
package app.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.AllPhotoActivity;
import com.vr9.cv62.tvl.CameraActivity;
import com.vr9.cv62.tvl.MattingActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.utils.AdUtil;

import app.album.data.VipChecker;
import app.album.data.RewardCallback;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DialogHelper {
    /**
     * Set to true only by showPhotoPrivacyTips, so the tips appear at most once per process even
     * when the opt-out preference was never saved.
     */
    public static boolean privacyTipsShown = false;
    /**
     * Holds the countdown from the most recent first-time privacy tips dialog; the opt-out click
     * cancels it so that it stops rewriting the label after the dialog closes.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Assigned only by showIdProductionDialog; each call replaces the previous reference, so
     * dismissCurrentLayer can close only the newest of those layers.
     */
    public static AnyLayer currentLayer;

    public static CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    //照片隐私提示
    public static void showPhotoPrivacyTips(Context context) {
        // Two guards run in order: the persisted opt-out, then the in-memory flag. The flag is set
        // before the layer is built, so a second call while the dialog is up is ignored.
        if (PreferenceUtil.getBoolean("no_show_photo_privacy_tips", false))
            return;
        if (privacyTipsShown) return;
        privacyTipsShown = true;
        // Outside taps and the back key cannot close this dialog; the only exits are the opt-out
        // link and the confirm label.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_select_photo_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .onClick(R.id.tv_no_tips, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (getCountDownTimer() != null) {
                            getCountDownTimer().cancel();
                        }
                        PreferenceUtil.put("no_show_photo_privacy_tips", true);
                        anyLayer.dismiss();
                    }
                })
                .bindData(layer -> {
                    TextView tvKnow = layer.getView(R.id.tv_know);
                    // The first-show flag is cleared before the countdown starts, so every later
                    // show gets the plain label even if this countdown never finishes.
                    if (PreferenceUtil.getBoolean("first_show_photo_privacy_tips", true)) {
                        PreferenceUtil.put("first_show_photo_privacy_tips", false);
                        // Runs five seconds in one-second ticks; onTick shows the whole seconds
                        // left by integer division, so 3999 ms remaining reads as 3s.
                        countDownTimer = new CountDownTimer(5000, 1000) {
                            @Override
                            public void onFinish() {
                                if (tvKnow != null) {
                                    tvKnow.setText("我知道了");
                                }
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (tvKnow != null) {
                                    tvKnow.setText("我知道了  " + millisUntilFinished / 1000 + "s");
                                }
                            }
                        };
                        countDownTimer.start();
                    } else {
                        tvKnow.setText("我知道了");
                    }
                    tvKnow.setOnClickListener(view -> {
                        // A click counts only when the label is exactly the plain text, so the
                        // seconds suffix keeps the dialog open until the countdown ends.
                        if (tvKnow.getText().toString().equals("我知道了")) {
                            layer.dismiss();
                        }
                    });

                })
                .show();
    }


    //次数用完时弹出提示，否则直接回调
    public static void showCutFailOrReward(Activity activity, RewardCallback callback) {
        // The counter is only read here, never incremented. With a count of 2 the callback runs at
        // once. With 3 or more the limit dialog appears, unless the user is VIP, in which case the
        // callback runs regardless of the count.
        int id = PreferenceUtil.getInt("ai_face_times", 0);
        if (id >= 3  && !VipChecker.isVip()) {
            AnyLayer.with(activity)
                    .contentView(R.layout.dialog_cut_fail)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(activity.getResources().getColor(R.color.dialog_bg))
                    .gravity(Gravity.CENTER)
                    .contentAnim(new LayerManager.IAnim() {
                        @Override
                        public Animator inAnim(View view) {
                            return AnimHelper.createAlphaInAnim(view);
                        }

                        @Override
                        public Animator outAnim(View view) {
                            return AnimHelper.createAlphaOutAnim(view);
                        }
                    })
                    .onClick(R.id.btn_ok, (layer, view) -> {
                        // Any activity other than MattingActivity must be a BaseActivity, since it
                        // is cast to post event 14; a MattingActivity just closes the dialog.
                        if (!(activity instanceof MattingActivity)) {
                            ((BaseActivity) activity).postEventBus(14);
                        }
                        layer.dismiss();
                    })
                    .bindData(layer -> {
                        TextView tvTitle = layer.getView(R.id.tv_title);
                        ImageView imageView = layer.getView(R.id.iv_dialog_data);
                        Button buttonOK = layer.getView(R.id.btn_ok);
                        // The shared dialog_cut_fail layout is filled in here with the limit
                        // image, the title string and the button text.
                        imageView.setImageResource(R.mipmap.icon_cut_fail3);
                        tvTitle.setText(activity.getResources().getString(R.string.times_over));
                        buttonOK.setText("好的");
                    })
                    .onClickToDismiss(R.id.iv_data_error_close)
                    .show();
        } else {
            callback.onRewardSuccessShow();
        }
    }

    /**
     * 观看视频dialog
     */
    public static void showWatchAdDialog(Activity activity, RewardCallback listener) {
        int id = PreferenceUtil.getInt("ai_face_times", 0);
        // Uses the same limit rule as showCutFailOrReward: over the limit, the plain used-up
        // notice replaces the ad offer and the listener is never called.
        if (id >= 3  && !VipChecker.isVip()) {
            showTimesUsedUpDialog(activity);
        } else {
            AnyLayer.with(activity)
                    .contentView(R.layout.dialog_cut_fail3)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(activity.getResources().getColor(R.color.black_cc))
                    .gravity(Gravity.CENTER)
                    .contentAnim(new LayerManager.IAnim() {
                        @Override
                        public Animator inAnim(View view) {
                            return AnimHelper.createBottomInAnim(view);
                        }
                        @Override
                        public Animator outAnim(View view) {
                            return AnimHelper.createBottomOutAnim(view);
                        }
                    })
                    .bindData(layer -> {
                        TextView tvKnow = layer.getView(R.id.tv_know);
                        TextView textViewTips1 = layer.getView(R.id.tv_tips_1);
                        ImageView imageViewClose = layer.getView(R.id.iv_close);
                        // VIP users see the plain label with the tips and the close icon hidden,
                        // and that label text makes the click below only dismiss.
                        if (VipChecker.isVip()) {
                            tvKnow.setText("我知道了");
                            textViewTips1.setVisibility(View.INVISIBLE);
                            imageViewClose.setVisibility(View.INVISIBLE);
                        }
                        tvKnow.setOnClickListener(v -> {
                            if (BaseActivity.isFastClick()) {
                                return;
                            }
                            // The label text picks the branch. The plain text dismisses; any other
                            // text, such as the layout's own, starts a rewarded video.
                            if (tvKnow.getText().toString().equals("我知道了")) {
                                layer.dismiss();
                            } else {
                                // Ad settings come from the config value adJson, with an empty
                                // string passed when it is absent.
                                AdUtil.showRewardVideo(activity, BFYConfig.getOtherParamsForKey("adJson", ""), true, new AdRewardListener() {
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onReward(boolean adResult) {
                                        // The listener runs before dismissal and only for a
                                        // completed view. An incomplete view leaves the dialog
                                        // open with a toast, so the user can tap again.
                                        if (adResult) {
                                            listener.onRewardSuccessShow();
                                            layer.dismiss();
                                        } else {
                                            ToastUtils.showShort("未看完，不能获取奖励！");
                                        }
                                    }
                                });
                            }
                        });
                    })
                    .onClickToDismiss(R.id.iv_close, (layer, view) -> {
                        // Closing the ad offer also finishes AllPhotoActivity and CameraActivity;
                        // other host activities stay open.
                        if (activity instanceof AllPhotoActivity || activity instanceof CameraActivity) {
                            activity.finish();
                        }

                    })
                    .show();
        }
    }

    public static void dismissCurrentLayer() {
        try {
            // Only the layer from showIdProductionDialog is tracked. Any exception during
            // dismissal is printed and swallowed, so this call never throws.
            if (null != currentLayer && currentLayer.isShow()) {
                currentLayer.dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout as showCutFailOrReward but shows the daily-limit text. Pressing OK
     * casts the activity to BaseActivity unconditionally, so callers must pass one.
     */
    public static void showTimesUsedUpDialog(Activity activity) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_cut_fail)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .onClick(R.id.btn_ok, (layer, view) -> {
                    ((BaseActivity) activity).postEventBus(14);
                    layer.dismiss();
                })
                .bindData(layer -> {
                    TextView tvTips = (TextView) layer.getView(R.id.tv_tips);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText("今日体验次数已用完，明天再来吧~");
                    ((Button) layer.getView(R.id.btn_ok)).setText("好的");
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }


    /**
     * Pass an empty string to keep the layout's default text for either field; a null throws on
     * the equals check. OK and close both only dismiss.
     */
    public static void showTipsDialog(Context context, String tips, String btnContent) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_cut_fail)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .onClick(R.id.btn_ok, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .bindData(layer -> {
                    if (!btnContent.equals("")) {
                        TextView buttonOK = (TextView) layer.getView(R.id.btn_ok);
                        buttonOK.setText(btnContent);
                    }

                    if (!tips.equals("")){
                        TextView textView = (TextView) layer.getView(R.id.tv_tips);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(tips);
                    }
                })
                .show();
    }

//去水印弹窗
    public static void showWatermarkRemovalDialog (BaseActivity activity, String source, RewardCallback callback) {
        // Closing or declining dismisses without the callback; only the see action can lead to it.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_watermark_removal)
                .cancelableOnClickKeyBack(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createAlphaInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createAlphaOutAnim(view);
                    }
                })
                .onClick(R.id.tv_to_see, (layer, view) -> {
                    if (BaseActivity.isFastClick())
                        return;
                    // The event is logged on every tap that passes the fast-click guard, before
                    // VipChecker runs.
                    AdIdProvider.logEvent(activity, "035_1.3.0_function33");
                    // The lambda tolerates a null callback and dismisses only if the layer is
                    // still showing.
                    VipChecker.check(activity, source, true, () -> {
                        if (callback != null) {
                            callback.onRewardSuccessShow();
                        }
                        if (layer != null && layer.isShow()) {
                            layer.dismiss();
                        }
                    }, 0);
                })
                .onClickToDismiss(R.id.iv_close, R.id.tv_not_see)
                .show();
    }

    //免费使用弹窗
    public static void showFreeUseDialog (BaseActivity activity, String source, RewardCallback callback,int useType) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_free_use)
                .cancelableOnClickKeyBack(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createAlphaInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createAlphaOutAnim(view);
                    }
                })
                .onClick(R.id.tv_to_see, (layer, view) -> {
                    if (BaseActivity.isFastClick())
                        return;
                    // useType only picks the analytics event. Values 2 and 88 each log one event,
                    // any other value logs nothing, and the flow that follows is identical.
                    if (useType == 2) {
                        AdIdProvider.logEvent(activity, "005_1.0.0_function3");
                    }
                    if (useType == 88) {
                        AdIdProvider.logEvent(activity, "029_1.3.0_function27");
                    }
                    VipChecker.check(activity, source, true, () -> {
                        if (callback != null) {
                            callback.onRewardSuccessShow();
                        }
                        if (layer != null && layer.isShow()) {
                            layer.dismiss();
                        }
                    }, 0);
                })
                .onClickToDismiss(R.id.iv_close, R.id.tv_not_see)
                .show();
    }

    /**
     * currentLayer is assigned before the layer is configured and shown. With no click handlers
     * and no outside or back cancel, dismissCurrentLayer is how this dialog closes.
     */
    public static void showIdProductionDialog(Context context, String string) {
        (currentLayer = AnyLayer.with(context))
                .contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .bindData(layer -> {
                    TextView textView = (TextView)layer.getView(R.id.tv_id_content);
                    textView.setText(string);
                    LinearLayout linearLayout = layer.getView(R.id.ll_dialog_production);
                    // The rotate animation gets a linear interpolator, so the layout turns at a
                    // constant speed.
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    animation.setInterpolator(interpolator);
                    linearLayout.startAnimation(animation);
                })
                .show();
    }
}
