// Stands in for the app's native KKDRM content transform (a native library that is not in the
// tree): a plain stand-in that lets the code run; it copies the bytes through unchanged.
package com.brivalor.library.crypto;

public class KKDRM {
    public KKDRM(byte[] key, boolean encrypt) {
    }

    public void update(int length) {
    }

    public void crypt(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
        System.arraycopy(input, inputOffset, output, outputOffset, length);
    }
}
