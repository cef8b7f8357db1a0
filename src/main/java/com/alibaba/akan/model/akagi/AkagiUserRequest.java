/*
 * Paged POST query to /api/openapi/incrQueryUserInfoByDept, starting at cursor 0 with length 100;
 * replies map to AkagiUserResponse.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;

public class AkagiUserRequest extends AkagiQueryRequest<AkagiUserResponse>{

    private Long orgId;
    private Long deptId;

    public AkagiUserRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/incrQueryUserInfoByDept");
        setNextCursor(0);
        setLength(100);
    }

    @Override
    public Class<AkagiUserResponse> getResponeClass() {
        return AkagiUserResponse.class;
    }


    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
        // A null deptId is not sent, but a deptId set earlier stays in the parameters.
        if(deptId!=null){
            putParam("deptId",deptId.toString());
        }
    }
}
