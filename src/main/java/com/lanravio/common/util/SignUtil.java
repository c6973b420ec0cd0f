package com.lanravio.common.util;

import com.lanravio.common.utils.Md5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures. newSign = MD5 hex of the parameters sorted by key and joined as
 * k1=v1&k2=v2..., followed by the secret when one is given.
 */
public class SignUtil {

    public static String sign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        if (secret != null) {
            sb.append(secret);
        }
        return Md5Utils.c(sb.toString());
    }

    public static String sign(String text) {
        return Md5Utils.c(text);
    }

    public static String checksum(String text) {
        return Md5Utils.c(text);
    }
}
