/*
 * Uses the same encrypted path as the batch request, but for a single user: a POST to
 * /openapi/account/sync with operator, opType 1 and a fixed scope. doEncryptRequest serializes the
 * one AkanUserInfo to JSON and AES-encrypts it under a random UUID key. It then RSA-encrypts that
 * key with a key from appKey and stores both results as parameters.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.exceptions.GdException;
import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.utils.AESUtil;
import com.alibaba.akan.utils.RSAUtils;

import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 读取用户信息数据同步接口
 */
public class AkanUserSyncRequest extends AbAuthTokenRequest<AkanUserSyncResponse> {

    private AkanUserInfo userInfo;

    public AkanUserSyncRequest(String operator) {
        setUriPattern("/openapi/account/sync");
        setMethod(MethodType.POST);
        putParam("scope", "q6hG9sqjeDOmDI-RsO4DiA");
        putParam("operator", operator);
        putParam("opType", "1");
    }

    /**
     * Read only by doEncryptRequest, so it has to be set before that runs; if it is left unset,
     * Jackson writes the JSON text null and that is what gets encrypted.
     */
    public void setUserInfo(AkanUserInfo userInfo) {
        this.userInfo = userInfo;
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
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // 需要加密的信息转为json对象
            String data = objectMapper.writeValueAsString(userInfo);
            // 生成uuid作为AES秘钥
            String aesKey = UUID.randomUUID().toString();
            // AES加密
            String encryptData = AESUtil.encodeStr(data, aesKey);
            // RSA加密密钥
            String encryptAesKey = RSAUtils.encrypt(aesKey, RSAUtils.getPrivateKey(appKey));
            putParam("data", encryptData);
            putParam("encryptAesKey", encryptAesKey);

        } catch (Exception e) {
            // Both parameters are put only after every step succeeds, so a failure leaves neither
            // one set and surfaces as a GdException that keeps the cause.
            throw new GdException("数据加密失败！", e);
        }

    }

    @Override
    public Class<AkanUserSyncResponse> getResponeClass() {
        return AkanUserSyncResponse.class;
    }

}
