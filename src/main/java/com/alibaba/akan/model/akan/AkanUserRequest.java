/*
 * Signed POST to /oauth/getUserInfo that sends the caller's token as access_token and maps the
 * reply onto AkanUserResponse, the same shape as the deprecated AkanAuthRequest but a different
 * endpoint.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.http.MethodType;

/**
 * 读取用户信息Request请求
 */
public class AkanUserRequest extends AbAuthTokenRequest<AkanUserResponse> {

    public AkanUserRequest(String token) {
        setUriPattern("/oauth/getUserInfo");
        setMethod(MethodType.POST);
        putParam("access_token", token);
    }

    @Override
    public Class<AkanUserResponse> getResponeClass() {
        return AkanUserResponse.class;
    }
}
