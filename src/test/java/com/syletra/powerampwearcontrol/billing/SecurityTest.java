/*
 * Tests Security.verifyPurchase with an RSA key pair made in the test. Only a signature by that
 * pair over the same data verifies. Changed data, another key's signature and an empty signature
 * give false, and a string that holds no key throws IOException.
 */
package com.syletra.powerampwearcontrol.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    private static final String DATA = "{\"productId\":\"donate_10\"}";

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    /**
     * Signs the way Security verifies: SHA1withRSA over the UTF-8 bytes, then Base64, which
     * android.util.Base64 can decode with DEFAULT.
     */
    private static String sign(KeyPair keys, String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    @Test
    public void onlyTheKeysOwnSignatureOfTheSameDataVerifies() throws Exception {
        KeyPair keys = keyPair();
        // getEncoded of an RSA public key gives the X.509 form that Security's X509EncodedKeySpec
        // expects.
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        String signature = sign(keys, DATA);

        assertTrue(Security.verifyPurchase(key, DATA, signature));
        assertFalse(Security.verifyPurchase(key, DATA.replace("10", "01"), signature));
        assertFalse(Security.verifyPurchase(key, DATA, sign(keyPair(), DATA)));
        // An empty signature returns false at the emptiness check, before the key is used.
        assertFalse(Security.verifyPurchase(key, DATA, ""));
        assertThrows(IOException.class, () -> Security.verifyPurchase("bm90IGEga2V5", DATA, signature));
    }
}
