// Stand-in for the Bugly crash-report SDK (a reporting service: not rebuilt). The served SDK
// contacts its server on start, which no run here may do; this one records nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
