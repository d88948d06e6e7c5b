/*
 * Serves as the common base for the Listen With request classes. It fixes the HTTP method code,
 * the "lanrivex" domain type and the encryption mode, and it puts the session value in an
 * Authorization header. Subclasses supply only the path, the parameters and the parsing.
 */
package com.brivalor.api.implementation.lanrivex;

import com.brivalor.api.base.ApiRequest;
import java.util.Map;

/**
 * Base class of all Listen With API requests.
 */
public abstract class LanriVexRequest<SubClass extends LanriVexRequest<SubClass, T>, T> extends ApiRequest<SubClass, T> {
    @Override
    public int getHttpMethod() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "lanrivex";
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    public void addHeaders(Map<String, String> headerMap) {
        // Uses put, so any Authorization value already in the map is overwritten with the session
        // value.
        headerMap.put("Authorization", getSessionIdValue());
    }
}
