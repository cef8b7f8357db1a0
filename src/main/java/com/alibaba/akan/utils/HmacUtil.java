/*
 * Signs text with HmacSHA256 keyed by the UTF-8 bytes of key and returns 64 lowercase hex
 * characters; any failure becomes an unchecked IllegalStateException.
 */
package com.alibaba.akan.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC签名工具
 */
public class HmacUtil {

    /**
     * HmacSHA256 签名，返回小写十六进制
     */
    public static String sha256HMAC(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                // Masking with 0xff stops sign extension, so byte -1 prints as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("签名失败", e);
        }
    }
}
