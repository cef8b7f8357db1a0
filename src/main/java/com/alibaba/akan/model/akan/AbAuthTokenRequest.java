/*
 * Signs requests with the tenant key. signRequest adds the client id and a millisecond timestamp,
 * sorts every query parameter by key and joins each key and value with no separators. It then
 * stores the HMAC of that text, keyed with appKey, as the signature parameter.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.model.AbGdRequest;
import com.alibaba.akan.model.AbGdResponse;
import com.alibaba.akan.utils.HmacUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 带租户密钥签名Rest请求
 */
public abstract class AbAuthTokenRequest<T extends AbGdResponse> extends AbGdRequest<T> {

    @Override
    public String getClientName() {
        return "client_id";
    }

    @Override
    public boolean isNeedEncrypt() {
        return true;
    }

    @Override
    public void signRequest(String appId, String appKey) throws Exception {
        putParam(getClientName(), appId);
        putParam("timestamp", String.valueOf(System.currentTimeMillis()));
        // The TreeMap sorts by key, so {timestamp=9, client_id=a} joins as "client_ida" then
        // "timestamp9", giving "client_idatimestamp9"; a null value is appended as the text
        // "null".
        TreeMap<String, String> paramsTreeMap = new TreeMap<>(this.getQueryParameters());
        //去掉签名
        paramsTreeMap.remove("signature");
        StringBuilder origin = new StringBuilder(1024);
        for(Map.Entry<String, String> entry : paramsTreeMap.entrySet()) {
            origin.append(entry.getKey()).append(entry.getValue());
        }
        String signature = HmacUtil.sha256HMAC(origin.toString(), appKey);
        // Added only after hashing, and an earlier one is left out above, so the signature never
        // signs itself.
        putParam("signature", signature);
    }

}
