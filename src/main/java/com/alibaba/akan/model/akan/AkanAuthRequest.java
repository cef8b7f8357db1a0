/*
 * Deprecated signed POST to /oauth/queryUserInfo that sends the caller's token as access_token and
 * maps the reply onto AkanUserResponse.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.http.MethodType;

@Deprecated
public class AkanAuthRequest extends AbAuthTokenRequest<AkanUserResponse> {

    public AkanAuthRequest(String token) {
        setUriPattern("/oauth/queryUserInfo");
        setMethod(MethodType.POST);
        putParam("access_token", token);
    }

    @Override
    public Class<AkanUserResponse> getResponeClass() {
        return AkanUserResponse.class;
    }
}
