package com.brivalor.api.framework.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import android.net.Uri;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.brivalor.api.implementation.login.model.EnvironmentConfig;

import app.api.ApiCallbacks;
import codec.ApiResponse;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Volley request for one ApiCallbacks: the body goes out through the request's cipher, the answer
 * comes back decoded, as text, to onResult; a failure goes to onRequestFail.
 */
public class ApiRequest extends Request<String> {
    private static final int ERROR_NETWORK = 2147483646;
    private static final int ERROR_TIMEOUT = 2147483644;
    private static final int ERROR_PARSE = 2147483643;
    private static final int ERROR_LOGIN_REQUIRED = 2147483642;

    private final ApiCallbacks<?> api;
    private final ApiResponse cipher;

    public ApiRequest(ApiCallbacks<?> api) {
        super(api.getHttpMethod(), EnvironmentConfig.localUrl(api.buildUrl()), null);
        this.api = api;
        this.cipher = api.createCipher();
        setRetryPolicy(new DefaultRetryPolicy(api.getTimeout(), api.getMaxRetries(), 1f));
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        api.addHeaders(headers);
        return headers;
    }

    /**
     * A GET request has no body, so its params go into the query.
     */
    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (getMethod() != Method.GET) {
            return url;
        }
        StringBuilder query = new StringBuilder(url);
        for (Map.Entry<String, String> param : getParams().entrySet()) {
            query.append(query.indexOf("?") < 0 ? '?' : '&')
                    .append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
        }
        return query.toString();
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        api.addParams(params);
        return params;
    }

    @Override
    public String getBodyContentType() {
        return api.getContentType();
    }

    /**
     * The request's own body first, then its raw bytes, then the body text its path suffix gives
     * (the JSON the requests write there); with none, its params form-encoded.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = api.getBody();
        if (body == null) {
            body = api.getRawBody();
        }
        String suffix = api.getPathSuffix();
        if ((body == null || body.length == 0) && suffix != null && !suffix.isEmpty()) {
            body = suffix.getBytes(StandardCharsets.UTF_8);
        }
        return body != null && body.length > 0 ? body : super.getBody();
    }

    /**
     * Encodes the body when the request's cipher encrypts.
     */
    public RequestBody wrapBody(RequestBody body) {
        if (cipher == null || !cipher.isEncrypted()) {
            return body;
        }
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            return body;
        }
        return RequestBody.create(body.contentType(), cipher.encode(buffer.readByteArray()));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        byte[] data = cipher != null ? cipher.decode(response.data) : response.data;
        return Response.success(new String(data, StandardCharsets.UTF_8), null);
    }

    @Override
    protected void deliverResponse(String result) {
        api.onResult(result);
    }

    @Override
    public void deliverError(VolleyError error) {
        int errorCode;
        if (error instanceof TimeoutError) {
            errorCode = ERROR_TIMEOUT;
        } else if (error instanceof NoConnectionError) {
            errorCode = ERROR_NETWORK;
        } else if (error instanceof ParseError) {
            errorCode = ERROR_PARSE;
        } else if (error instanceof AuthFailureError) {
            errorCode = ERROR_LOGIN_REQUIRED;
        } else {
            errorCode = error.networkResponse != null ? error.networkResponse.statusCode : ERROR_NETWORK;
        }
        // The error callbacks take a message; an error status with no message hands over "".
        api.onRequestFail(errorCode, error.getMessage() != null ? error.getMessage() : "");
    }
}
