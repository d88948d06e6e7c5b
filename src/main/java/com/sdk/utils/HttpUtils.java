/*
 * Sends HTTP and HTTPS requests over HttpURLConnection. A call either runs on the calling thread
 * and returns an HttpResponse with body, status and exception class name, or is queued on a shared
 * thread pool and reports back through ResponseCallback. Each call builds an HttpRequest holding
 * URL, method code, headers (starting with a User-Agent), body and redirect record. openConnection
 * turns it into a connection with timeouts, TLS socket factory, headers and method, and follows up
 * to ten 301/302 redirects by hand. Its failures carry tagged messages that executeRequest maps to
 * AdError values.
 */
package com.sdk.utils;

import android.net.SSLCertificateSocketFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sdk.api.AdError;
import com.sdk.imp.internal.loader.AdConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtils {

    /**
     * Async results arrive here on a pool thread. onResponse gets the open body stream, which
     * executeRequest closes once onResponse returns, so it must be read inside the callback.
     * onError gets the status code (-1 when none was read) and an AdError.
     */
    public interface ResponseCallback {
        void onResponse(int statusCode, HashMap<String, String> headers, InputStream inputStream, String charset, int contentLength);
        void onError(int statusCode, AdError error);
    }


    /**
     * Synchronous GET with only the default User-Agent header; it blocks until the body is read.
     * Only a 200 body is read, so other statuses leave body null, and any exception is recorded by
     * class name in errorName.
     */
    public static HttpResponse requestWithoutHeaders(String callUrl) {
        HttpRequest request = new HttpRequest();
        request.setUrl(callUrl);

        int statusCode = -1;
        String body = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        String errorClassName = null;
        try {
            connection = openConnection(request);
            // openConnection has already read the final response, so this returns the cached code
            // of the last hop after redirects.
            statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String charset = parseCharset(connection.getContentType());
                inputStream = connection.getInputStream();
                body = readStream(inputStream, charset);
            }
        } catch (Throwable e) {
            errorClassName = e.getClass().getName();
        } finally {
            // Close failures are ignored so the response is still built and returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
            if (connection != null)
                connection.disconnect();
        }
        HttpResponse response = new HttpResponse();
        response.body = body;
        response.statusCode = statusCode;
        response.errorName = errorClassName;
        return response;
    }


    /**
     * Like requestWithoutHeaders, but adds the given headers, which may override User-Agent. For
     * non-200 statuses it also reads the error stream, so body holds the server's error text. A
     * null map throws NullPointerException before any request starts.
     */
    public static HttpResponse requestWithHeaders(String callUrl, Map<String, String> headers) {
        HttpRequest request = new HttpRequest();
        if (!headers.isEmpty())
            request.addHeaders(headers);
        request.setUrl(callUrl);
        int statusCode = -1;
        String body = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        String errorClassName = null;
        try {
            connection = openConnection(request);
            statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String charset = parseCharset(connection.getContentType());
                inputStream = connection.getInputStream();
                body = readStream(inputStream, charset);
            } else {
                String charset = parseCharset(connection.getContentType());
                // getErrorStream can return null, for example when there is no error body;
                // readStream then catches the failure and body stays null.
                inputStream = connection.getErrorStream();
                body = readStream(inputStream, charset);
            }
        } catch (Throwable e) {
            errorClassName = e.getClass().getName();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
            if (connection != null)
                connection.disconnect();
        }
        HttpResponse response = new HttpResponse();
        response.body = body;
        response.statusCode = statusCode;
        response.errorName = errorClassName;
        return response;
    }


    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool size is the processor count but at least 5: 8 cores give 8 threads, 2 cores give 5.
     */
    private static final int MAX_POOL_SIZE = Math.max(CPU_COUNT, 5);
    private static Executor executor;

    static {
        // Fixed-size pool with a queue bounded at 128. Once all threads are busy and 128 tasks
        // wait, execute throws RejectedExecutionException, which the request methods turn into a
        // null return.
        ThreadPoolExecutor normalTaskExecutor = new ThreadPoolExecutor(
                MAX_POOL_SIZE,
                MAX_POOL_SIZE,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),
                Executors.defaultThreadFactory()
        );
        try {
            // Lets idle core threads end after 30 seconds, so an unused pool holds no threads; an
            // error where the method is missing is ignored.
            normalTaskExecutor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {

        } catch (NoSuchMethodError error) {

        }
        executor = normalTaskExecutor;
        new ThreadPoolExecutor(
                1,
                1,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),
                Executors.defaultThreadFactory()
        );
    }


    /**
     * Queues a GET and returns the request object at once, or null if the pool rejects it. The URL
     * is trimmed and its newlines removed first; if that leaves it empty, onError receives
     * NETWORK_URL_ERROR on the pool thread. A null url throws here.
     */
    public static HttpRequest requestWithCallback(String url, ResponseCallback callback) {
        HttpRequest request = new HttpRequest();
        url = url.trim().replaceAll("\n", "");
        String query = null;

        if (!TextUtils.isEmpty(query)) {
            url = url.trim().endsWith("?") ? (url + query) : (url + "?" + query);
        }
        request.setUrl(url);
        request.setCallback(callback);
        // Method code 0 is GET in openConnection's switch.
        request.setMethod(0);
        Executor runner = executor;
        try {
            runner.execute(new RequestRunnable(request));
        } catch (Exception e) {
            return null;
        }
        return request;
    }

    /**
     * Queues a POST with the body encoded as UTF-8; an empty or null body sends a POST with no
     * content, because writeBody skips a null body.
     */
    public static HttpRequest requestWithBody(String url, String body, ResponseCallback callback) {
        HttpRequest request = new HttpRequest();
        if (!TextUtils.isEmpty(body)) {
            try {
                request.setBody(body.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {

            }
        }
        request.setUrl(url);
        request.setCallback(callback);
        // Method code 1 makes openConnection send POST and write the body.
        request.setMethod(1);
        Executor runner = executor;
        try {
            runner.execute(new RequestRunnable(request));
        } catch (Exception e) {
            return null;
        }
        return request;
    }

    /**
     * Runs one request on the current thread: onResponse for status 200, onError for any other
     * status or a failure. Without a callback, a 200 body is read and discarded before the stream
     * is closed.
     */
    static void executeRequest(HttpRequest request) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        ResponseCallback callback = request.callback;
        if (TextUtils.isEmpty(request.url)) {
            AdError error = AdError.NETWORK_URL_ERROR;

            if (callback != null)
                callback.onError(-1, error);
            return;
        }
        int statusCode = -1;
        try {
            connection = HttpUtils.openConnection(request);
            statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Index 0 is the status line, whose key is null, so the scan starts at 1 and stops
                // at the first null key. A repeated header name keeps only the value
                // getHeaderField returns for it.
                int i = 1;
                while (true) {
                    String key = connection.getHeaderFieldKey(i++);
                    if (key == null)
                        break;
                    headers.put(key, connection.getHeaderField(key));
                }
                inputStream = connection.getInputStream();
                String charset = HttpUtils.parseCharset(connection.getContentType());
                if (callback != null)
                    callback.onResponse(statusCode, headers, inputStream, charset, connection.getContentLength());
                else
                    HttpUtils.readStream(inputStream, charset);
            } else {
                AdError error = AdError.NETWORK_RESPONSE_ERROR;
                if (callback != null)
                    callback.onError(statusCode, error);
            }
        } catch (SocketTimeoutException e) {
            // Timeouts come from the 10 second connect and read limits set in openConnection.
            AdError error = AdError.NETWORK_TIMEOUT_ERROR;
            if (callback != null)
                callback.onError(statusCode, error);
        } catch (Throwable e) {
            // Tagged messages come from openConnection: an unsupported scheme maps to
            // NETWORK_PROTOCOL_ERROR and too many redirects to NETWORK_REDIRECT_ERROR. Other
            // messages are attached to NETWORK_OTHER_ERROR, and statusCode stays -1 unless the
            // failure came after the response code was read.
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.startsWith("ENCODING_ERROR_TAG:")) {
                    AdError error = AdError.NETWORK_ENCODING_ERROR;
                    if (callback != null)
                        callback.onError(statusCode, error);
                } else if (message.startsWith("PROTOCOL_ERROR_TAG:")) {
                    AdError error = AdError.NETWORK_PROTOCOL_ERROR;
                    if (callback != null)
                        callback.onError(statusCode, error);
                } else if (message.startsWith("REDIRECT_ERROR_TAG:")) {
                    AdError error = AdError.NETWORK_REDIRECT_ERROR;
                    if (callback != null)
                        callback.onError(statusCode, error);
                } else {
                    AdError error = AdError.NETWORK_OTHER_ERROR.withMessage(message);
                    if (callback != null)
                        callback.onError(statusCode, error);
                }
            } else {
                AdError error = AdError.NETWORK_OTHER_ERROR;
                if (callback != null)
                    callback.onError(statusCode, error);
            }
        } finally {
            // Closing runs after onResponse returns, so the callback cannot keep the stream for
            // later use.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Writes the body only when one is set; with a null body DoOutput stays off and no output
     * stream is opened.
     */
    private static void writeBody(HttpURLConnection connection, @NonNull HttpRequest request) throws IOException {
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            DataOutputStream output = new DataOutputStream(connection.getOutputStream());
            output.write(body);
            output.close();
        }
    }


    // Follows 301/302 redirects manually, recording each Location header on the request.
    private static HttpURLConnection openConnection(@NonNull HttpRequest request) throws Exception {
        HttpURLConnection connection = null;
        // A malformed URL throws here, before any connection, and reaches the caller's catch-all
        // handling.
        URL url = new URL(request.url);
        String protocol = url.getProtocol();
        // Clearing the history makes it record only this call's redirects when a request object is
        // reused.
        if (request.redirectHistory != null && !request.redirectHistory.isEmpty())
            request.redirectHistory.clear();
        // i runs from 0 to 10, so up to 11 connections: the first plus 10 redirects. An eleventh
        // redirect leaves the loop and throws the REDIRECT tag.
        for (int i = 0; i <= 10; i++) {
            // The scheme is checked on every hop, so a redirect to a non-HTTP scheme also fails
            // with the PROTOCOL tag.
            if (!"https".equalsIgnoreCase(protocol) && !"http".equalsIgnoreCase(protocol)) {
                throw new Exception("PROTOCOL_ERROR_TAG:url = " + request.url);
            }
            // The Firebase Performance wrapper records network metrics and is used exactly like
            // the plain connection.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
            // Automatic redirects are off so each hop goes through this loop, where it is recorded
            // and its scheme checked.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // URL stores the scheme in lower case, so this matches any https URL.
            if ("https".equals(url.getProtocol())) {
                // With customSsl the factory is built once and cached on the request for every
                // hop; otherwise each connection gets a new one.
                if (request.customSsl) {
                    if (request.socketFactory == null) {
                        request.socketFactory = TlsSocketFactory.create(request.getTimeout());
                    }
                    ((HttpsURLConnection)connection).setSSLSocketFactory(request.getSocketFactory());
                } else
                    ((HttpsURLConnection) connection).setSSLSocketFactory(TlsSocketFactory.create(request.getTimeout()));
            }

            // Headers are added, not set, so each map entry becomes one request property; the map
            // already holds User-Agent from the HttpRequest constructor.
            Map<String, String> headers = request.headers;
            Set<String> keySet = headers.keySet();
            for (String key : keySet) {
                connection.addRequestProperty(key, headers.get(key));
            }
            // Method codes: -1 raw POST body, 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH
            switch (request.method) {
                case 0:
                    connection.setRequestMethod("GET");
                    break;
                case 1:
                    connection.setRequestMethod("POST");
                    writeBody(connection, request);
                    break;
                case 2:
                    connection.setRequestMethod("PUT");
                    writeBody(connection, request);
                    break;
                case 3:
                    connection.setRequestMethod("DELETE");
                    break;
                case 4:
                    connection.setRequestMethod("HEAD");
                    break;
                case 5:
                    connection.setRequestMethod("OPTIONS");
                    break;
                case 6:
                    connection.setRequestMethod("TRACE");
                    break;
                case 7:
                    connection.setRequestMethod("PATCH");
                    writeBody(connection, request);
                    break;
                // Code -1 sends POST only when a body exists; with no body no method is set, so
                // the connection keeps its default of GET.
                case -1:
                    byte[] body = request.getBody();
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        DataOutputStream output = new DataOutputStream(connection.getOutputStream());
                        output.write(body);
                        output.close();
                    }
                    break;
                // Any other code throws before a request is sent; the catch below disconnects and
                // rethrows.
                default:
                    throw new IllegalStateException("Unknown mMethod type.");
            }

            // Reading the response code sends the request, along with any body written above.
            int responseCode = connection.getResponseCode();
            // Only 301 and 302 are followed; other 3xx codes go back to the caller like any other
            // status.
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("Location");
                request.redirectUrl = location;
                if (request.redirectHistory == null)
                    request.redirectHistory = new ArrayList<String>();
                request.redirectHistory.add(location);
                // redirectCount is the number of hops followed so far: on the second redirect i is
                // 1, so the count becomes 2.
                request.redirectCount = i + 1;
                connection.disconnect();
                // Resolving against the current URL turns a relative Location such as "/next" into
                // a URL on the current host. The next hop repeats the same method and body, so a
                // POST is sent again to the new location.
                url = new URL(url, location);
                protocol = url.getProtocol();
            } else {
                return connection;
            }
            } catch (Exception e) {
                // Any failure on this hop disconnects its connection before rethrowing, so a
                // failed attempt leaves nothing open.
                connection.disconnect();
                throw e;
            }
        }
        // Reached only when the eleventh response is still a redirect.
        throw new Exception("REDIRECT_ERROR_TAG:max count = 10");
    }

    /**
     * Reads the whole stream into memory in 1 KB chunks and decodes it with the given charset. A
     * read failure or an unknown charset returns null, dropping any data already read. The stream
     * is not closed here; callers close it.
     */
    public static String readStream(InputStream stream, String charset) {
        byte[] data = null;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int len = -1;
            while ((len = stream.read(temp)) >= 0) {
                buffer.write(temp, 0, len);
            }
            buffer.flush();
            data = buffer.toByteArray();
        } catch (Exception e) {

        }
        if (data != null) {
            try {
                return new String(data, charset);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Takes the charset parameter from a Content-Type value, defaulting to UTF-8. "text/html;
     * charset=ISO-8859-1" gives " charset=ISO-8859-1" at index 1, which trims and splits into
     * charset and ISO-8859-1. The name match is case-sensitive, so "Charset=..." falls back to
     * UTF-8, and a quoted value keeps its quotes.
     */
    public static String parseCharset(String header) {
        String charset = null;
        if (!TextUtils.isEmpty(header)) {
            String[] params = header.split(";");
            // Index 0 is the media type itself, so parameters start at 1.
            for (int i = 1; i < params.length; i++) {
                String param = params[i].trim();
                String[] pair = param.split("=");
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        charset = pair[1];
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(charset))
            charset = "UTF-8";
        return charset;
    }

    /**
     * Result of the synchronous calls: errorName holds the class name of any exception thrown, and
     * statusCode stays -1 if it came before a response code was read.
     */
    public static class HttpResponse {
        public String body;
        public int statusCode;
        public String errorName;
    }

    /**
     * SSLSocketFactory that delegates to the platform's SSLCertificateSocketFactory with the given
     * handshake timeout, and turns on every protocol each socket supports before returning it.
     */
    public static class TlsSocketFactory extends SSLSocketFactory {

        private SSLSocketFactory delegate;


        private TlsSocketFactory() {

        }

        public static TlsSocketFactory create(int timeout) {
            TlsSocketFactory factory = new TlsSocketFactory();
            factory.delegate = SSLCertificateSocketFactory.getDefault(timeout, null);
            return factory;
        }


        private void enableAllProtocols(Socket socket) {
            // Sockets that are not SSLSocket pass through unchanged.
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
            }
        }

        @Override
        public Socket createSocket() throws IOException {
            Socket socket = delegate.createSocket();
            enableAllProtocols(socket);
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            Socket socket = delegate.createSocket(s, host, port, autoClose);
            enableAllProtocols(socket);
            return socket;
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            Socket socket = delegate.createSocket(host, port);
            enableAllProtocols(socket);
            return socket;
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            Socket socket = delegate.createSocket(host, port, localHost, localPort);
            enableAllProtocols(socket);
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            Socket socket = delegate.createSocket(host, port);
            enableAllProtocols(socket);
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            Socket socket = delegate.createSocket(address, port, localAddress, localPort);
            enableAllProtocols(socket);
            return socket;
        }
    }

    /**
     * Mutable description of one request, filled by the static helpers and read by openConnection.
     * openConnection also writes the redirect fields back into it, so one instance must not run in
     * two requests at once.
     */
    public static class HttpRequest {

        /**
         * Method code as listed in openConnection's switch; 0 means GET.
         */
        private int method = 0;
        private ResponseCallback callback;
        private String url;
        private HashMap<String, String> headers = new HashMap<String, String>();
        private byte[] body;
        private boolean customSsl;
        /**
         * Cached only when customSsl is set, then reused for every hop of this request.
         */
        private TlsSocketFactory socketFactory;
        private String redirectUrl;
        private List<String> redirectHistory;
        private int redirectCount;
        /**
         * Used for both the connect and the read timeout, in milliseconds: 10 seconds each.
         */
        private int timeout = 10000;

        HttpRequest() {
            // Every request starts with the SDK user agent; addHeaders can replace it with a
            // caller-supplied User-Agent.
            headers.put("User-Agent", AdConfig.getUserAgent());
        }

        public int getRedirectCount() {
            return redirectCount;
        }

        public void setMethod(int i) {
            this.method = i;
        }

        public void setCallback(ResponseCallback callback) {
            this.callback = callback;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Merges into the existing headers, and a new value replaces an old one under the same
         * name. Names are compared exactly, so "user-agent" is added alongside "User-Agent" rather
         * than replacing it.
         */
        public void addHeaders(Map<String, String> headers) {
            if (headers.isEmpty())
                return;
            this.headers.putAll(headers);
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public byte[] getBody() {
            return body;
        }

        public List<String> getRedirectHistory() {
            return redirectHistory;
        }

        public TlsSocketFactory getSocketFactory() {
            return socketFactory;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public int getTimeout() {
            return timeout;
        }
    }
}
