package com.brivalor.api.base;

import app.annotation3.NonNull2;

/**
 * Most values are copied once in ApiRequest.init. getSignedQuery is read on every request and must
 * end with two name=value pairs.
 */
public interface ServerConfig {
    @NonNull2
    String getResolution();

    @NonNull2
    String getEncryptionType();

    @NonNull2
    String getLanguage();

    @NonNull2
    String getDistributor();

    @NonNull2
    String getSecondaryDistributor();

    @NonNull2
    String getAppSecret();

    @NonNull2
    String getDeviceModel();

    @NonNull2
    String getDeviceType();

    @NonNull2
    String getOsVersion();

    @NonNull2
    String getDeviceId();

    @NonNull2
    String getAppVersion();

    @NonNull2
    String getOsName();

    @NonNull2
    String getPrivateKey();

    @NonNull2
    String getPublicKey();

    @NonNull2
    String getSignedQuery();
}
