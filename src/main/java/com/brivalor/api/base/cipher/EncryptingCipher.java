/*
 * Reports itself as encrypted, and its encode runs the inherited decode, so both directions go
 * through the same cipher pass.
 */
package com.brivalor.api.base.cipher;

public class EncryptingCipher extends PassThroughCipher {

    @Override
    public boolean isEncrypted() {
        return true;
    }

    @Override
    public byte[] encode(byte[] data) {
        return decode(data);
    }

}
