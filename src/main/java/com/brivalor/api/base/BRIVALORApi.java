package com.brivalor.api.base;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the plain JSON requests: a subclass names its url (usually getHost() plus a path), the
 * service whose host it uses, its method and body, and parses the answer with parse. start sends
 * the request through OkHttp; parsing runs on the network thread and the listener hears the result
 * or the error on the main thread. Answers of cacheable GET requests are kept in memory by request
 * key and served again without a network call.
 */
public abstract class BRIVALORApi {

    public static final int HTTP_METHOD_GET = 0;
    public static final int HTTP_METHOD_POST = 1;

    private static final int DEFAULT_TIMEOUT = 10000;
    private static final int CACHE_SIZE = 32;

    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();
    private static final LruCache<String, String> responseCache = new LruCache<>(CACHE_SIZE);
    private static final Gson gson = new Gson();

    private volatile boolean running;
    private Call call;
    private Listener listener;

    /**
     * An error from parse, carrying the code the listener receives.
     */
    public static class ApiException extends ApiRequest.ApiException {
        public ApiException(int errorCode, String message) {
            super(errorCode, message);
        }
    }

    public interface Listener {
        void onSuccess(Object result);

        void onError(int errorCode, String message);
    }

    /**
     * Turns the answer text into the result handed to the listener.
     */
    protected abstract Object parse(Gson gson, String json) throws ApiException;

    /**
     * The full url of the request, without query parameters.
     */
    protected abstract String getUrl();

    /**
     * The service (an ApiRequest.DomainType name) whose host getHost returns.
     */
    protected String getServiceType() {
        return null;
    }

    /**
     * The domain type getHost looks up; the service type unless a subclass names another.
     */
    protected String getDomain() {
        return getServiceType();
    }

    /**
     * The kind of request a subclass declares; 0 for a plain data request. The base sends nothing
     * for it.
     */
    protected int getRequestType() {
        return 0;
    }

    /**
     * HTTP_METHOD_GET or HTTP_METHOD_POST.
     */
    public int getHttpMethod() {
        return HTTP_METHOD_GET;
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    /**
     * The body of a POST as text; null sends the post parameters form-encoded instead.
     */
    public String getRequestBody() {
        return null;
    }

    protected boolean isCacheable() {
        return true;
    }

    /**
     * Form parameters of a POST without getRequestBody.
     */
    public void putPostParameters(Map<String, String> map) {
    }

    /**
     * Parameters added to the url's query.
     */
    protected void putQueryParameters(Map<String, String> map) {
    }

    /**
     * The key a cached answer is kept under: the full url with its query.
     */
    protected String getRequestKey() {
        return buildRequestUrl();
    }

    /**
     * Milliseconds; 0 or less keeps the default of 10 seconds.
     */
    protected int getTimeout() {
        return DEFAULT_TIMEOUT;
    }

    protected Gson getGson() {
        return gson;
    }

    /**
     * The base url (scheme and host) of getDomain, as the login environment gave it; null before
     * the environment is known.
     */
    public String getHost() {
        return ApiRequest.getDomain(getDomain());
    }

    public boolean isRunning() {
        return running;
    }

    public BRIVALORApi setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        running = true;
        final boolean cacheable = getHttpMethod() == HTTP_METHOD_GET && isCacheable();
        final String requestKey = cacheable ? getRequestKey() : null;
        if (cacheable) {
            String cached = responseCache.get(requestKey);
            if (cached != null) {
                handleAnswer(cached, null);
                return;
            }
        }
        OkHttpClient client = httpClient;
        if (getTimeout() > 0 && getTimeout() != DEFAULT_TIMEOUT) {
            client = httpClient.newBuilder()
                    .connectTimeout(getTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(getTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        call = client.newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call.isCanceled() ? ApiErrorCode.ERROR_CANCELLED : ApiErrorCode.ERROR_NETWORK,
                        e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        deliverError(ApiErrorCode.ERROR_NETWORK, "HTTP " + response.code());
                        return;
                    }
                    handleAnswer(body.string(), requestKey);
                } catch (IOException e) {
                    deliverError(call.isCanceled() ? ApiErrorCode.ERROR_CANCELLED : ApiErrorCode.ERROR_NETWORK,
                            e.getMessage());
                }
            }
        });
    }

    public void cancel() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        running = false;
    }

    /**
     * Parses the answer; a parsed answer of a cacheable request is kept under cacheKey.
     */
    private void handleAnswer(String json, String cacheKey) {
        final Object result;
        try {
            result = parse(getGson(), json);
        } catch (ApiException e) {
            deliverError(e.getErrorCode(), e.getMessage());
            return;
        } catch (RuntimeException e) {
            deliverError(ApiErrorCode.ERROR_PARSE, e.getClass().getSimpleName());
            return;
        }
        if (cacheKey != null) {
            responseCache.put(cacheKey, json);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            running = false;
            if (listener != null) {
                listener.onSuccess(result);
            }
        });
    }

    private void deliverError(final int errorCode, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            running = false;
            if (listener != null) {
                listener.onError(errorCode, message);
            }
        });
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(buildRequestUrl());
        if (getHttpMethod() == HTTP_METHOD_POST) {
            MediaType mediaType = MediaType.parse(getContentType());
            String body = getRequestBody();
            if (body == null) {
                Map<String, String> params = new LinkedHashMap<>();
                putPostParameters(params);
                body = encode(params);
            }
            builder.post(RequestBody.create(mediaType, body));
        }
        return builder.build();
    }

    private String buildRequestUrl() {
        Map<String, String> params = new LinkedHashMap<>();
        putQueryParameters(params);
        String query = encode(params);
        if (query.isEmpty()) {
            return getUrl();
        }
        String url = getUrl();
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                builder.append('=');
                builder.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
