package app.dialog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local notification of the remote "notifyLocalJson": {"title": …, "content": …, "url": …, "go": …}.
 */
public class NotifyUtil {
    public static final String CHANNEL = "local_notify";

    public static void saveNotifyJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            NotifyContentDataBean bean = new NotifyContentDataBean();
            bean.setTitle(obj.optString("title"));
            bean.setContent(obj.optString("content"));
            bean.setUrl(obj.optString("url"));
            bean.setGo(obj.optString("go"));
            NotifyContentDataBean.instance = bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the notification; a tap opens its url and title in the splash, or in BrowserUrlActivity
     * when go names an outside app (systemBrowser, alipay, weChat).
     */
    public static void sendNotification(Context context) {
        NotifyContentDataBean bean = NotifyContentDataBean.getInstance();
        if (bean == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        String go = bean.getGo();
        boolean outside = go.equals("systemBrowser") || go.equals("alipay") || go.equals("weChat");
        Intent intent = new Intent(context, outside ? BrowserUrlActivity.class : SplashActivity.class)
                .putExtra("url", bean.getUrl())
                .putExtra("title", bean.getTitle())
                .putExtra("go", go)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(1, builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(bean.getTitle())
                .setContentText(bean.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
