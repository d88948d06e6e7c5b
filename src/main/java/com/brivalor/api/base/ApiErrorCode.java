/*
 * Negative error codes that ApiRequest passes to error listeners. onRequestFail maps transport
 * failures onto some of them, and checkEntityStatus and parse failures produce the rest.
 */
package com.brivalor.api.base;

public class ApiErrorCode {
    public static final int ERROR_NETWORK = -101;
    public static final int ERROR_UNKNOWN = -102;
    public static final int ERROR_PARSE = -103;
    public static final int ERROR_VALIDATION = -104;
    public static final int ERROR_AUTHENTICATION = -105;
    public static final int ERROR_RUNTIME = -106;
    public static final int ERROR_SERVICE = -107;
    public static final int ERROR_GENERIC = -108;
    public static final int ERROR_LOGIN_REQUIRED = -109;
    public static final int ERROR_OFFLINE = -110;
    public static final int ERROR_CANCELLED = -111;
}
