/*
 * Sends a form-encoded POST on a background thread and reports the outcome to an
 * OnCompletionListener. post checks its arguments on the calling thread, then starts a thread that
 * runs postImpl. postImpl opens the connection through openConnection, writes the body, reads a
 * 200 response as text and maps every other outcome to an aSTCoreResult code. getConn builds a
 * connection configured the same way and hands it back unsent to the caller. openConnection
 * records whether each connection is HTTPS in isHttps, which is shared instance state.
 */
package com.lanretix.android.ast.ASTaCore.internal;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

class aSTHttpsClient {

    /**
     * Both timeouts are applied to every connection that postImpl and getConn open, and nothing in
     * this class changes them.
     */
    private int mReadTimeout = 10000;           // 通信タイムアウト[ms]
    private int mConnectionTimeout = 10000;     // 接続時タイムアウト[ms]
    /**
     * post sets this field and the finally block of postImpl clears it, so it holds only the most
     * recently started worker.
     */
    private Thread mThread = null;              // スレッド
    /**
     * Overwritten by every openConnection call, so it reflects the last connection this instance
     * opened.
     */
    protected boolean isHttps;
    private final String userAgent;

    interface OnCompletionListener {
        void onCompleted(aSTCoreResult result, String body);
    }

    aSTHttpsClient(String userAgent) {
        this.userAgent = userAgent;
    }

    private static String getUTF8() {
        return StandardCharsets.UTF_8.name();
    }

    private void postImpl(
            String url,
            byte[] request,
            String oAuthHeader,
            boolean isCertEnabled,
            OnCompletionListener caller) {

        HttpURLConnection conn = null;
        BufferedReader reader = null;
        // Set just before the listener is called, so if onCompleted itself throws, the catch block
        // does not report a second INTERNAL_ERROR.
        boolean delivered = false;
        try {

            // A malformed string throws URISyntaxException here, and the catch block reports it as
            // INTERNAL_ERROR.
            URL url2 = new URI(url).toURL();

            conn = (HttpURLConnection) openConnection(url2);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setReadTimeout(mReadTimeout);
            conn.setConnectTimeout(mConnectionTimeout);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The header value is the byte count of the body, so a 12-byte array gives "12".
            conn.setRequestProperty("Content-Length", String.valueOf(request.length));
            if (oAuthHeader != null) {
                conn.setRequestProperty("Authorization", oAuthHeader);
            }

            // The body is written and its stream closed before getResponseCode, which completes
            // the request and waits for the status.
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(request);
            outputStream.close();

            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), getUTF8()));

                StringBuilder sb = new StringBuilder();
                String work;
                // readLine drops line terminators, so a response of "a\nb" is delivered as "ab".
                while ((work = reader.readLine()) != null) {
                    sb.append(work);
                }
                String body = sb.toString();
                delivered = true;
                caller.onCompleted(aSTCoreResult.OK, body);

            } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_BAD_REQUEST) {
                // Both 401 and 400 are reported as SECURITY_EXCEPTION1 with a null body.
                delivered = true;
                caller.onCompleted(aSTCoreResult.SECURITY_EXCEPTION1, null);
            } else {
                // Any other status is UNKNOWN_ERROR, including other 2xx codes such as 201.
                delivered = true;
                caller.onCompleted(aSTCoreResult.UNKNOWN_ERROR, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!delivered) {
                caller.onCompleted(aSTCoreResult.INTERNAL_ERROR, null);
            }
        } finally {
            // A failure while closing the reader is ignored so that disconnect and the clearing of
            // mThread still run.
            try { if (reader != null) reader.close(); } catch (IOException e) { }
            if (conn != null) conn.disconnect();
            mThread = null;
        }
    }

    /**
     * HttpURLConnectionインスタンスを取得
     *
     * @param url String API実行先を表すURL。
     * @return HttpURLConnection HttpURLConnectionのインスタンスを返す。
     */
    protected HttpURLConnection getConn(String url) {
        aLog.d("getConn", url);
        try {
            URL url2 = new URI(url).toURL();

            HttpURLConnection conn;
            conn = (HttpURLConnection) openConnection(url2);

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setReadTimeout(mReadTimeout);
            conn.setConnectTimeout(mConnectionTimeout);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Unlike postImpl, this method adds User-Agent and sets no Content-Length; the caller
            // writes the body and connects. It returns null on any exception.
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }

            return conn;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected boolean isHttps() {
        return isHttps;
    }

    URLConnection openConnection(URL url) throws IOException {
        // The connection is wrapped for Firebase Performance Monitoring, and no network connection
        // is made yet.
        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        // True for https URLs, because their connections are HttpsURLConnection instances.
        isHttps = connection instanceof HttpsURLConnection;
        return connection;
    }

    /**
     * HTTPS通信の開始。パラメータが設定されていない場合は例外を投げる。
     *
     * @param oAuthHeader 認証ヘッダ
     * @param url         リクエストするURL
     * @param request     リクエストするBodyの内容
     * @param isCertEnabled     未使用
     * @param caller      イベント通知先のリスナ
     */
    synchronized void post(
            String url,
            byte[] request,
            String oAuthHeader,
            boolean isCertEnabled,
            OnCompletionListener caller) {
        // Checked on the caller's thread so that the exception reaches the caller; oAuthHeader may
        // be null and then no Authorization header is sent.
        if (url == null || request == null || caller == null) {
            throw new IllegalArgumentException();
        }

        // synchronized covers only creating and starting the thread, and the listener is invoked
        // on the worker thread.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                postImpl(url, request, oAuthHeader, isCertEnabled, caller);
            }
        });
        mThread.start();
    }
}
