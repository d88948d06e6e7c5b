/*
 * A link with its kind and the place it opens in. The no-argument form means an empty URL opened
 * in the app, and the nested classes hold the accepted string values.
 */
package com.brivalor.service.object;

public class UriAction {
    public String uri;
    public String uriType;
    public String uriTarget;

    public UriAction() {
        uri = "";
        uriType = UriType.URL;
        uriTarget = UriTarget.IN_APP;
    }

    public UriAction(String uri, String uriType, String uriTarget) {
        this.uri = uri;
        this.uriType = uriType;
        this.uriTarget = uriTarget;
    }

    /**
     * Values for uriType.
     */
    public class UriType {
        public static final String URL = "url";
        public static final String NATIVE = "native";
        public static final String URL_PARAMETER = "url_parameter";
        public static final String SYMBOL_URL = "symbol_url";
    }

    /**
     * Values for uriTarget; the no-argument constructor picks IN_APP.
     */
    public class UriTarget {
        public static final String IN_APP = "in-app";
        public static final String EXTERNAL = "external";
    }
}
