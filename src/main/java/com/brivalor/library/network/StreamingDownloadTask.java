/*
 * Streams a URL into a cache file with OkHttp on a background task, optionally running each chunk
 * through a Cipher, resuming with Range requests after failures and retrying until retryLimit
 * milliseconds pass. The constructor rebuilds a static OkHttpClient shared by all instances when
 * its protocol list does not suit the requested protocol. doInBackground receives a
 * StreamingListener, writes the file and sets networkError, noSpaceLeft and completed, which
 * onPostExecute turns into onNoSpaceLeft, onNetworkError or onComplete. When startingByte is
 * nonzero, it keeps the file head up to an audio frame sync, then fetches from the starting byte
 * and writes a fresh sync after it. Other threads pause the loop with requestBufferLock and resume
 * it with releaseBufferLock; cancel also releases the lock and deletes an unfinished file.
 */
package com.brivalor.library.network;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.KKDebug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import okhttplogging.OkHttpLoggerKtKt;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class StreamingDownloadTask extends CoroutineAsyncTask<Object, Long, Void> {
    private static final String TAG = "KKStreamingRequest";
    /**
     * Read by every task at each request, so a rebuild also changes the client used by later
     * requests of tasks already running.
     */
    private static OkHttpClient client = null;

    private final String url;
    private final String downloadFilePath;

    private Call call;
    private Response response;
    private StreamingListener listener;
    
    /**
     * Set on a bad status or an exception and cleared when a full pass finishes; it drives both
     * the retry test and onNetworkError.
     */
    private boolean networkError = false;
    private boolean noSpaceLeft = false;
    /**
     * Set once the body has been read to its end; cancel deletes the cache file only while this is
     * false.
     */
    private boolean completed = false;
    /**
     * Checked by the read loop and the retry test; set by cancel.
     */
    private Boolean cancelled = false;
    /**
     * Milliseconds, counted from the first failure of a run of failures, during which retries
     * continue.
     */
    private long retryLimit;
    /**
     * Offset in the remote resource to start from; 0 downloads from the beginning.
     */
    private long startingByte = 0;
    private Cipher cipher;
    /**
     * While true, the worker blocks in awaitBufferLock at the start of each attempt and after each
     * chunk.
     */
    private volatile boolean bufferLocked;
    private Object bufferLock = new Object();

    /**
     * 15,000 ms.
     */
    static final long DEFAULT_RETRY_LIMIT = 15*1000;
    static final long RETRY_DELAY_MS = 3000;
    static final int BUFFER_SIZE = 64*1024;
    /**
     * The size of the minimum number of bytes needed to find audio frame sync.
     */
    static final int MIN_HEADER_BYTES = 64;

    /**
     * Reused for every network read; feedCipher also passes its current contents to the cipher.
     */
    final byte[] readBuffer = new byte[StreamingDownloadTask.BUFFER_SIZE];
    /**
     * Receives cipher output, so decrypted data is written from here when a cipher is set.
     */
    final byte[] cipherBuffer = new byte[StreamingDownloadTask.BUFFER_SIZE];

    public StreamingDownloadTask(String url, String downloadFilePath, long startingByte, Cipher cipher, long retryLimit, Protocol dataNetworkProtocol) {
        // The null test is needed here because needsNewClient returns false when there is no
        // client.
        if ( client == null || needsNewClient(dataNetworkProtocol) ) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS);

            // Only HTTP/1.1 narrows the protocol list; any other value keeps OkHttp's default
            // list.
            if ( dataNetworkProtocol == Protocol.HTTP_1_1 ) {
                List<Protocol> protocols = Collections.singletonList(dataNetworkProtocol);
                builder.protocols(protocols);
            }

            OkHttpLoggerKtKt.installDebugLogger(builder, "KKStreamingRequest");

            client = builder.build();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("KKStreamingRequest protocol: ").append(client.protocols());
            KKDebug.debug(stringBuilder.toString());
        }

        this.url = url;
        this.downloadFilePath = downloadFilePath;
        this.startingByte = startingByte;
        this.cipher = cipher;
        this.retryLimit = retryLimit;
    }

    public StreamingDownloadTask(String url, String downloadFilePath, long startingByte, Cipher cipher, Protocol dataNetworkProtocol) {
        this(url, downloadFilePath, startingByte, cipher, DEFAULT_RETRY_LIMIT, dataNetworkProtocol);
    }

    /**
     * Blocks while bufferLocked is set, rechecking after every wakeup; interrupts are swallowed,
     * so the wait ends only once bufferLocked is false.
     */
    private void awaitBufferLock() {
        synchronized(bufferLock) {
            while (bufferLocked) {
                try {
                    KKDebug.debug(String.format("KKStreamingRequest(%s): Wait buffer lock", this));
                    bufferLock.wait();
                } catch (InterruptedException e) {
                }
                KKDebug.debug(String.format("KKStreamingRequest(%s): Buffer lock is release", this));
            }
        }
    }

    /**
     * For HTTP_2, a rebuild is needed when the client lacks HTTP_2; for any other protocol, when
     * it still offers HTTP_2. For example, a client limited to HTTP/1.1 asked for HTTP_2 returns
     * true.
     */
    private boolean needsNewClient(final Protocol dataNetworkProtocol) {
        if ( client == null ) {
            return false;
        }
        else {
            List<Protocol> availableProtocols = client.protocols();
            if ( dataNetworkProtocol == Protocol.HTTP_2 ) {
                return !availableProtocols.contains(dataNetworkProtocol);
            }
            return availableProtocols.contains(Protocol.HTTP_2);
        }
    }
    
    /**
     * Advances the cipher state by {@code bytesToRead} bytes.
     */
    private void feedCipher(final Cipher cipher, final long bytesToRead) {
        // Runs the cipher over readBuffer in steps of at most BUFFER_SIZE and discards the output,
        // so its state moves forward by bytesToRead; for example, 100,000 bytes take one update of
        // 65,536 and one of 34,464.
        long remaining = bytesToRead;
        while (remaining != 0) {
            final long readSize = Math.min(remaining, StreamingDownloadTask.BUFFER_SIZE);
            cipher.update(readBuffer, 0, (int) readSize);
            remaining -= readSize;
        }
    }

    private void closeFile(final RandomAccessFile file) {
        try {
            file.close();
        } catch (Exception e) {
            KKDebug.error(TAG, "KKStreamingRequest(" + this + "): close cacheFile stream failed! " + Log.getStackTraceString(e), e);
        }
    }

    /**
     * Skips {@code bytesToSkip} amount of bytes from the given {@code InputStream}.
     */
    private int skipStream(final InputStream in, final long bytesToSkip) throws IOException {
        // When skip makes no progress, one byte is read to tell end of stream from a stalled skip;
        // end of stream raises IOException, which doInBackground's retry handler catches.
        int skipped = 0;
        while (skipped < bytesToSkip) {
            long n = in.skip(bytesToSkip - skipped);
            if (n <= 0) {
                if (in.read() == -1) {
                    throw new IOException("Unexpected end of stream");
                }
                n = 1;
            }
            skipped += n;
        }
        return skipped;
    }

    /**
     * Find a valid audio frame sync and returns the number of bytes read.
     */
    private int findFrameSync(final InputStream in, byte[] retBuf) throws Exception {
        // Scans byte by byte for 0xFF followed by a byte with its top three bits set, testing the
        // bytes as read and updating the cipher with each one so its state keeps pace. The two
        // matched bytes, decrypted when a cipher is set, go to retBuf, and the returned count
        // includes them.
        byte[] buf = new byte[1];
        byte[] data = new byte[1];
        int read = 0;
        boolean found = false;
        while (!found) {
            buf[0] = (byte) in.read();
            ++read;

            if (cipher != null) {
                cipher.update(buf, 0, 1, data);
            }

            if ((buf[0] & 0xff) == 0xff) {
                if (cipher != null) {
                    retBuf[0] = data[0];
                } else {
                    retBuf[0] = buf[0];
                }
                buf[0] = (byte) in.read();
                ++read;
                
                if (cipher != null) {
                    cipher.update(buf, 0, 1, data);
                }

                // When the second byte fails the mask, the scan moves on to the byte after it.
                if ((buf[0] & 0xe0) == 0xe0) {
                    if (cipher != null) {
                        retBuf[1] = data[0];
                    } else {
                        retBuf[1] = buf[0];
                    }
                    found = true;
                }
            }
        }
        return read;
    }

    /**
     * Releases the buffer lock first so a paused worker resumes and meets the cancelled check;
     * clearing listener silences later progress and result callbacks, and the cache file is
     * deleted unless the download completed.
     */
    @Override
    public synchronized void cancel() {
        synchronized (cancelled) {
            releaseBufferLock();
            listener = null;
            cancelled = true;
            super.cancel();
            if (!completed) {
                File cacheFile = new File(downloadFilePath);
                cacheFile.delete();
            }
        }
    }

    @Override
    public Void doInBackground(Object... params) {

        listener = (StreamingListener)params[0];

        File cacheFile = new File(downloadFilePath);
        // Any existing cache file is removed, so each run starts from an empty file.
        cacheFile.delete();

        RandomAccessFile randomAccessFile;

        try {
            randomAccessFile = new RandomAccessFile(downloadFilePath, "rw");
        } catch (IOException e) {
            // Running out of storage while opening sets noSpaceLeft before returning.
            if (e.getMessage() != null && e.getMessage().contains("No space left")) {
                noSpaceLeft = true;
            }
            KKDebug.error(TAG, "cacheFile IOException "+ Log.getStackTraceString(e), e);
            return null;
        }
        
        KKDebug.debug("KKStreamingRequest(" + this + "): downloading track from " + url);

        // Bytes consumed from the network, used as the range offset when retrying
        long totalRead = 0;
        // Expected length of the cache file
        long byteCount = 0;
        // Bytes written to the cache file
        long written = 0;
        // Time of the first failure in the current run of failures; retries stop once retryLimit
        // ms have passed since then.
        long retryStart = 0;
        while (true) {
            awaitBufferLock();
            // Length to continue with if this attempt fails
            long byteCountOnRetry = byteCount;
            try {
                Request.Builder builder = new Request.Builder();
                builder.url(url);

                // After a failure mid-body, asks the server to resume at the network offset
                // already consumed.
                if (totalRead != 0) {
                    builder.header("Range", "bytes=" + totalRead + "-");
                }

                Request request = builder.build();
                // The previous attempt's response is closed before its replacement is requested.
                if (response != null) {
                    response.close();
                }
                call = client.newCall(request);
                response = FirebasePerfOkHttpClient.execute(call);
                int code = response.code();
                InputStream in = response.body().byteStream();
                KKDebug.debug("KKStreamingRequest(" + this + "): network response = " + response.toString());

                // Any status other than 200 or 206 ends the task at once as a network error,
                // without retrying.
                if (code != 200 && code != 206) {
                    String msg = "network error: response = " + response.toString();
                    KKDebug.error(TAG, msg, new Throwable(msg));
                    networkError = true;
                    response.close();
                    closeFile(randomAccessFile);
                    return null;
                }

                if (totalRead != 0 && code == 200) {
                    // The range was ignored, skip the bytes already read
                    skipStream(in, totalRead);
                }

                // Runs only while byteCount is still 0, normally on the first successful response,
                // so the header handling and file sizing happen once.
                if (byteCount == 0) {
                    byteCount = (int) response.body().contentLength();
                    byteCountOnRetry = byteCount;
                    if (startingByte != 0) {
                        // Keep the head of the file up to the first frame sync, then continue from the starting byte
                        ByteArrayOutputStream header = new ByteArrayOutputStream();
                        // Reads whole chunks until at least MIN_HEADER_BYTES are buffered, so
                        // totalRead can go well past 64; for example, a first read of 16,384 bytes
                        // ends the loop with totalRead at 16,384.
                        while (header.size() < MIN_HEADER_BYTES) {
                            long read = in.read(readBuffer, 0, BUFFER_SIZE);
                            if (read == -1 || cancelled) {
                                break;
                            }
                            long decrypted;
                            if (cipher != null) {
                                decrypted = cipher.update(readBuffer, 0, (int) read, cipherBuffer);
                            } else {
                                decrypted = read;
                            }
                            if (decrypted > 0) {
                                if (cipher != null) {
                                    header.write(cipherBuffer, 0, (int) decrypted);
                                } else {
                                    header.write(readBuffer, 0, (int) read);
                                }
                                header.flush();
                            }
                            totalRead += read;
                        }

                        int syncOffset;
                        // Finds the first 0xFF followed by a byte with its top three bits set in
                        // the decrypted header; with no match, syncOffset stops at 63 and 63 bytes
                        // are kept.
                        for (syncOffset = 0; syncOffset < MIN_HEADER_BYTES - 1; syncOffset++) {
                            if ((header.toByteArray()[syncOffset] & 0xff) == 0xff
                                    && (header.toByteArray()[syncOffset + 1] & 0xe0) == 0xe0) {
                                break;
                            }
                        }
                        // Only the bytes before the sync are kept; the sync itself comes from the
                        // ranged stream.
                        randomAccessFile.write(header.toByteArray(), 0, syncOffset);
                        written = syncOffset;

                        // If the header read already went past startingByte, the range starts
                        // there instead; for example, startingByte 10,000 with totalRead 16,384
                        // gives 16,384.
                        long rangeStart = Math.max(startingByte, totalRead);
                        Request.Builder rangeBuilder = new Request.Builder();
                        rangeBuilder.url(url);
                        rangeBuilder.header("Range", "bytes=" + rangeStart + "-");
                        response.close();
                        response = FirebasePerfOkHttpClient.execute(client.newCall(rangeBuilder.build()));
                        in = response.body().byteStream();
                        int rangeCode = response.code();
                        // Starts at startingByte, or at totalRead when more was already read. The
                        // gap is fed to the cipher so its state lines up with the range start.
                        if (rangeCode == 206) {
                            if (cipher != null) {
                                feedCipher(cipher, rangeStart - totalRead);
                            }
                            byte[] sync = new byte[2];
                            // findFrameSync consumes bytes up to and including the sync and
                            // returns how many, so totalRead can be set just past it.
                            int syncBytes = findFrameSync(in, sync);
                            randomAccessFile.write(sync, 0, 2);
                            written += 2;
                            // For example, a range start of 500,000 and a body of 1,000,000 give
                            // 1,500,000, and totalRead becomes the stream offset after the sync bytes.
                            byteCount = rangeStart + (int) response.body().contentLength();
                            totalRead = rangeStart + syncBytes;
                        } else {
                            // A 200 here means the range was ignored; any status but 200 or 206 is
                            // fatal. A 200 is reported to the listener as -1, and the bytes
                            // already read are skipped so the copy continues from totalRead.
                            if (rangeCode != 200) {
                                String msg = "network error: response = " + response.toString();
                                KKDebug.error(TAG, msg, new Throwable(msg));
                                networkError = true;
                                response.close();
                                closeFile(randomAccessFile);
                                return null;
                            }
                            publishProgress(-1L);
                            skipStream(in, totalRead);
                        }
                    } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                        // For a download from the start on API 23 and above, sets the file length
                        // to the content length, or 1024 bytes less when a cipher is used.
                        randomAccessFile.setLength(byteCount - (cipher == null ? 0 : 1024));
                    }
                }
                // From here on, a failure keeps this length for the next attempt.
                byteCountOnRetry = byteCount;

                awaitBufferLock();
                long fileLength = byteCount;
                while (true) {
                    long read = in.read(readBuffer, 0, BUFFER_SIZE);
                    if (read == -1) {
                        break;
                    }
                    // Checked under the lock for every chunk, so a cancel aborts the call, closes
                    // the response and returns with the file closed.
                    synchronized (cancelled) {
                        if ( cancelled ) {
                            call.cancel();
                            response.close();
                            closeFile(randomAccessFile);

                            return null;
                        }

                        long decrypted;
                        if (cipher != null) {
                            decrypted = cipher.update(readBuffer, 0, (int) read, cipherBuffer);
                        } else {
                            decrypted = read;
                        }

                        totalRead += read;
                        if (decrypted > 0) {
                            if (cipher != null) {
                                randomAccessFile.write(cipherBuffer, 0, (int) decrypted);
                            } else {
                                randomAccessFile.write(readBuffer, 0, (int) decrypted);
                            }
                            written += decrypted;
                            // Estimated final file length: bytes written plus bytes still expected
                            // from the network; for example, byteCount 1,500,000, totalRead
                            // 600,000 and written 100,066 give 1,000,066.
                            fileLength = byteCount - totalRead + written;
                            publishProgress(written, fileLength);
                        }
                    }
                    awaitBufferLock();
                }

                // Reaching end of stream marks success; clearing networkError makes the retry test
                // below fail, so the task closes up and returns.
                completed = true;
                networkError = false;
                byteCount = fileLength;
            } catch (Exception e) {
                // Restores the length recorded for this attempt, undoing any partial update made
                // before the failure.
                byteCount = byteCountOnRetry;
                KKDebug.error(TAG, "KKStreamingRequest(" + this + "): connection to " + url + " failed! " + Log.getStackTraceString(e), e);
                // Only the first failure of a run starts the clock; later failures keep the
                // earlier time, so retryLimit bounds the whole run.
                if (!networkError) {
                    retryStart = System.currentTimeMillis();
                }
                // Storage errors are not retried.
                if (e.getMessage() != null && e.getMessage().contains("No space left")) {
                    noSpaceLeft = true;
                    break;
                }
                networkError = true;
                SystemClock.sleep(RETRY_DELAY_MS);
            }

            // Retries only after a network error, within retryLimit of retryStart and when not
            // cancelled; with the default 15,000 ms and the 3,000 ms sleep, at most five attempts
            // that fail at once are made.
            if ( networkError && System.currentTimeMillis() - retryStart < retryLimit && !cancelled ) {
                continue;
            }

            try {
                randomAccessFile.close();
            } catch ( Exception e ) {
                KKDebug.error(TAG, "KKStreamingRequest(" + this + "): close cacheFile stream failed! " + Log.getStackTraceString(e), e);
            }
            if (response != null) {
                response.close();
            }
            return null;
        }

        // Reached only through the no-space break out of the loop.
        closeFile(randomAccessFile);
        return null;
    }
    
    @Override
    public synchronized void onPostExecute(Void unused) {

        // A listener cleared by cancel silences every result callback.
        if ( listener == null ) {
            return;
        }

        // Storage exhaustion is reported first, then a network error; otherwise the download
        // counts as complete.
        if ( noSpaceLeft ) {
            KKDebug.error("KKStreamingRequest", "no space left on device", new Throwable("no space left on device"));
            listener.onNoSpaceLeft();
        } else if (networkError) {
            KKDebug.error("KKStreamingRequest", "network error", new Throwable("network error"));
            listener.onNetworkError();
        } else {
            listener.onComplete();
        }
    }

    @Override
    public synchronized void onProgressUpdate(Long... values) {

        if ( listener == null ) {
            return;
        }
        // A value of -1 signals that range requests are not supported.
        if ( values[0] == -1 ) {
            KKDebug.warning("range Request Not Supported");
            listener.onRangeRequestNotSupported();
        } else {
            listener.onProgress(values[0], values[1]);
        }
    }

    public void setListener(StreamingListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the flag and wakes every thread waiting in awaitBufferLock; does nothing when the
     * flag is already clear.
     */
    public void releaseBufferLock() {
        synchronized(bufferLock) {
            if (bufferLocked) {
                bufferLocked = false;
                bufferLock.notifyAll();
                KKDebug.debug(String.format("KKStreamingRequest(%s): releaseBufferLock", this));
            }
        }
    }

    /**
     * Sets the flag without taking bufferLock; the worker pauses at its next awaitBufferLock call,
     * so a chunk already in progress still finishes.
     */
    public void requestBufferLock() {
        bufferLocked = true;
        KKDebug.debug(String.format("KKStreamingRequest(%s): requestBufferLock", this));
    }
}
