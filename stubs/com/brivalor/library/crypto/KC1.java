// Stands in for the app's native KC1 transform (a native library that is not in the tree): a plain
// stand-in that lets the code run; it leaves the bytes as they are.
package com.brivalor.library.crypto;

public class KC1 {
    public void crypt(byte[] data, int offset, int length) {
    }
}
