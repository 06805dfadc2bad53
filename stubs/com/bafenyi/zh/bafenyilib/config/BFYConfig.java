// Stand-in for the maker's remote configuration (not served): values come from a local store, the
// app's SharedPreferences file "bfy_config", which a run can fill; otherwise the given default.
package com.bafenyi.zh.bafenyilib.config;

import android.content.SharedPreferences;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {
    public static SharedPreferences store() {
        return PreferenceUtil.context.getSharedPreferences("bfy_config", 0);
    }

    public static String getOtherParamsForKey(String key, String def) {
        return store().getString(key, def);
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    public static boolean getTenseCity() {
        return getOtherParamsForKey("tenseCity", "false").equals("true");
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", "0");
    }

    public static String getAppVersionCode() {
        return getOtherParamsForKey("appVersionCode", "1");
    }
}
