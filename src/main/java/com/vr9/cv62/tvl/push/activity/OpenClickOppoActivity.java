/*
 * Acts as a pass-through opened by a notification tap: it shows an empty TextView, clears the
 * saved title and local-notify flag, then reads the push payload. handleNotificationIntent must
 * run before routing because it fills notifyUrl and notifyGo. If a URL is present, "appBrowser"
 * opens SplashActivity with launchType 1 and any other go value opens BrowserUrlActivity with
 * launchType 2; without a URL, SplashActivity opens with launchType 1. The original extras are
 * forwarded and the activity finishes straight away.
 */
package com.vr9.cv62.tvl.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.application.App;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickOppoActivity extends AppCompatActivity {
    public TextView placeholderView;
    public String notifyUrl = "";
    public String notifyGo = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placeholderView = new TextView(this);
        setContentView(placeholderView); // 占位
        PreferenceUtil.put("notifyTitle", "");
        PreferenceUtil.put("isLocalNotify", false);
        handleNotificationIntent();
        Bundle bundle = getIntent().getExtras();
        // Both fields start as "", so a missing payload or a parse failure sends the user to
        // SplashActivity.
        if (!notifyUrl.equals("")){
            Intent intent1;
            // Set to 2 as the default for URL routes; only "appBrowser" overrides it back to 1.
            App.launchType = 2;
            if (notifyGo.equals("appBrowser")){
                App.launchType = 1;
                intent1 = new Intent(this,SplashActivity.class);
            }else if (notifyGo.equals("systemBrowser")){
                intent1 = new Intent(this, BrowserUrlActivity.class);
            }else if (notifyGo.equals("alipay")){
                intent1 = new Intent(this, BrowserUrlActivity.class);

            }else if (notifyGo.equals("weChat")){
                intent1 = new Intent(this, BrowserUrlActivity.class);

            }else{

                intent1 = new Intent(this, BrowserUrlActivity.class);
            }
            if (bundle != null) {
                intent1.putExtras(bundle);
            }
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }else{
            App.launchType = 1;
            Intent intent;
            intent = new Intent(this,SplashActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        finish(); // 关闭
    }

    public final void handleNotificationIntent() {
        Log.d("OpenClickActivity", "用户点击打开了通知");
        String msgContent = null;
        // Reset so a URL or go from an earlier notification doesn't remain if this one has none.
        PreferenceUtil.put("notifyUrl", "");
        PreferenceUtil.put("notifyGo", "");

        // The data URI takes priority; the "JMessageExtra" extra is used only when the URI is
        // absent or empty.
        if (getIntent().getData() != null)
            msgContent = getIntent().getData().toString();

        if (TextUtils.isEmpty(msgContent))
            if (getIntent().getExtras() != null)
                msgContent = getIntent().getExtras().getString("JMessageExtra");

        Log.w("OpenClickActivity", "msg content is " + msgContent);

        if (TextUtils.isEmpty(msgContent))
            return;

        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            String msgId = jsonObject.optString("msg_id");
            // A missing rom_type gives 0 from optInt, which getPlatformName maps to "jpush".
            byte platform = (byte) jsonObject.optInt("rom_type");
            String title = jsonObject.optString("n_title");

            // Titles longer than 4 characters are cut to their first 5. For example, "Summer sale"
            // becomes "Summe", while "Sale" is kept whole.
            if (title != null && title.length() > 4) {
                title = title.substring(0, 5);
            }
            PreferenceUtil.put("notifyTitle", title);

            String content = jsonObject.optString("n_content");
            String extras = jsonObject.optString("n_extras");
            // optString returns "" for a missing key. If n_extras has no "url", getString throws,
            // the catch below skips the report, and notifyUrl stays "".
            if (!extras.equals("")){
                JSONObject urlObject = new JSONObject(extras);
                notifyUrl = urlObject.getString("url");
                PreferenceUtil.put("notifyUrl", notifyUrl);

                // "go" is optional; without it notifyGo stays "" and routing falls to the default
                // BrowserUrlActivity branch.
                if (urlObject.has("go")) {
                    notifyGo = urlObject.getString("go");
                    PreferenceUtil.put("notifyGo", notifyGo);

                }

                Log.e("asf1afs3", notifyUrl + "  w");
            }

            StringBuilder sb = new StringBuilder();
            sb.append("msgId:").append(String.valueOf(msgId)).append("\n");
            sb.append("title:").append(String.valueOf(title)).append("\n");
            sb.append("content:").append(String.valueOf(content)).append("\n");
            sb.append("extras:").append(String.valueOf(extras)).append("\n");
            sb.append("platform:").append(getPlatformName(platform));

            // Reached only after the payload has parsed without error.
            JPushInterface.reportNotificationOpened(this, msgId, platform);
        } catch (JSONException e) {
            Log.w("OpenClickActivity", "parse notification error");
        }
    }

    /**
     * Codes 6, 7 and any value not listed fall back to "jpush", the same as code 0.
     */
    public final String getPlatformName(byte platform) {
        String platformName = "jpush";

        switch (platform) {
            case 0:
                platformName = "jpush";
                break;
            case 1:
                platformName = "xiaomi";
                break;
            case 2:
                platformName = "huawei";
                break;
            case 3:
                platformName = "meizu";
                break;
            case 4:
                platformName = "oppo";
                break;
            case 5:
                platformName = "vivo";
                break;
            case 8:
                platformName = "fcm";
                break;
            default:
                break;
        }
        return platformName;
    }
}
