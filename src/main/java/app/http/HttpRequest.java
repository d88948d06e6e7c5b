/*
 * Builds and runs one HTTPS GET request. Query parameters are URL-encoded and appended to the base
 * URL, headers added through the chained addHeader calls are set on the connection, and the whole
 * response body is read as UTF-8 text. execute returns the status code and body wrapped in an
 * HttpResponse, closing the stream and disconnecting in a finally block.
 */
package app.http;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.network.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {
    private static final String METHOD_GET = "GET";
    /**
     * Used for both the connect timeout and the read timeout, so each phase may take up to ten
     * seconds.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Number of chars taken per read in readStream; the reader decodes bytes before they reach
     * this buffer.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    private final String url;
    private final Map<String, String> params;
    /**
     * Filled only through addHeader, so a header must be added before execute is called for it to
     * be sent.
     */
    private final Map<String, String> headers;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Joins entries as key=value pairs separated by & in the map's iteration order. Only values
     * are UTF-8 URL-encoded; keys are used as given, and a null value produces key= with nothing
     * after it.
     */
    private String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder encodedParams = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // An empty map gives an empty string, which buildUrl treats as meaning no query at all.
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> param = iterator.next();
        encodedParams.append(param.getKey()).append("=")
                .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        while(iterator.hasNext()){
            param = iterator.next();
            encodedParams.append("&").append(param.getKey()).append("=")
            .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        }
        return encodedParams.toString();
    }

    private String buildUrl(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String encodedParams = encodeParams(params);

        if (encodedParams.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            return url + (!url.endsWith("&") ? "&" + encodedParams : encodedParams);
        } else {
            return url + "?" + encodedParams;
        }
    }

    private String readStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] buffer = new char[BUFFER_SIZE];
        StringBuilder builder = new StringBuilder();

        int length;
        // Reads until the end of the stream, so the whole body is held in memory at once.
        while ((length = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, length);
        }

        return builder.toString();
    }

    public HttpResponse execute() throws IOException {
        InputStream stream = null;
        int responseCode;
        String response = null;
        HttpsURLConnection connection = null;

        try {
            final String url = buildUrl(this.url, params);

            Logger.getLogger().d("GET Request URL: " + url);

            // The cast requires an https URL; an http URL yields a connection of another class and
            // a ClassCastException.
            connection = (HttpsURLConnection) new URL(url).openConnection();

            connection.setReadTimeout(TIMEOUT_MS);
            connection.setConnectTimeout(TIMEOUT_MS);

            connection.setRequestMethod(METHOD_GET);

            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();

            responseCode = connection.getResponseCode();

            // HttpURLConnection throws an IOException here for error status codes, so such
            // responses leave execute as an exception rather than as a returned code.
            if ((stream = connection.getInputStream()) != null) {
                response = readStream(stream);
            }
        } finally {
            // Runs on both success and failure, so the stream and the connection are released even
            // when reading throws.
            if (stream != null) {
                stream.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        return new HttpResponse(responseCode, response);
    }

    /**
     * Returns this so calls can be chained; adding the same name again replaces the earlier value.
     */
    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest addHeaderEntry(Map.Entry<String, String> entry) {
        return addHeader(entry.getKey(), entry.getValue());
    }
}
