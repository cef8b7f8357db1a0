/*
 * POST request to /api/openapi/syncDept for a single department name; replies map to
 * AkagiDeptSyncResponse.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.utils.StringUtils;

public class AkagiDeptSyncRequest extends AkagiRequest<AkagiDeptSyncResponse> {
    String deptName;

    public AkagiDeptSyncRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/syncDept");
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
        // Null or empty names are not sent, but a name set earlier stays in the parameters.
        if(!StringUtils.isEmpty(deptName)){
            putParam("deptName",deptName);
        }
    }

    @Override
    public Class<AkagiDeptSyncResponse> getResponeClass() {
        return AkagiDeptSyncResponse.class;
    }
}
