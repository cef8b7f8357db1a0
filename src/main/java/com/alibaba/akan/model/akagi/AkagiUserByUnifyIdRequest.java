/*
 * POST query to /api/openapi/queryUserInfoByUnifyId for one user's details. No cursor or length is
 * set here, only the unifyId parameter.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.utils.StringUtils;

public class AkagiUserByUnifyIdRequest extends AkagiQueryRequest<AkagiUserDetailResponse>{

    private String unifyId;

    public AkagiUserByUnifyIdRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/queryUserInfoByUnifyId");
    }

    public String getUnifyId() {
        return unifyId;
    }

    public void setUnifyId(String unifyId) {
        this.unifyId = unifyId;
        // Null or empty ids are not sent, but an id set earlier stays in the parameters.
        if(!StringUtils.isEmpty(unifyId)){
            putParam("unifyId",unifyId);
        }
    }

    @Override
    public Class<AkagiUserDetailResponse> getResponeClass() {
        return AkagiUserDetailResponse.class;
    }
}
