/*
 * Holds a long-lived HTTP GET open to a comet server and splits the streamed body into messages at
 * each 0x01 byte, handing each to a KKCometRequestListener. doInBackground loops: it rebuilds the
 * client and sends the request, and on an I/O failure it backs off and reconnects, until the
 * stream ends normally or the request is cancelled. A connectivity receiver, registered in the
 * constructor and unregistered in onPostExecute, drops the client when the network returns.
 */
package com.brivalor.library.network.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.library.utils.UserTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class KKCometRequest extends UserTask<Object, String, Void> {
    private Context context;
    private HttpClient httpclient;
    private KKCometRequestListener listener;
    private HttpGet httpGet;
    private String getParams = "";
    /**
     * True until the first message separator arrives; it selects the short socket timeout and
     * marks failures as handshake failures.
     */
    private boolean isHandshake = true;
    private boolean isNetworkError = false;
    /**
     * volatile so the loop sees a value set by cancel from another thread.
     */
    private volatile boolean isCanceled = false;
    /**
     * Counts consecutive failed attempts for the back-off; reset whenever a response starts.
     */
    private int retryTimes = 0;
    /**
     * Starts true so a first broadcast reporting a connection does not shut the client down.
     */
    private boolean lastConnected = true;
    private final String url;

    public KKCometRequest(Context context, String url) {
        this.context = context;
        this.url = url;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, intentFilter);
    }

    private void initialHttpClient() {
        HttpParams httpParameters = new BasicHttpParams();
        final int CONNECTION_TIMEOUT = 10000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT);
        if (isHandshake) {
            final int SOCKET_TIMEOUT = 10000;
            HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIMEOUT);
        } else {
            // After the handshake the read timeout is Integer.MAX_VALUE milliseconds, about 24.8
            // days, so a quiet stream is not dropped.
            HttpConnectionParams.setSoTimeout(httpParameters, Integer.MAX_VALUE);
        }

        // The previous client is shut down first so each attempt starts with fresh connections.
        if (httpclient != null)
            httpclient.getConnectionManager().shutdown();
        httpclient = new DefaultHttpClient(httpParameters);
    }

    public void addGetParam(String field, String value) {
        // The first call adds ?, later ones &, and field and value go in verbatim:
        // addGetParam("a","1") then ("b","2") gives ?a=1&b=2.
        if (getParams.equals(""))
            getParams = "?";
        else
            getParams = getParams + "&";
        getParams = getParams + field + "=" + value;
    }

    @Override
    public Void doInBackground(Object... params) {
        // The first argument must be the KKCometRequestListener, otherwise the cast throws.
        listener = (KKCometRequestListener) params[0];
        publishProgress("");
        do {
            try {
                initialHttpClient();
                BrivaLorDebug.i(url + getParams);
                ResponseHandler<Void> responseHandler = new ResponseHandler<Void>() {
                    @Override
                    public Void handleResponse(HttpResponse httpResponse) {
                        try {
                            retryTimes = 0;
                            ByteArrayOutputStream data = new ByteArrayOutputStream();
                            InputStream in = httpResponse.getEntity().getContent();
                            int b;
                            // messages are separated by a 0x01 byte
                            while ((b = in.read()) != -1) {
                                if (b == 1) {
                                    isHandshake = false;
                                    // Only text ended by a separator reaches the listener;
                                    // data.toString decodes with the platform's default charset.
                                    publishProgress(data.toString());
                                    data.reset();
                                } else {
                                    data.write(b);
                                }
                            }
                            data.flush();
                            httpResponse.getEntity().consumeContent();
                        } catch (IOException e) {
                            // connection closed while reading
                            isNetworkError = true;
                        }

                        // A read failure above leaves isNetworkError true, so the outer loop
                        // reconnects; a normal end of stream leaves it false and ends the task.
                        return null;
                    }
                };
                httpGet = new HttpGet(url + getParams);
                isNetworkError = false;
                httpclient.execute(httpGet, responseHandler);
            } catch (IOException e) {
                if (isHandshake) {
                    BrivaLorDebug.w("Comet handshake failed");
                    // The flag is static, so clearing it is visible to all code reading
                    // BrivaLorAPIBase.useDefaultCometPort.
                    BrivaLorAPIBase.useDefaultCometPort = false;
                } else if (retryTimes > 0)
                    BrivaLorDebug.w("Comet connection failed! retryTimes: " + retryTimes);
                isNetworkError = true;

                do {
                    // Back-off: attempts one to four wait 1000 ms and later ones 5000 ms, and the
                    // wait repeats while no network is available unless cancelled.
                    retryTimes++;
                    if (retryTimes < 5)
                        SystemClock.sleep(1000);
                    else
                        SystemClock.sleep(5000);
                } while (!KKAPIBase.isNetworkAvailable(context) && !isCancelled() && !isCanceled);
            }
        } while (isNetworkError && !isCancelled() && !isCanceled);

        return null;
    }

    public void cancel() {
        // Aborting the pending GET ends a blocked execute or read so the loop can see the flag and
        // stop.
        isCanceled = true;
        if (httpGet != null)
            httpGet.abort();
    }

    public void onProgressUpdate(String... output) {
        if (listener != null) {
            if (output[0].equals(""))
                listener.onConnected();
            else
                listener.onMessageReceived(output[0]);
        }
    }

    public void onPostExecute(Void nothing) {
        context.unregisterReceiver(networkReceiver);
        if (listener != null) {
            // Cancellation wins over a network error, so a cancelled request reports
            // onDisconnected even after a failure.
            if (isCanceled)
                listener.onDisconnected();
            else if (isNetworkError)
                listener.onNetworkError();
            else
                listener.onDisconnected();
        }
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            boolean isConnected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            // Shutting down the client when connectivity returns breaks the request held on the
            // old connection, and the resulting I/O error takes the reconnect path.
            if (!lastConnected && isConnected && httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
            lastConnected = isConnected;
        }
    };
}
