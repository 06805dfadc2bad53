// Stand-in for the JPush SDK (a push service: not rebuilt). Reporting an opened notification is
// recorded only in the log.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
        Log.i("JPushInterface", "notification opened: " + msgId + " platform " + platform);
    }
}
