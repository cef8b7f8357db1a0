/*
 * POST query to /api/openapi/queryUserInfoByMobile for one user's details. No cursor or length is
 * set here, only the mobile parameter.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.utils.StringUtils;

public class AkagiUserByMobileRequest extends AkagiQueryRequest<AkagiUserDetailResponse>{

    private String mobile;

    public AkagiUserByMobileRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/queryUserInfoByMobile");
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // Null or empty mobiles are not sent, but a mobile set earlier stays in the parameters.
        if(!StringUtils.isEmpty(mobile)){
            putParam("mobile",mobile);
        }
    }

    @Override
    public Class<AkagiUserDetailResponse> getResponeClass() {
        return AkagiUserDetailResponse.class;
    }
}
