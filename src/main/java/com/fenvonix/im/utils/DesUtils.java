/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, using a key and IV
 * fixed as constants, and carries the ciphertext as Base64 text. Both methods rebuild the key and
 * cipher on each call and, instead of throwing, return an empty string when anything fails.
 */
package com.fenvonix.im.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    /**
     * DESedeKeySpec reads the first 24 bytes of this string in the platform default encoding and
     * throws if there are fewer, so the string must keep at least 24 bytes.
     */
    private static final String DES_KEY = "CHANGE_ME_TO_A_24_BYTE_DESEDE_KEY";
    /**
     * CBC with a 64-bit block cipher needs an IV of exactly 8 bytes; cipher.init rejects any other
     * length.
     */
    private static final String DES_IV = "CHANGEME";
    private static final String CHARSET = "utf-8";

    /**
     * 3DES 加密方法
     *
     * @param pw 需要加密的数据
     * @return 加密后的数据
     */
    public static String encrypt(String pw) {
        String password = "";
        try {
            DESedeKeySpec dks = new DESedeKeySpec(DES_KEY.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
            SecretKey secretKey = factory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(DES_IV.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encryptData = cipher.doFinal(pw.getBytes(CHARSET));
            // An empty return therefore signals failure, since even empty input encrypts to one
            // padded 8-byte block. Base64.DEFAULT ends the text with a line break.
            password = Base64.encodeToString(encryptData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("密码加密出错："+e);
        }
        return password;
    }

    /**
     * 3DES 解密方法
     *
     * @param data 加密后的数据
     * @return 解密后的数据
     */
    public static String decrypt(String data) {
        String s = "";
        try {
            DESedeKeySpec dks = new DESedeKeySpec(DES_KEY.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
            SecretKey secretKey = factory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(DES_IV.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            // Decoding with DEFAULT skips the line breaks encrypt adds; malformed Base64 or a
            // padding failure throws and leads to the empty-string return.
            byte[] decryptData = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            s = new String(decryptData, CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            // Logger.logError has an empty body, so the printed stack trace is the only record of
            // a failure.
            Logger.logError("密码解密出错："+e);
        }
        return s;
    }
}
