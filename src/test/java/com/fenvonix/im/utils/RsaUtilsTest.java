package com.fenvonix.im.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The backend stand-in encrypts the user name and password of an SMS or third-party login with the
 * private key in stubs/backend/rsa_private.pem (PKCS#1 v1.5, one block per 117 bytes); the login
 * callbacks read them with RsaUtils and the public key setting.
 */
@RunWith(RobolectricTestRunner.class)
public class RsaUtilsTest {

    @Test
    public void readsWhatTheStandInsPrivateKeyEncrypted() throws Exception {
        assertEquals("13800000000", RsaUtils.decryptByPublicKey(encryptAsStandIn("13800000000"), RsaUtils.PUBLIC_KEY));
        // longer than one block
        StringBuilder longPassword = new StringBuilder();
        for (int i = 0; i < 30; i++) longPassword.append("密码").append(i);
        assertEquals(longPassword.toString(),
                RsaUtils.decryptByPublicKey(encryptAsStandIn(longPassword.toString()), RsaUtils.PUBLIC_KEY));
    }

    private static String encryptAsStandIn(String text) throws Exception {
        String pem = new String(Files.readAllBytes(Paths.get("stubs/backend/rsa_private.pem")), StandardCharsets.US_ASCII);
        String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += 117) {
            out.write(cipher.doFinal(data, i, Math.min(117, data.length - i)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
