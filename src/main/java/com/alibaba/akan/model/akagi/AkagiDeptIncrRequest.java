/*
 * Paged POST query to /api/openapi/incrQueryDept with no filter of its own, starting at cursor 0
 * with length 100; replies map to AkagiDeptResponse.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;

public class AkagiDeptIncrRequest extends AkagiQueryRequest<AkagiDeptResponse>{

    public AkagiDeptIncrRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/incrQueryDept");
        setNextCursor(0);
        setLength(100);
    }

    @Override
    public Class<AkagiDeptResponse> getResponeClass() {
        return AkagiDeptResponse.class;
    }
}
