/*
 * Runnable that keeps a manager, base url, parameter map and headers until run, then builds a url
 * from them and hands it to a new a.
 */
package com.megvii.licensemanager.sdk.util;

import f.j.b.a.a.a;
import f.j.b.a.a.b;

import java.util.HashMap;

public class RequestManager$2 implements Runnable {
    public final b this$0;
    public final HashMap val$headers;
    public final HashMap val$map;
    public final String val$urlStr;

    public RequestManager$2(b manager, String urlStr, HashMap map, HashMap headers) {
        this.this$0 = manager;
        this.val$urlStr = urlStr;
        this.val$map = map;
        this.val$headers = headers;
    }

    @Override
    public void run() {
        // Build the GET url from the base url and the query parameters
        String url = b.a(this.this$0, this.val$urlStr, this.val$map);
        // Passing null in the body slot leaves only the built url and the headers to carry data.
        new a(this.this$0).a(true, url, null, this.val$headers);
    }
}
