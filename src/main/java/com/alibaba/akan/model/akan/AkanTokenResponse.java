/*
 * Access token from exchanging a sign-in code; the tests find it null when the exchange is
 * refused, such as for a reused code.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.model.AbGdResponse;

/**
 * 授权码换取的访问令牌
 */
public class AkanTokenResponse extends AbGdResponse<AkanTokenResponse> {

    /**
     * 供 AkanUserRequest 使用的 access token
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
