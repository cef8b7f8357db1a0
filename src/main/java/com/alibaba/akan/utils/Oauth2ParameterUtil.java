/*
 * Reads OAuth2 request values out of a string map by fixed parameter names. Each public getter
 * passes one literal key to the shared private lookup, so all of them behave alike: an absent key
 * gives null, and a null map throws NullPointerException.
 */
package com.alibaba.akan.utils;

import java.util.Map;

public class Oauth2ParameterUtil {

    /**
     * 获取签名
     */
    public static String getSignature(Map<String, String> param) {
        // Only fetches the signature string; nothing here checks it against the other parameters.
        return getValue(param, "signature");
    }

    /**
     * 获取授权类型
     */
    public static String getGrantType(Map<String, String> param) {
        return getValue(param, "grant_type");

    }

    /**
     * 获取clientId
     */
    public static String getClientId(Map<String, String> param) {
        return getValue(param, "client_id");
    }

    /**
     * 获取code
     */
    public static String getCode(Map<String, String> param) {
        return getValue(param, "code");
    }

    /**
     * 获取state
     */
    public static String getState(Map<String, String> param) {
        return getValue(param, "state");
    }

    /**
     * 获取回调地址
     */
    public static String getRedirectUri(Map<String, String> param) {
        return getValue(param, "redirect_uri");
    }

    /**
     * 获取返回类型
     */
    public static String getResponseType(Map<String, String> param) {
        return getValue(param, "response_type");
    }

    /**
     * 获取accessToken
     */
    public static String getAccessToken(Map<String, String> param) {
        return getValue(param, "access_token");
    }

    /**
     * 获取时间戳
     */
    public static String getTimestamp(Map<String, String> param) {
        // The timestamp comes back as raw text; callers must parse it and handle bad formats.
        return getValue(param, "timestamp");
    }

    /**
     * 获取值
     */
    private static String getValue(Map<String, String> param, String key) {
        // A key stored with a null value and a missing key both return null, so callers cannot
        // tell them apart.
        return param.get(key);
    }
}
