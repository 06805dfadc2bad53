/*
 * Runnable that captures a manager, url, post body and headers at construction so they can be used
 * later on whatever thread runs it.
 */
package com.megvii.licensemanager.sdk.util;

import f.j.b.a.a.a;
import f.j.b.a.a.b;

import java.util.HashMap;

public class RequestManager$1 implements Runnable {
    public final b this$0;
    public final HashMap val$headers;
    public final byte[] val$postData;
    public final String val$url;

    public RequestManager$1(b manager, String url, byte[] postData, HashMap headers) {
        this.this$0 = manager;
        this.val$url = url;
        this.val$postData = postData;
        this.val$headers = headers;
    }

    @Override
    public void run() {
        // A fresh a is built around the captured manager on each run and receives true plus the
        // url, body and headers.
        new a(this.this$0).a(true, this.val$url, this.val$postData, this.val$headers);
    }
}
