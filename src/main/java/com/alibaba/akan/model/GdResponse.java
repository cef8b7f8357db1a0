package com.alibaba.akan.model;

/**
 * 服务端返回信封：data 为 AES 加密的返回对象，encryptedAesKey 为 RSA 加密的 AES 密钥。
 */
public class GdResponse extends AbGdResponse<GdResponse> {
    //RSA加密后的AES密钥
    private String encryptedAesKey;
    //AES加密后的数据
    private String data;

    public String getEncryptedAesKey() {
        return encryptedAesKey;
    }

    public void setEncryptedAesKey(String encryptedAesKey) {
        this.encryptedAesKey = encryptedAesKey;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
