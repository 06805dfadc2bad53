// Stand-in for the maker's library com.bafenyi.zh.bafenyilib (not served): the calls the app makes,
// answered offline. No review state, no ads, no update, no tense city; URLs open in a browser.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {
    public interface UpdateCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    public static String getRelyVersion(String version) {
        return version;
    }

    public static void getTenseCity(String appId, String secret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        callback.onShowResult(true, BFYConfig.getTenseCity(), "", "");
    }

    /** Compares the remote update version (BFYConfig) with the app's version code. */
    public static void getUpdateType(boolean isDialog, boolean isManual, UpdateCallback callback) {
        boolean newer = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        callback.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeForceUpdate : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return false;
    }

    /** Opens the page of the given kind; its address comes from the local config ("url_" + type). */
    public static void openUrl(BFYBaseActivity activity, Enum.UrlType type) {
        String url = BFYConfig.getOtherParamsForKey("url_" + type.name(), "");
        if (!url.isEmpty()) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void report(Activity activity, String s) {
    }

    public static void setPhoneState(boolean state) {
    }

    /** Opens the app's store page. */
    public static void updateApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
