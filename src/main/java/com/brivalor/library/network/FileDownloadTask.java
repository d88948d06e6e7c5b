/*
 * Downloads a URL to a local file on a background task while a partial wake lock keeps the CPU
 * running, then reports the outcome through a DownloadCallback. start hands the callback to
 * execute; onPreExecute acquires the wake lock, and doInBackground connects with up to MAX_RETRIES
 * failed attempts, following 3xx Location headers, before copying the body to the file in
 * 4096-byte chunks while publishing progress. onPostExecute releases the wake lock and picks
 * onError, onFailure or onComplete from the hasError and serverError flags set on the worker.
 * onProgressUpdate forwards each published pair of bytes read and content length to the callback.
 */
package com.brivalor.library.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.KKDebug;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLException;

public class FileDownloadTask extends CoroutineAsyncTask<Object, Integer, Void> {
    private Context context;
    private String downloadUrl;
    private String downloadFilePath;
    private DownloadCallback callback;
    /**
     * Set for failed attempts, cancellation or write errors, which lead to onFailure; cleared on a
     * 2xx or when a 4xx/5xx ends the retry loop.
     */
    private boolean hasError = false;
    /**
     * Set by a 4xx or 5xx response; onPostExecute checks it before hasError and calls onError.
     */
    private boolean serverError = false;

    private PowerManager.WakeLock wakeLock;
    private int statusCode = 0;
    /**
     * Reason phrase of a 4xx response; a 5xx leaves it at its initial value.
     */
    private String errorMessage = "";

    /**
     * Counts failed attempts only; redirects loop without incrementing retryCount.
     */
    public static final int MAX_RETRIES = 3;

    public FileDownloadTask(Context context, String downloadUrl, String downloadFilePath) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.downloadFilePath = downloadFilePath;
    }

    /**
     * Starts the download; doInBackground takes the callback as its only parameter.
     */
    public void start(DownloadCallback callback) {
        execute(callback);
    }

    /**
     * The lock is acquired without a timeout and released only in onPostExecute.
     */
    @SuppressLint("WakelockTimeout")
    @Override
    public void onPreExecute() {
        super.onPreExecute();

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        wakeLock.acquire();

    }

    @Override
    public Void doInBackground(Object... params) {
        // The callback arrives as the sole execute argument; when it is null the body copy is
        // skipped and onPostExecute returns without notifying.
        callback = (DownloadCallback) params[0];
        int retryCount = 0;
        boolean redirect;

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // Repeats while a redirect was seen, or while failures number fewer than MAX_RETRIES; for
        // example, three exceptions in a row bring retryCount to 3 and end the loop with hasError
        // still true.
        do{
            redirect = false;
            try {
                // A redirect or retry replaces the connection, so the previous one is disconnected
                // before a new one is opened.
                if (connection != null) {
                    connection.disconnect();
                }
                URL url = new URL(downloadUrl);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setInstanceFollowRedirects(true);
                connection.connect();

                statusCode = connection.getResponseCode();

                // Dispatches on the status class; for example 204 gives 2, 302 gives 3 and 404
                // gives 4.
                switch (statusCode / 100) {
                    case 2:
                        inputStream = connection.getInputStream();

                        // we are done, reset the error flag
                        hasError = false;
                        break;

                    case 3:
                        String redirectUrl = connection.getHeaderField("Location");

                        // The next iteration connects to the Location value, and the redirect is
                        // not counted against MAX_RETRIES.
                        downloadUrl = redirectUrl;
                        redirect = true;
                        break;

                    case 4:
                        errorMessage = connection.getResponseMessage();
                        serverError = true;
                        hasError = false; // we have to break the retry loop
                        break;

                    case 5:
                        serverError = true;
                        hasError = false; // we have to break the retry loop
                        break;

                    // Any other status class, such as 1xx, counts as a failed attempt and waits
                    // one second before the next try.
                    default:
                        hasError = true;
                        retryCount++;
                        SystemClock.sleep(1000);
                }
            } catch (SSLException e) {
                retryCount++;
                hasError = true;
            } catch (Exception e) {
                retryCount++;
                hasError = true;
                SystemClock.sleep(1000);
            }
        } while ( redirect || (hasError && retryCount < MAX_RETRIES) );

        try {
            // Copies only after a 2xx; when retries ran out, hasError is still set and nothing is
            // written.
            if (!hasError && !serverError && callback != null) {
                long totalRead = 0;
                byte data[] = new byte[4096];
                int count;
                // HttpURLConnection returns -1 when the length is unknown, and then no progress is
                // published.
                int length = connection.getContentLength();

                if (!TextUtils.isEmpty(downloadFilePath)) {
                    fileOutputStream = new FileOutputStream(downloadFilePath);
                }

                // An empty destination path leaves no stream to write to, so it is reported as a
                // failure.
                if (fileOutputStream == null) {
                    hasError = true;
                } else {
                    while ((count = inputStream.read(data)) != -1) {
                        // Cancellation stops the copy and marks the download failed, leaving
                        // whatever was written in the file.
                        if (isCancelled()) {
                            inputStream.close();
                            hasError = true;
                            break;
                        }

                        totalRead += count;
                        if (length > 0) {
                            // Publishes bytes so far and total length; for example, two 4096-byte
                            // reads of a 20000-byte body publish 8192 and 20000.
                            publishProgress((int) totalRead, length);
                        }

                        fileOutputStream.write(data, 0, count);
                    }
                }
            }
        } catch (IOException e) {
            hasError = true;
            KKDebug.error("KKFileDownloadRequest exception "+ Log.getStackTraceString(e));
        } finally {
            // Both streams are closed, with close errors ignored, and the connection is
            // disconnected on every path out of the copy.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {}

            if ( connection != null ) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        // Released before the early return, so the lock is freed even without a callback.
        wakeLock.release();

        if (callback == null) {
            return;
        }

        // Server errors are checked first, so a 4xx or 5xx reports onError rather than onFailure.
        if (serverError) {
            callback.onError(errorMessage);
        } else if (hasError) {
            callback.onFailure();
        } else if (callback != null && !TextUtils.isEmpty(downloadFilePath)) {
            callback.onComplete(downloadFilePath);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (callback != null) {
            // values[0] is the byte count read so far and values[1] the content length, in the
            // order publishProgress sends them.
            callback.onProgress(values[0], values[1]);
        }
    }
}
