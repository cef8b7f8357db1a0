/*
 * Paged POST query to /api/openapi/queryOrgByParentId, starting at cursor 0 with length 100;
 * replies map to AkagiOrgResponse.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;

public class AkagiOrgByParentRequest extends AkagiQueryRequest<AkagiOrgResponse> {

    public AkagiOrgByParentRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/queryOrgByParentId");
        setNextCursor(0);
        setLength(100);
    }

    @Override
    public Class<AkagiOrgResponse> getResponeClass() {
        return AkagiOrgResponse.class;
    }
}
