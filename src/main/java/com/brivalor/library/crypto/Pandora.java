package com.brivalor.library.crypto;

/**
 * The app's hidden values. None is kept in the code: each comes from the system property
 * brivalor.pandora.NAME and is empty when that property is not set.
 */
public class Pandora {

    public final String AIDLPartnerToken = value("AIDLPartnerToken");

    public String llave() {
        return value("llave");
    }

    public String getKKIDStagingClientID() {
        return value("KKIDStagingClientID");
    }

    public String getKKIDTestingClientID() {
        return value("KKIDTestingClientID");
    }

    public String getKKIDProductionClientID() {
        return value("KKIDProductionClientID");
    }

    public String getAppsFlyerDevKey() {
        return value("AppsFlyerDevKey");
    }

    private static String value(String name) {
        return System.getProperty("brivalor.pandora." + name, "");
    }
}
