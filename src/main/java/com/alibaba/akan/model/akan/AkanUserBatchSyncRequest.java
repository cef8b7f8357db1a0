/*
 * Sends many users in one encrypted, signed POST to /openapi/account/batchSync. Callers collect
 * AkanUserInfo objects with add. doEncryptRequest then turns the whole list into JSON and encrypts
 * it with AES under a fresh random UUID key. It encrypts that key with RSA, using a key built from
 * appKey, and stores the two results as the data and encryptAesKey parameters.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.exceptions.GdException;
import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.utils.AESUtil;
import com.alibaba.akan.utils.RSAUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 读取用户信息数据批量同步接口
 */
public class AkanUserBatchSyncRequest extends AbAuthTokenRequest<AkanUserBatchSyncResponse> {

    /**
     * Created empty in the constructor, so if add is never called the JSON array [] is what gets
     * encrypted.
     */
    private List<AkanUserInfo> userInfoList;

    public AkanUserBatchSyncRequest(String operator) {
        setUriPattern("/openapi/account/batchSync");
        setMethod(MethodType.POST);
        putParam("scope", "q6hG9sqjeDOmDI-RsO4DiA");
        putParam("operator", operator);
        putParam("opType", "1");
        userInfoList = new ArrayList<>();
    }

    public void add(AkanUserInfo akanUserInfo){
        userInfoList.add(akanUserInfo);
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
            String data = objectMapper.writeValueAsString(userInfoList);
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
    public Class<AkanUserBatchSyncResponse> getResponeClass() {
        return AkanUserBatchSyncResponse.class;
    }

}
