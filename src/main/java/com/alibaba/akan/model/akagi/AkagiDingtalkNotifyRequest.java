/*
 * POST request to /api/openapi/dingtalkNotify whose payload is a single data parameter.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;

/**
 * 钉钉消息提醒
 */
public class AkagiDingtalkNotifyRequest extends AkagiRequest<AkagiDingtalkNotifyResponse>{
    public AkagiDingtalkNotifyRequest() {
        super();
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/dingtalkNotify");
    }

    @Override
    public Class<AkagiDingtalkNotifyResponse> getResponeClass() {
        return AkagiDingtalkNotifyResponse.class;
    }

    /**
     * 发送数据
     */
    public void setData(String data){
        // Sent as plain text, unlike the encrypted data of the sync requests; a null value is
        // stored as well.
        putParam("data",data);
    }
}
