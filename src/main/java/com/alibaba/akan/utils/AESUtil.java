/*
 * Symmetric half of the request and response encryption: encodeStr and decodeStr both build their
 * cipher with the private helper, which derives the key from the string. A text is therefore
 * recovered only with the same key string.
 */
package com.alibaba.akan.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密。调用方传入的密钥是任意字符串（UUID），AES-128 密钥取其 UTF-8 字节的 MD5。
 * 密文为 Base64(12 字节随机 IV + AES/GCM 密文)。
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int    IV_LENGTH      = 12;

    /**
     * 加密，返回Base64
     */
    public static String encodeStr(String text, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV per call means the same text encrypts differently each time, and no IV
        // is reused under one key, which GCM requires.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Layout is IV then ciphertext with its 16-byte tag: a 5-byte text gives 5 + 16 = 21
        // bytes, so 33 bytes before Base64.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /**
     * 解密Base64密文，返回明文
     */
    public static String decodeStr(String base64, String key) throws Exception {
        byte[] in = Base64.getDecoder().decode(base64);
        // The first 12 bytes are the IV and the rest is ciphertext plus tag; a wrong key or
        // altered data fails the tag check and doFinal throws instead of returning text.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // 128 is the GCM tag length in bits, matching the 16 bytes appended to each ciphertext.
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
