package com.veltezo.app.common.secure;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加解密 (DESede/ECB/PKCS5Padding, URL 安全的 Base64), 空串和 null 得到空串
 */
public final class TripleDES {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final byte[] KEY = "veltezo#loan@3des!key#24".getBytes(UTF8);

    public static String encrypt(String plain) {
        if (plain == null || plain.length() == 0) {
            return "";
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8)),
                    Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String encrypted) {
        if (encrypted == null || encrypted.length() == 0) {
            return "";
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.URL_SAFE)), UTF8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "DESede"));
        return cipher;
    }
}
