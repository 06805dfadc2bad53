package app.album.data;

import android.app.Activity;

import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.bean.TemplateData;
import com.vr9.cv62.tvl.dialog.callback.AdCallback;
import com.vr9.cv62.tvl.utils.AdUtil;

import app.dialog.AdRewardListener;

/**
 * VIP and unlock checks. The app has no purchase: VIP is never granted here.
 */
public class VipChecker {
    static boolean vip;

    public static boolean isVip() {
        return vip;
    }

    /** An item is usable when the user is VIP or it was unlocked by a reward (time > 0). */
    public static boolean isUnlocked(MbData data) {
        return isVip() || data.getTime() > 0;
    }

    public static boolean isUnlocked(TemplateData data) {
        return isVip() || data.getTime() > 0;
    }

    /** Shows the reward video of adId; the callback runs when the reward is granted. */
    public static void check(Activity activity, String adId, boolean video, RewardCallback cb, int type) {
        AdUtil.showRewardVideo(activity, adId, video, new AdRewardListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onReward(boolean success) {
                if (success) cb.onRewardSuccessShow();
            }
        });
    }

    /** VIP goes on at once; otherwise an ad is shown first and the callback runs whatever its outcome. */
    public static void checkVip(Activity activity, RewardCallback cb, AdCallback adCallback) {
        if (isVip()) {
            cb.onRewardSuccessShow();
            return;
        }
        AdUtil.showRewardVideo(activity, "", false, new AdRewardListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onReward(boolean success) {
                cb.onRewardSuccessShow();
            }
        });
    }
}
