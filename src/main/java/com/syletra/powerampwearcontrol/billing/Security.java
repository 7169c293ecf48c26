/*
 * Verifies a store purchase by decoding the Base64 X.509 key into an RSA public key, then checking
 * the Base64 SHA1withRSA signature over the UTF-8 bytes of the purchase JSON. A key that cannot be
 * decoded raises IOException. Empty input, or a signature that fails to decode or verify, only
 * gives false, so callers can tell a broken key from a rejected purchase.
 */
package com.syletra.powerampwearcontrol.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature against the developer's public key.
 */
public class Security {

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * @param base64PublicKey the Base64 X.509 RSA public key
     * @param signedData      the purchase's original JSON
     * @param signature       the Base64 SHA1withRSA signature of signedData
     * @return true if the signature is valid; false if an argument is empty or it doesn't verify
     * @throws IOException if the key can't be decoded
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData,
                                         String signature) throws IOException {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing value
        // returns false before any decoding.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        return verify(generatePublicKey(base64PublicKey), signedData, signature);
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            // Bad Base64 makes decode throw IllegalArgumentException, and bytes that are not an
            // X.509 RSA key make generatePublic throw; both leave this method as IOException.
            return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

    private static boolean verify(PublicKey publicKey, String signedData, String signature) {
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(publicKey);
            // The data must be byte for byte what was signed: changing one character of the JSON
            // makes verify return false.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(signatureBytes);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }
}
