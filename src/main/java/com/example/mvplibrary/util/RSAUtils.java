/*
 * Loads an RSA public key from an assets file and encrypts text with it, returning Base64. The
 * file's lines are trimmed and joined before decoding, so the key may be spread over several
 * lines, but the file must hold only the Base64 body of an X.509 key.
 */
package com.example.mvplibrary.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RSAUtils {

    /**
     * 读取 assets 中 Base64 编码的 X.509 公钥
     */
    public static PublicKey getRSAKeyFromAssets(Context context, String fileName) throws Exception {
        StringBuilder key = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                key.append(line.trim());
            }
        }
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key.toString())));
    }

    public static String encryptByPublicKey(String data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With PKCS#1 padding, one call takes at most the key size in bytes minus 11 bytes of
        // UTF-8 input, e.g. 245 bytes for a 2048-bit key; longer text makes doFinal throw.
        return Base64.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
