package com.fenvonix.im.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    /**
     * The server's RSA public key (X.509, base64). The server encrypts the user name and password
     * that SMS and third-party logins hand back with its private half.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDM5ohipnj7WICg5Akxc3f0NTuRQHWoXQiL2E7qFofUUGQz0OtqTy5bsj2S72TfJiOhAKsVRISbTrJcnEB/d5xDQmwVRCYxjkfR0owY7MDbaCag8nwsbEa0CO+biwFLbNdR9JeMPyAQCFHa6C+9wzjPxize5qi2Cv6rp1BaxRa9gwIDAQAB";

    private static final String CHARSET = "utf-8";

    /**
     * RSA 公钥解密
     *
     * @param data      私钥加密后 base64 的数据（按密钥长度分块）
     * @param publicKey base64 的公钥
     * @return 解密后的数据
     */
    public static String decryptByPublicKey(String data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);

        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        int blockSize = (key.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < encrypted.length; offset += blockSize) {
            out.write(cipher.doFinal(encrypted, offset, Math.min(blockSize, encrypted.length - offset)));
        }
        return new String(out.toByteArray(), CHARSET);
    }
}
