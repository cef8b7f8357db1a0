/*
 * Holds the user profile returned by the user-info requests: identity fields, a boxed
 * certification flag and three lists of nested records, each reached through a plain getter and
 * setter pair. Certification describes one passed credential and ThirdBindVo describes one
 * third-party binding. No field is given a default, so anything never set stays null, including
 * the lists.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.model.AbGdResponse;

import java.util.List;

/**
 * 用户信息返回
 */
public class AkanUserResponse extends AbGdResponse<AkanUserResponse> {

    /**
     * unifyid: 用户统一id
     */
    private String unifyId;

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
     * 用户类型	ip pb
     */
    private String certEntityType;

    /**
     * 身份角色	adult addultShop student teacher
     */
    private String certRole;

    /**
     * 证件号码
     */
    private String idcardNumber;

    /**
     * 证件类型	IDCARD、 MILITARY、PASSPORT、HOM、HOMEPRD、HUKOU、BANK、STAFF
     */
    private String idcardType;

    /**
     * 是否已经通过身份认证
     */
    private Boolean certification;

    /**
     * 已通过的证件列表
     */
    private List<Certification> certList;

    /**
     * 已通过的第三方身份证件列表
     */
    private List<Certification> thirdCertList;

    /**
     * 绑定关系列表
     */
    private List<ThirdBindVo> thirdBindList;

    /**
     * unifyId is the only identifier on this type; AkanUserSyncResponse exposes a field of the
     * same name.
     */
    public String getUnifyId() {
        return unifyId;
    }

    public void setUnifyId(String unifyId) {
        this.unifyId = unifyId;
    }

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

    public String getCertEntityType() {
        return certEntityType;
    }

    public void setCertEntityType(String certEntityType) {
        this.certEntityType = certEntityType;
    }

    public String getCertRole() {
        return certRole;
    }

    public void setCertRole(String certRole) {
        this.certRole = certRole;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public void setIdcardNumber(String idcardNumber) {
        this.idcardNumber = idcardNumber;
    }

    public String getIdcardType() {
        return idcardType;
    }

    /**
     * This is the top-level type, and each Certification carries its own idcardType as well.
     */
    public void setIdcardType(String idcardType) {
        this.idcardType = idcardType;
    }

    /**
     * Returns a Boolean, not a boolean, so it is null when the flag was never set; assigning it
     * straight to a boolean then throws NullPointerException.
     */
    public Boolean getCertification() {
        return certification;
    }

    public void setCertification(Boolean certification) {
        this.certification = certification;
    }

    /**
     * May return null rather than an empty list, so guard before iterating.
     */
    public List<Certification> getCertList() {
        return certList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through this
     * object.
     */
    public void setCertList(List<Certification> certList) {
        this.certList = certList;
    }

    /**
     * Same null rule and element type as certList, but holds the third-party credentials.
     */
    public List<Certification> getThirdCertList() {
        return thirdCertList;
    }

    public void setThirdCertList(List<Certification> thirdCertList) {
        this.thirdCertList = thirdCertList;
    }

    /**
     * Null when unset; each element pairs a third-party type with the mobile bound to it.
     */
    public List<ThirdBindVo> getThirdBindList() {
        return thirdBindList;
    }

    /**
     * Like the other list setters, stores the reference it receives.
     */
    public void setThirdBindList(List<ThirdBindVo> thirdBindList) {
        this.thirdBindList = thirdBindList;
    }

    /**
     * One passed credential: the name and mobile it was certified with, entity type, role, two
     * separate type fields (idcardType and certType), the number and the source. The field
     * comments list sample values, but nothing in the class checks or limits them, so any string
     * is stored as given.
     */
    public static class Certification {
        /**
         * 证件关联的姓名
         */
        private String name;

        /**
         * 证件认证时的手机号
         */
        private String certMobile;

        /**
         * 用户类型	ip pb
         */
        private String certEntityType;

        /**
         * 身份角色	adult addultShop student teacher
         */
        private String certRole;

        /**
         * 证件类型	IDCARD
         */
        private String idcardType;

        /**
         * 证件code
         */
        private String certType;

        /**
         * 证件号码
         */
        private String idcardNumber;

        /**
         * 证件来源	center ams other 为空则默认center(alipay) jzt
         */
        private String source;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertMobile() {
            return certMobile;
        }

        public void setCertMobile(String certMobile) {
            this.certMobile = certMobile;
        }

        public String getCertEntityType() {
            return certEntityType;
        }

        public void setCertEntityType(String certEntityType) {
            this.certEntityType = certEntityType;
        }

        public String getCertRole() {
            return certRole;
        }

        public void setCertRole(String certRole) {
            this.certRole = certRole;
        }

        public String getIdcardType() {
            return idcardType;
        }

        public void setIdcardType(String idcardType) {
            this.idcardType = idcardType;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getIdcardNumber() {
            return idcardNumber;
        }

        public void setIdcardNumber(String idcardNumber) {
            this.idcardNumber = idcardNumber;
        }

        public String getSource() {
            return source;
        }

        /**
         * Stored as given; the field comment's default of center is not applied here, so an absent
         * source reads as null.
         */
        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * One binding to a third party, pairing its type with the bound mobile; both fields stay null
     * until set.
     */
    public static class ThirdBindVo {
        /**
         * 第三方类型: DINGTALK
         */
        private String thirdParty;

        /**
         * 绑定指定的手机号
         */
        private String mobile;

        public String getThirdParty() {
            return thirdParty;
        }

        public void setThirdParty(String thirdParty) {
            this.thirdParty = thirdParty;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
