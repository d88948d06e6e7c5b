package com.brivalor.api.base;

import codec.ApiResponse;

/**
 * Gives the cipher for an encryption mode (see cipher.CipherType), or null for none.
 */
public interface EndpointApi {
    ApiResponse getEndpoint(int key);
}
