/*
 * POST request to /api/openapi/syncUser for one AkagiUserInfo. DefaultGdClient calls
 * doEncryptRequest before signing. It serializes the user to JSON and AES-encrypts it under a
 * fresh UUID key, then RSA-encrypts that key with a private key built from appKey. The results
 * become the data and encryptAesKey parameters, which the signature then covers.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.exceptions.GdException;
import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.model.akagi.AkagiUserResponse.AkagiUserInfo;
import com.alibaba.akan.utils.AESUtil;
import com.alibaba.akan.utils.RSAUtils;

import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

public class AkagiUserSyncRequest extends AkagiRequest<AkagiUserSyncResponse>{

    private AkagiUserInfo userInfo;


    public AkagiUserSyncRequest() {
        super();
        setUriPattern("/api/openapi/syncUser");
        setMethod(MethodType.POST);
    }

    public AkagiUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AkagiUserInfo userInfo) {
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
        //加密
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // A null userInfo serializes to null, which is still encrypted and sent.
            String text = objectMapper.writeValueAsString(userInfo);
            // A new key on each call ties each request's data to its own encryptAesKey.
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
    public Class<AkagiUserSyncResponse> getResponeClass() {
        return AkagiUserSyncResponse.class;
    }


}
