/*
 * Asks a remote checkCity endpoint whether the device's IP city is flagged and reports the answer
 * through TenseCityCallback as success, isTenseCity, city and error text. The query carries appId,
 * timeStamp and a sign that BFYRequest.getSign computes from appId, appSecret and timeStamp, so
 * appSecret itself never appears in the URL. Network failures and unexpected bodies both report
 * false, true, "" and the error message or raw body.
 */
package com.vr9.cv62.tvl.utils;

import android.util.Log;

import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import app.dialog.AdIdProvider;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class TenseCityCheckTask implements Runnable {

    public final String appId;
    public final String secretKey;
    public final String timeStamp;
    public final AdIdProvider.TenseCityCallback callback;

    public TenseCityCheckTask(String appId, String secretKey, String timeStamp, AdIdProvider.TenseCityCallback callback) {
        this.appId = appId;
        this.secretKey = secretKey;
        this.timeStamp = timeStamp;
        this.callback = callback;
    }

    @Override
    public void run() {

        String url_getSign = "https://api.service.example/rest/comm/v1/checkCity";

        OkHttpClient okHttpClient = new OkHttpClient();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appId", appId);
        paramsMap.put("appSecret", secretKey);
        paramsMap.put("timeStamp", timeStamp);
        String sign = BFYRequest.getSign(paramsMap);
        Request.Builder get = new Request.Builder().url(url_getSign + "?appId=" + appId + "&timeStamp=" + timeStamp + "&sign=" + sign).get();
        // enqueue is asynchronous: run returns at once, and both callbacks run on OkHttp's
        // threads.
        okHttpClient.newCall(get.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("tenseCity", "获取参数错误: " + e.getMessage());
                callback.onShowResult(false,true,"",e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Throws if the response has no body, so neither callback branch runs.
                String body = Objects.requireNonNull(response.body()).string();
                Log.e("tenseCity", "获取参数成功: " + body);
                // A plain substring test comes before parsing; a body lacking any of the three
                // words is passed back whole as the error text.
                if(body.contains("success") && body.contains("isTenseCity") && body.contains("ipCity")){
                    String city = "";
                    boolean isTenseCity = true;
                    // If parsing fails, success is still reported with the defaults city "" and
                    // isTenseCity true.
                    try {
                        String dataGet = new JSONObject(body).getString("data");
                        JSONObject dataJsonGet = new JSONObject(dataGet);
                        city = dataJsonGet.getString("ipCity");
                        isTenseCity = dataJsonGet.getBoolean("isTenseCity");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onShowResult(true,isTenseCity,city,"");
                    // needCityRequest is stored as the string "false" only when the city is not
                    // flagged and the city text lacks the marker phrase; after a parse failure
                    // isTenseCity stays true, so nothing is stored.
                    if(!isTenseCity && !city.contains("非敏感时间段")){
                        PreferenceUtil.put("needCityRequest","false");
                    }
                }else {
                    callback.onShowResult(false,true,"",body);
                }
            }
        });
    }
}
