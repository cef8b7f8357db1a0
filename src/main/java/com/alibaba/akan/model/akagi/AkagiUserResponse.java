/*
 * Holds the user list that the client reads from decrypted JSON through the getters and setters.
 * The nested AkagiUserInfo is also the payload that the user sync requests serialize and encrypt,
 * so a property added to it is both read from replies and sent in sync requests. The client's
 * mapper ignores JSON properties with no matching setter.
 */
package com.alibaba.akan.model.akagi;

import java.util.List;

public class AkagiUserResponse extends AkagiResponse<AkagiUserResponse>{
    private List<AkagiUserInfo> userInfoList;

    public List<AkagiUserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<AkagiUserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Static with the default no-argument constructor, so Jackson can create it when reading and
     * write it through its getters. status and updateTime are plain strings and are neither parsed
     * nor checked.
     */
    public static class AkagiUserInfo {
        private String unifyId;
        //用户名
        private String userName;
        //钉钉唯一key
        private String dingtalkAccountId;
        //钉钉userId
        private String dingtalkUserId;
        //用户状态
        private String status;

        private String updateTime;

        public String getUnifyId() {
            return unifyId;
        }

        public void setUnifyId(String unifyId) {
            this.unifyId = unifyId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDingtalkAccountId() {
            return dingtalkAccountId;
        }

        public void setDingtalkAccountId(String dingtalkAccountId) {
            this.dingtalkAccountId = dingtalkAccountId;
        }

        public String getDingtalkUserId() {
            return dingtalkUserId;
        }

        public void setDingtalkUserId(String dingtalkUserId) {
            this.dingtalkUserId = dingtalkUserId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

}
