package com.vr9.cv62.tvl.dialog.callback;

/** Marker passed with VipChecker.checkVip; no member is called. */
public interface AdCallback {
}
