/*
 * Asymmetric half of the encryption: getPrivateKey turns the Base64 PKCS#8 appKey into a key that
 * encrypt and decrypt then take. PKCS#1 v1.5 limits plaintext to the modulus length minus 11
 * bytes, such as 245 bytes for a 2048-bit key, which a short AES key string fits.
 */
package com.alibaba.akan.utils;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA加解密（PKCS#1 v1.5）。客户端用私钥加密请求的AES密钥、解密返回的AES密钥；服务端以公钥做相反的事。
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * appKey 为 Base64 编码的 PKCS#8 私钥
     */
    public static PrivateKey getPrivateKey(String appKey) throws Exception {
        byte[] encoded = Base64.getDecoder().decode(appKey);
        // Text that is not valid Base64 or not a PKCS#8 RSA key makes this throw, so a wrong
        // appKey fails here before any request is sent.
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    /**
     * 加密，返回Base64
     */
    public static String encrypt(String text, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Cipher accepts a private key for encryption here, and whoever holds the matching public
        // key decrypts.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 解密Base64密文，返回明文
     */
    public static String decrypt(String base64, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The result is decoded as UTF-8, matching the encoding used by encrypt.
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
