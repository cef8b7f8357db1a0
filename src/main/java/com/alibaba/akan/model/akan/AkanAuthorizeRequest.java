/*
 * Builds the signed GET to /oauth/authorize that yields the authorization address; it sends the
 * caller's redirect URI and state beside a fixed scope userinfo and response_type code.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.http.MethodType;

/**
 * 获取授权地址
 */
public class AkanAuthorizeRequest extends AbAuthTokenRequest<AkanTokenResponse> {

    public AkanAuthorizeRequest(String redirectUri, String state) {
        setUriPattern("/oauth/authorize");
        setMethod(MethodType.GET);
        putParam("redirect_uri", redirectUri);
        putParam("state", state);
        putParam("scope", "userinfo");
        putParam("response_type", "code");
    }

    @Override
    public Class<AkanTokenResponse> getResponeClass() {
        return AkanTokenResponse.class;
    }
}
