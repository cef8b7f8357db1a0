/*
 * Shared signing for the Akagi requests. signRequest adds timestamp, nonce, sdkVersion and appId
 * headers and an appId parameter. It then HMACs a sorted key-value string of all of them with
 * appKey and stores the result as the signature header.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.model.AbGdRequest;
import com.alibaba.akan.model.AbGdResponse;
import com.alibaba.akan.utils.HmacUtil;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public abstract class AkagiRequest<T extends AbGdResponse> extends AbGdRequest<T> {
    private Long orgId;

    @Override
    public void signRequest(String appId,String appKey) {

            //头
            this.addHead("timestamp", String.valueOf(System.currentTimeMillis()));
            this.addHead("nonce", UUID.randomUUID().toString());
            this.addHead("sdkVersion", "1.0.0");
            this.addHead(getClientName(), appId);
            this.putParam(getClientName(),appId);

            // Headers override parameters that share a key, and the TreeMap sorts keys by
            // character code. For example, params {appId:A, orgId:5}, headers {appId:A, nonce:n,
            // sdkVersion:1.0.0, timestamp:t} and uri /x give
            // appIdAnoncenorgId5sdkVersion1.0.0timestampturi/x.
            TreeMap<String, String> paramsTreeMap = new TreeMap<>(this.getQueryParameters());
            paramsTreeMap.putAll(this.getHead());
            paramsTreeMap.put("uri",this.getUriPattern());
            //去掉签名
            paramsTreeMap.remove("signature");
            StringBuilder origin = new StringBuilder(1024);
            for (Map.Entry<String, String> entry : paramsTreeMap.entrySet()) {
                origin.append(entry.getKey()).append(entry.getValue());
            }
            String signature = HmacUtil.sha256HMAC(origin.toString(), appKey);
            this.addHead("signature", signature);

    }
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
        // A null orgId throws NullPointerException here.
        this.putParam("orgId",orgId.toString());
    }
}
