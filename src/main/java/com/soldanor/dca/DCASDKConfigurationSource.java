package com.soldanor.dca;

/**
 * Which APIs this SDK build offers. The listening test runs on the device; the web services need
 * the DCC servers, which are not part of this build, so they are off and requests answer offline.
 */
public class DCASDKConfigurationSource {

    public boolean listeningTestAPIEnabled() {
        return true;
    }

    public boolean isWebServicesEnabled() {
        return false;
    }
}
