/*
 * One page of departments from the directory queries: the list here plus the nextCursor inherited
 * from AkagiResponse, with each AkagiDeptInfo giving an id, a name and a parent id.
 */
package com.alibaba.akan.model.akagi;

import java.util.List;

/**
 * 一页部门信息
 */
public class AkagiDeptResponse extends AkagiResponse<AkagiDeptResponse> {
    /**
     * Items keep the server's order; the tests compare names in exactly this order.
     */
    private List<AkagiDeptInfo> deptInfoList;

    public List<AkagiDeptInfo> getDeptInfoList() {
        return deptInfoList;
    }

    public void setDeptInfoList(List<AkagiDeptInfo> deptInfoList) {
        this.deptInfoList = deptInfoList;
    }

    /**
     * 部门信息
     */
    public static class AkagiDeptInfo {
        /**
         * The id that child departments carry as parentId and that by-parent queries take as
         * deptId.
         */
        private Long deptId;
        //部门名称
        private String deptName;
        //上级部门id
        private Long parentId;

        public Long getDeptId() {
            return deptId;
        }

        public void setDeptId(Long deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public Long getParentId() {
            return parentId;
        }

        public void setParentId(Long parentId) {
            this.parentId = parentId;
        }
    }
}
