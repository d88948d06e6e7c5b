package com.sdk.api;

/**
 * Why loading, parsing or showing an ad failed: a code and a message.
 */
public class AdError {

    public static final AdError UNKNOWN_ERROR = new AdError(1, "unknown error");
    public static final AdError EXCEPTION_ERROR = new AdError(2, "exception");
    public static final AdError NOT_WIFI_ERROR = new AdError(3, "not on wifi");
    public static final AdError NETWORK_URL_ERROR = new AdError(10, "bad request address");
    public static final AdError NETWORK_RESPONSE_ERROR = new AdError(11, "bad response");
    public static final AdError NETWORK_TIMEOUT_ERROR = new AdError(12, "request timed out");
    public static final AdError NETWORK_ENCODING_ERROR = new AdError(13, "unsupported encoding");
    public static final AdError NETWORK_PROTOCOL_ERROR = new AdError(14, "protocol error");
    public static final AdError NETWORK_REDIRECT_ERROR = new AdError(15, "too many redirects");
    public static final AdError NETWORK_OTHER_ERROR = new AdError(16, "network error");
    public static final AdError XML_NO_AD_DATA_ERROR = new AdError(20, "no ad in the VAST document");
    public static final AdError WRAPPER_LIMIT_ERROR = new AdError(21, "too many VAST wrappers");
    public static final AdError NO_MEDIA_URL_ERROR = new AdError(22, "no media file");
    public static final AdError MEDIA_DURATION_ERROR = new AdError(23, "bad media duration");

    private final int code;
    private final String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The same error, with the exception in its message. */
    public AdError withException(Exception e) {
        return new AdError(code, message + ": " + e);
    }

    public AdError withMessage(String detail) {
        return new AdError(code, detail);
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
