// Stand-in for the maker's request helper (not served): signs a parameter map as the MD5 of its
// sorted key=value pairs.
package com.bafenyi.zh.bafenyilib.request;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.Map;
import java.util.TreeMap;

public class BFYRequest {
    public static String getSign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return EncryptUtils.encryptMD5ToString(sb.toString());
    }
}
