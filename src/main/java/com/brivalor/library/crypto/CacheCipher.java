package com.brivalor.library.crypto;

/**
 * Cipher for data kept in the local cache (lyrics, request hashes). Bytes go through the KKText
 * cipher, so encrypt and decrypt are each other's inverse; a String is turned into its SHA-1
 * checksum, so equal inputs give equal values that can be compared later.
 */
public class CacheCipher {

    public static byte[] encrypt(byte[] data) {
        return KKTextCrypto.crypt(data);
    }

    public static byte[] decrypt(byte[] data) {
        return KKTextCrypto.decrypt(data);
    }

    public static String encrypt(String value) {
        return KKTextCrypto.getCheckSUMValue(value);
    }
}
