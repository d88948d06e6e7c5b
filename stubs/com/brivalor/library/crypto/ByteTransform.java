// Stands in for the app's native byte transform (a native library that is not in the tree): a
// plain stand-in that lets the code run; both directions return the bytes unchanged.
package com.brivalor.library.crypto;

public class ByteTransform {
    public static byte[] encrypt(byte[] input) {
        return input.clone();
    }

    public static byte[] decrypt(byte[] input) {
        return input.clone();
    }
}
