/*
 * POST request to /api/openapi/batchSyncUser that carries the AkagiUserInfo entries collected with
 * add. DefaultGdClient calls doEncryptRequest before signing. It serializes the list to JSON and
 * AES-encrypts it under a fresh UUID key, then RSA-encrypts that key with a private key built from
 * appKey. Both results become the data and encryptAesKey parameters, so the signature covers them.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.exceptions.GdException;
import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.model.akagi.AkagiUserResponse.AkagiUserInfo;
import com.alibaba.akan.utils.AESUtil;
import com.alibaba.akan.utils.RSAUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

public class AkagiUserBatchSyncRequest extends AkagiRequest<AkagiUserBatchSyncResponse>{

    /**
     * 用户信息列表
     */
    private List<AkagiUserInfo> userInfoList;

    public AkagiUserBatchSyncRequest(){
        super();
        setUriPattern("/api/openapi/batchSyncUser");
        setMethod(MethodType.POST);
        userInfoList = new ArrayList<>();
    }

    public void add(AkagiUserInfo akagiUserInfo){
        userInfoList.add(akagiUserInfo);
    }

    @Override
    public boolean isNeedEncrypt() {
        return true;
    }

    @Override
    public boolean isNeedDecrypt() {
        return true;
    }

    @Override
    public void doEncryptRequest(String appId, String appKey) {
        //加密
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // Each AkagiUserInfo property with a getter is written, including null ones; only
            // entries added before execute are included.
            String text = objectMapper.writeValueAsString(userInfoList);
            // A new key on each call keeps each request's data tied to its own encryptAesKey.
            String aesKey = UUID.randomUUID().toString();
            final String encryptData = AESUtil.encodeStr(text, aesKey);
            final String encryptAesKey = RSAUtils.encrypt(aesKey, RSAUtils.getPrivateKey(appKey));
            putParam("data",encryptData);
            putParam("encryptAesKey",encryptAesKey);
        }catch (Exception e){
            // Serialization, key and cipher failures all surface as one GdException with the cause
            // kept.
            throw new GdException("数据加密失败！",e);
        }
    }

    @Override
    public Class<AkagiUserBatchSyncResponse> getResponeClass() {
        return AkagiUserBatchSyncResponse.class;
    }

}
