/*
 * One directory user from the single-user lookups; userInfo is null when the lookup fails, as the
 * tests check for an unknown account id.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.model.AbGdResponse;
import com.alibaba.akan.model.akagi.AkagiUserResponse.AkagiUserInfo;

/**
 * 单个用户信息
 */
public class AkagiUserDetailResponse extends AbGdResponse<AkagiUserDetailResponse> {

    private AkagiUserInfo userInfo;

    public AkagiUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AkagiUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
