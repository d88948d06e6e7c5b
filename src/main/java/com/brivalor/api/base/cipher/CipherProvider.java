/*
 * Maps a cipher key to a new response codec: ENCRYPTED gives an EncryptingCipher, PLAIN a
 * PassThroughCipher, and any other key, UNKNOWN included, gives null.
 */
package com.brivalor.api.base.cipher;

import androidx.annotation.Nullable;
import codec.ApiResponse;
import com.brivalor.api.base.EndpointApi;

public final class CipherProvider implements EndpointApi {
    @Nullable
    @Override
    public ApiResponse getEndpoint(int key) {
        switch (key) {
            case CipherType.ENCRYPTED:
                return new EncryptingCipher();
            case CipherType.PLAIN:
                return new PassThroughCipher();
        }
        return null;
    }
}
