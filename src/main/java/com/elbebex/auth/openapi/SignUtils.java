package com.elbebex.auth.openapi;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public final class SignUtils {
    /**
     * SHA1withRSA over the UTF-8 content with a Base64 PKCS#8 private key; the signature comes
     * back in Base64, or null when the key can't be used.
     */
    public static String sign(String content, String privateKey) {
        try {
            // The MIME decoder skips line breaks, so a key whose Base64 body is wrapped over
            // several lines still decodes.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            // The receiver has to check the same bytes; UTF-8 keeps non-ASCII goods or app names
            // stable.
            signature.update(content.getBytes("UTF-8"));
            // The plain encoder adds no line breaks to the output, unlike the decoder above.
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }
}
