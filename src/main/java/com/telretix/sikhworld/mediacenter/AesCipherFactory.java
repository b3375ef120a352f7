package com.telretix.sikhworld.mediacenter;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher for the app's own recordings and downloads (.sw files). The key also serves as the IV,
 * as the readers of these files expect.
 */
public final class AesCipherFactory {
    public static final byte[] keyBytes = "sw-audio-files-k".getBytes(StandardCharsets.US_ASCII);

    public static Cipher createCipher() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return cipher;
    }
}
