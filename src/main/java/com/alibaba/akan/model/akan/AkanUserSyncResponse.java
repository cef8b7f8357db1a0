/*
 * Reply to the single-user sync request, carrying only the unified user id on top of what
 * AbGdResponse provides.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.model.AbGdResponse;

public class AkanUserSyncResponse extends AbGdResponse<AkanUserResponse> {

    /**
     * 用户统一id
     */
    private String unifyId;


    public String getUnifyId() {
        return unifyId;
    }

    public void setUnifyId(String unifyId) {
        this.unifyId = unifyId;
    }
}
