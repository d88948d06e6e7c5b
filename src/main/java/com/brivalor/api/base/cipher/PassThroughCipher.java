/*
 * Base response codec that reports itself as unencrypted and returns encode input unchanged. Its
 * decode runs the input through the shared cipher when one is available.
 */
package com.brivalor.api.base.cipher;

import android.util.Log;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.utils.KKDebug;

import codec.ApiResponse;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

class PassThroughCipher implements ApiResponse {

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public byte[] decode(byte[] data) {
        Cipher cipher = Crypto.getCipher();
        if (cipher != null) {
            try {
                return cipher.doFinal(data);
            } catch (IllegalBlockSizeException | BadPaddingException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
        // Reached when Crypto has no cipher or doFinal rejects the input, so the caller gets the
        // original bytes back instead of an exception.
        return data;
    }

    @Override
    public byte[] encode(byte[] data) {
        return data;
    }
}
