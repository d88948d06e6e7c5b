package com.brivalor.library.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * RC4 from the JDK. Encrypting and decrypting are the same operation, and each call continues
 * the key stream where the last one stopped.
 */
public class Rc4 implements StreamCipher {
    private final Cipher cipher;

    public Rc4(byte[] key) {
        try {
            cipher = Cipher.getInstance("RC4");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "RC4"));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void crypt(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
        try {
            cipher.update(input, inputOffset, length, output, outputOffset);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void crypt(byte[] data, int length) {
        crypt(data, 0, data, 0, length);
    }

    public void crypt(byte[] data) {
        crypt(data, data.length);
    }

    /**
     * Moves the key stream on by count bytes, as if that many bytes had been crypted.
     */
    public void skip(long count) {
        byte[] buffer = new byte[1024];
        while (count > 0) {
            int n = (int) Math.min(count, buffer.length);
            crypt(buffer, n);
            count -= n;
        }
    }
}
