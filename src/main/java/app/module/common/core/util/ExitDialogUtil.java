package app.module.common.core.util;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;

import app.feature.core.data.play.support.PlayData;
import app.module.common.core.feature.play.OnExitListener;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The play page's exit dialog: try the play type now (confirm) or leave (cancel).
 */
public class ExitDialogUtil {
    public static void showExitDialog(Activity activity, int playType, OnExitListener listener) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_exit)
                .cancelableOnTouchOutside(false)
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
                .bindData(layer -> ((TextView) layer.getView(R.id.tv_title)).setText(PlayData.titles[playType]))
                .onClickToDismiss(R.id.tv_to_see, (layer, view) -> listener.onConfirm())
                .onClickToDismiss(R.id.tv_not_see, (layer, view) -> listener.onCancel())
                .show();
    }
}
