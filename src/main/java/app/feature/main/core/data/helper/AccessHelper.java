package app.feature.main.core.data.helper;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import app.album.data.VipChecker;

/**
 * Access to the play types: VIP skips their ad page, and a type whose ad was watched is open.
 */
public class AccessHelper {
    public static boolean isRestricted() {
        return VipChecker.isVip();
    }

    /** True once the play type was unlocked by its ad (recordPlayTime). */
    public static boolean isItemRestricted(int playType) {
        return PreferenceUtil.getString("play_time_" + playType, "").length() > 0;
    }

    public static void recordPlayTime(int playType, long time) {
        PreferenceUtil.put("play_time_" + playType, String.valueOf(time));
    }
}
