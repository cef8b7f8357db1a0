/*
 * Reply to a user sync that carries, on top of the AbGdResponse fields, the unifyId the sync
 * returned.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.model.AbGdResponse;

public class AkagiUserSyncResponse extends AbGdResponse<AkagiUserSyncResponse>{

    /**
     * 同步完成返回的unifyId
     */
    private String unifyId;

    public String getUnifyId() {
        return unifyId;
    }

    public void setUnifyId(String unifyId) {
        this.unifyId = unifyId;
    }
}
