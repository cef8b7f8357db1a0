package com.alibaba.akan.model.akagi;

import com.alibaba.akan.model.AbGdResponse;

/**
 * deptId stays null when success is false, because the client then builds an empty instance.
 */
public class AkagiDeptSyncResponse extends AbGdResponse<AkagiDeptSyncResponse> {

    /**
     * 同步完成返回的部门id
     */
    private Long deptId;

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }
}
