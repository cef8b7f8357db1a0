/*
 * Paged POST query to /api/openapi/incrQueryOrg, starting at cursor 0 with length 100; replies map
 * to AkagiOrgResponse.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.http.MethodType;

public class AkagiOrgIncrRequest extends AkagiQueryRequest<AkagiOrgResponse> {
    public AkagiOrgIncrRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/incrQueryOrg");
        setNextCursor(0);
        setLength(100);
    }

    @Override
    public Class<AkagiOrgResponse> getResponeClass() {
        return AkagiOrgResponse.class;
    }
}
