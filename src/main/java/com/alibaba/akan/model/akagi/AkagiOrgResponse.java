/*
 * One page of organisations from the directory queries: the list here plus the inherited
 * nextCursor, each AkagiOrgInfo giving an id, a name and a parent id.
 */
package com.alibaba.akan.model.akagi;

import java.util.List;

/**
 * 一页组织信息
 */
public class AkagiOrgResponse extends AkagiResponse<AkagiOrgResponse> {
    /**
     * Items keep the server's order; the tests compare names in exactly this order.
     */
    private List<AkagiOrgInfo> orgInfoList;

    public List<AkagiOrgInfo> getOrgInfoList() {
        return orgInfoList;
    }

    public void setOrgInfoList(List<AkagiOrgInfo> orgInfoList) {
        this.orgInfoList = orgInfoList;
    }

    /**
     * 组织信息
     */
    public static class AkagiOrgInfo {
        /**
         * The id that child organisations carry as parentId and that by-parent queries take as
         * orgId.
         */
        private Long orgId;
        //组织名称
        private String orgName;
        //上级组织id
        private Long parentId;

        public Long getOrgId() {
            return orgId;
        }

        public void setOrgId(Long orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public Long getParentId() {
            return parentId;
        }

        public void setParentId(Long parentId) {
            this.parentId = parentId;
        }
    }
}
