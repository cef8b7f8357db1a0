/*
 * POST request to /api/openapi/getUserDetail that looks up one user by dingtalkAccountId; replies
 * map to AkagiUserDetailResponse.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;

public class AkagiUserDetailRequest extends AkagiRequest<AkagiUserDetailResponse>{

    private String dingtalkAccountId;

    public AkagiUserDetailRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/getUserDetail");
    }

    public String getDingtalkAccountId() {
        return dingtalkAccountId;
    }

    public void setDingtalkAccountId(String dingtalkAccountId) {
        this.dingtalkAccountId = dingtalkAccountId;
        // Stored even when null, since there is no empty check here, unlike the other setters.
        putParam("dingtalkAccountId",dingtalkAccountId);
    }

    @Override
    public Class<AkagiUserDetailResponse> getResponeClass() {
        return AkagiUserDetailResponse.class;
    }
}
