/*
 * Supplies device, app and signing values that ApiRequest.init copies into its static query
 * fields. getSignedQuery is read again on every URL build, and putCommonParams expects its last
 * two pairs to hold the secret and the timestamp.
 */
package com.brivalor.api.base;

import org.jetbrains.annotations.NotNull;

public interface ServerConfig {
    @NotNull
    String getResolution();

    @NotNull
    String getEncryptionType();

    @NotNull
    String getLanguage();

    @NotNull
    String getDistributor();

    @NotNull
    String getSecondaryDistributor();

    @NotNull
    String getAppSecret();

    @NotNull
    String getDeviceModel();

    @NotNull
    String getDeviceType();

    @NotNull
    String getOsVersion();

    @NotNull
    String getDeviceId();

    @NotNull
    String getAppVersion();

    @NotNull
    String getOsName();

    @NotNull
    String getPrivateKey();

    @NotNull
    String getPublicKey();

    @NotNull
    String getSignedQuery();
}
