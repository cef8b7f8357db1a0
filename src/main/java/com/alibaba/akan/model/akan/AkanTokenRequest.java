/*
 * Exchanges an authorization code for a user token: a signed POST to /oauth/token with grant_type
 * authorization_code, scope userinfo, and the caller's code, redirect URI and state, answered as
 * AkanTokenResponse.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.http.MethodType;

/**
 * 读取用户Token Request请求
 */
public class AkanTokenRequest extends AbAuthTokenRequest<AkanTokenResponse> {

    public AkanTokenRequest(String redirectUri, String state, String code) {
        setUriPattern("/oauth/token");
        setMethod(MethodType.POST);
        putParam("redirect_uri", redirectUri);
        putParam("state", state);
        putParam("scope", "userinfo");
        putParam("code", code);
        putParam("grant_type", "authorization_code");
    }

    @Override
    public Class<AkanTokenResponse> getResponeClass() {
        return AkanTokenResponse.class;
    }
}
