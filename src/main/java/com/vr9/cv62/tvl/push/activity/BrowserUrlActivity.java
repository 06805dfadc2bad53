/*
 * Receives a notification launch, takes a target URL and an open mode from the launching intent's
 * extras or from values saved in preferences, and hands the URL to another app before closing
 * itself. onCreate chooses the route. openInBrowser and openAlipay either start an outside
 * activity and set launched, or call finish; openWeChat only logs and finishes. onResume closes
 * the activity once it resumes after a launch, so it does not stay behind the opened app.
 */
package com.vr9.cv62.tvl.push.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

/**
 * Func : 浏览器打开url并查询用户安装应用
 */

public class BrowserUrlActivity extends AppCompatActivity {
    /**
     * Both branches of onCreate overwrite url and openMode, so these starting values never reach
     * the mode checks.
     */
    public String url="https://m.tb.cn/h.fYINtHT";
    public String openMode="systemBrowser";
    /**
     * Set just before startActivity so that onResume knows a handoff has happened and finishes.
     */
    public boolean launched=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_url);



        // A non-null "url" extra marks the local-notification path; otherwise the URL and mode
        // come from the notifyUrl and notifyGo preferences, and banService is set.
        if (getIntent()!=null&&getIntent().getStringExtra("url")!=null){
            Log.e("hhc","本地推送进入");
            String title=getIntent().getStringExtra("title");
            // Titles of five or more characters keep their first five, so "abcdefg" is stored as
            // "abcde"; shorter or null titles are stored unchanged.
            if (title!=null&&title.length()>4){
                title=title.substring(0,5);
            }
            PreferenceUtil.put("notifyTitle",title);
            url=getIntent().getStringExtra("url");
            openMode=getIntent().getStringExtra("go");
            // A missing "go" extra becomes empty, so the equals checks below cannot throw and the
            // final else branch handles it.
            openMode=openMode==null?"":openMode;
        }else{
            Log.e("hhc","极光推送进入");
            PreferenceUtil.put("banService",true);
            url=PreferenceUtil.getString("notifyUrl","");
            openMode=PreferenceUtil.getString("notifyGo","");
        }
        if (openMode.equals("systemBrowser")){//纯浏览器形式打开
            openInBrowser(url);
        }else if (openMode.equals("alipay")){//打开支付宝
            openAlipay(url);
        }else if (openMode.equals("weChat")){//打开微信
            openWeChat(url);
        }else{
            if (url.equals("")){
                finish();
            }else{
                openInBrowser(url);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (launched){
            finish();
        }
    }

    public final void openWeChat(String url){
        Log.e("hhc","安装微信"+isWeChatInstalled(BrowserUrlActivity.this));
        finish();
    }
    public final void openInBrowser(String url){
        // Only the text after the first "&url=" is kept, e.g. "x?k=1&url=p%3Fq" becomes "p%3Fq",
        // which the decode below turns into "p?q".
        if (url.contains("&url=")){
            String[] urls=url.split("&url=");
            url=urls[1];
        }
        try{
            url = URLDecoder.decode(url,"utf-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        Intent intent=new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // With no activity that can view the URI, startActivity would throw, so the activity
        // closes instead.
        if (intent.resolveActivity(getPackageManager()) != null){
            launched=true;
            startActivity(intent);
        }else{
            finish();
        }

    }
    public final void openAlipay(String url){
        if (isAlipayInstalled(BrowserUrlActivity.this)){
            Intent intent=null;
            try{
                intent=Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector means the intent parsed from the URI cannot name
                // a specific activity and is routed only by its action, data and package.
                intent.setComponent(null);
                intent.setSelector(null);
                if (url.contains("alipay")&&url.contains("scheme")){
                    intent.setPackage("com.eg.android.AlipayGphone");
                }
            }catch (URISyntaxException e){
                e.printStackTrace();
                finish();
                return;
            }
            launched=true;
            startActivity(intent);
        }else{
            // Without the app, the part after "&url=" is opened in the browser; a URL without it
            // just closes the activity.
            if (url.contains("&url=")){
                String[] urls=url.split("&url=");
                openInBrowser(urls[1]);
            }else{
                finish();
            }
        }
    }

    /**
     * True when any installed activity handles a VIEW of that scheme, not only one in a particular
     * package.
     */
    public boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public final boolean isWeChatInstalled(Context context) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is absent; the catch leaves packageInfo null,
            // so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
