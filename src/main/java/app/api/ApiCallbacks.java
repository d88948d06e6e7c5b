package app.api;

import java.util.Map;

import codec.ApiResponse;

/**
 * What an executor needs from a request: the URL, body and headers to send, and where the answer
 * or the failure goes.
 */
public interface ApiCallbacks<T> {

    interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    interface ErrorCallback {
        void onError(int errorCode, String message);
    }

    interface MessageCallback {
        void onMessage(String message);
    }

    ApiCallbacks<T> setSuccessListener(SuccessCallback<T> successListener);

    ApiCallbacks<T> setErrorListener(ErrorCallback errorListener);

    ApiCallbacks<T> setMessageListener(MessageCallback messageListener);

    String buildUrl();

    String getScheme();

    String getHost();

    String getPathSuffix();

    String getRequestType();

    int getHttpMethod();

    int getTimeout();

    int getMaxRetries();

    String getContentType();

    byte[] getBody();

    byte[] getRawBody();

    void addParams(Map<String, String> paramMap);

    void addHeaders(Map<String, String> headers);

    ApiResponse createCipher();

    void onResult(String result);

    void onRequestFail(int errCode, String errMsg);

    void clearCallbackLocker();

    /**
     * Settings that requests declare for the server; the executor sends none of them.
     */
    default int getApiVersion() {
        return 0;
    }

    default int getCacheTime() {
        return 0;
    }

    default int getAuthType() {
        return 0;
    }

    default int getPayloadType() {
        return 0;
    }
}
