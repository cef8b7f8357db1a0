/*
 * Builds the signed GET to /oauth/changeUserName for the change-bound-mobile address; it carries
 * redirect URI, state and scope userinfo but, unlike the authorize request, no response_type.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.http.MethodType;

/**
 * 获取修改绑定手机地址
 */
public class AkanChangeMobileUrlRequest extends AbAuthTokenRequest<AkanTokenResponse> {

    public AkanChangeMobileUrlRequest(String redirectUri, String state) {
        setUriPattern("/oauth/changeUserName");
        setMethod(MethodType.GET);
        putParam("redirect_uri", redirectUri);
        putParam("state", state);
        putParam("scope", "userinfo");
    }

    @Override
    public Class<AkanTokenResponse> getResponeClass() {
        return AkanTokenResponse.class;
    }
}
