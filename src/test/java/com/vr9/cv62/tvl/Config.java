package com.vr9.cv62.tvl;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

/** Fills the local store that stands for the remote configuration. */
public class Config {
    public static void put(String key, String value) {
        BFYConfig.store().edit().putString(key, value).commit();
    }
}
