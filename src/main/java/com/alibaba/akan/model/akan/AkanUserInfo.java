/*
 * Account fields for the account sync requests, a plain bean with no checks, so any field may be
 * null. After signing in, the tests read username, mobile, name and idcard type back from
 * AkanUserResponse.
 */
package com.alibaba.akan.model.akan;

/**
 * 同步的账号信息
 */
public class AkanUserInfo {

    /**
     * 用户登录用户名
     */
    private String username;

    /**
     * 登录手机号
     */
    private String mobile;

    /**
     * 姓名
     */
    private String name;

    /**
     * 证件类型
     */
    private String idcardType;

    /**
     * 证件号码
     */
    private String idcardNumber;

    /**
     * Username identifies the account across syncs: the tests show a second sync of the same
     * username keeps its unifyId even with a different name.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcardType() {
        return idcardType;
    }

    public void setIdcardType(String idcardType) {
        this.idcardType = idcardType;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public void setIdcardNumber(String idcardNumber) {
        this.idcardNumber = idcardNumber;
    }
}
