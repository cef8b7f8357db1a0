/*
 * POST request to /api/openapi/batchSyncDept that carries the department names collected with add.
 * Before signing, DefaultGdClient calls doEncryptRequest, which serializes the list to JSON and
 * AES-encrypts it under a fresh UUID key. It then RSA-encrypts that key with a private key built
 * from appKey and stores both results as the data and encryptAesKey parameters.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.exceptions.GdException;
import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.utils.AESUtil;
import com.alibaba.akan.utils.RSAUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

public class AkagiDeptBatchSyncRequest extends AkagiRequest<AkagiDeptBatchSyncResponse> {
    //部门信息
    List<String> deptNameList;
    public AkagiDeptBatchSyncRequest() {
        setMethod(MethodType.POST);
        setUriPattern("/api/openapi/batchSyncDept");
        deptNameList = new ArrayList<>();
    }

    public void add(String deptName){
        deptNameList.add(deptName);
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
            // Only names added before execute runs are sent; an empty list serializes to [].
            String text = objectMapper.writeValueAsString(deptNameList);
            // A new key on each call means each request's data can only be read with its own
            // encryptAesKey.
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
    public Class<AkagiDeptBatchSyncResponse> getResponeClass() {
        return  AkagiDeptBatchSyncResponse.class;
    }
}
