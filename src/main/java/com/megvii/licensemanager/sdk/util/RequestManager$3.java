/*
 * Runnable that carries a status code, byte payload and headers to whatever b.a returns for the
 * manager, choosing which method to call by the code.
 */
package com.megvii.licensemanager.sdk.util;

import f.j.b.a.a.b;

import java.util.HashMap;

public class RequestManager$3 implements Runnable {
    public final b this$0;
    public final int val$code;
    public final byte[] val$date;
    public final HashMap val$headers;

    public RequestManager$3(b manager, int code, byte[] data, HashMap headers) {
        this.this$0 = manager;
        this.val$code = code;
        this.val$date = data;
        this.val$headers = headers;
    }

    @Override
    public void run() {
        // Only exactly 200 goes to b; any other code, including other 2xx values, goes to a.
        if (this.val$code == 200) {
            b.a(this.this$0).b(this.val$code, this.val$date, this.val$headers);
        } else {
            b.a(this.this$0).a(this.val$code, this.val$date, this.val$headers);
        }
    }
}
