/*
 * Paged POST query to /api/openapi/queryDeptByParentId that returns AkagiDeptResponse, starting at
 * cursor 0 with length 100.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;

public class AkagiDeptByParentRequest extends AkagiQueryRequest<AkagiDeptResponse>{
    private Long deptId;

    public AkagiDeptByParentRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/queryDeptByParentId");
        setNextCursor(0);
        setLength(100);
    }

    @Override
    public Class<AkagiDeptResponse> getResponeClass() {
        return AkagiDeptResponse.class;
    }


    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
        // A null deptId is not sent, but a deptId set earlier stays in the parameters because
        // nothing is removed.
        if(deptId!=null){
            putParam("deptId",deptId.toString());
        }
    }
}
