package com.brivalor.library.crypto;

/**
 * A cipher that works on the bytes in place, keeping its position from call to call.
 */
public interface StreamCipher {
    void crypt(byte[] data, int length);
}
