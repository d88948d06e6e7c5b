package com.brivalor.library.crypto;

/**
 * RC4 whose output bytes are also inverted; like RC4 it is its own inverse.
 */
public class Rc4WithBitwiseComplement extends Rc4 {

    public Rc4WithBitwiseComplement(byte[] key) {
        super(key);
    }

    @Override
    public void crypt(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
        super.crypt(input, inputOffset, output, outputOffset, length);
        for (int i = outputOffset; i < outputOffset + length; i++) {
            output[i] = (byte) ~output[i];
        }
    }
}
