package com.brivalor.library.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    public static final int NO_ENCRYPTION = 0;
    public static final int RC4 = 1;
    public static final int RC4_WITH_BITWISE_COMPLEMENT = 2;
    public static final int BITWISE_COMPLEMENT = 3;

    public static Cipher getKKTCipher() {
        Cipher ret = null;
        try {
            ret = Cipher.getInstance("");
            SecretKeySpec key = null;
            ret.init(Cipher.DECRYPT_MODE,key);
        } catch (Exception e)  {
            ret = null;
        }
        return ret;
    }

    public static Cipher getBitwiseComplementCipher() {
        Cipher ret = null;
        try {
            ret = Cipher.getInstance("BitwiseComplement");
            SecretKeySpec key = null;
            ret.init(Cipher.DECRYPT_MODE,key);
        } catch (Exception e)  {
            ret = null;
        }
        return ret;
    }

    /**
     * KC1 cipher (registered by KKProvider) for API payloads and cached responses sent with
     * oenc=kc1. KC1 runs the same transform in both modes.
     */
    public static Cipher getCipher() {
        Cipher ret = null;
        try {
            ret = Cipher.getInstance("KC1");
            SecretKeySpec key = null;
            ret.init(Cipher.ENCRYPT_MODE,key);
        } catch (Exception e)  {
            ret = null;
        }
        return ret;
    }

    /**
     * RC4 cipher keyed with the licence content key, for streamed and cached audio. Like RC4 it
     * runs the same transform in both modes.
     */
    public static Cipher getCipher(byte[] key) {
        Cipher ret = null;
        try {
            ret = Cipher.getInstance("RC4");
            ret.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "RC4"));
        } catch (Exception e)  {
            ret = null;
        }
        return ret;
    }

    /**
     * Cipher of the encrypted image cache: the bitwise complement, which is the same transform for
     * writing and reading, so one cipher serves both.
     */
    public static Cipher getCacheCipher() {
        return getBitwiseComplementCipher();
    }

    public static Cipher getXorCipher() {
        Cipher ret = null;
        try {
            ret = Cipher.getInstance("Xor");
            SecretKeySpec key = null;
            ret.init(Cipher.DECRYPT_MODE,key);
        } catch (Exception e)  {
            ret = null;
        }
        return ret;
    }
}
