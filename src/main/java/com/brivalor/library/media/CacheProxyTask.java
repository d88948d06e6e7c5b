/*
 * Runs a small HTTP server on the loopback interface that streams a media file to a local client
 * while that file is still being downloaded into a cache file. The download side reports progress
 * through updateProgress, which wakes threads waiting on dataLock for a known total length and on
 * cacheLock for enough cached bytes. doInBackground accepts one connection at a time, reads the
 * request line and any Range header, then answers through writeHeaders and copies the body from
 * the cache file with writeMediaCache. stop, resume and restart set the restarting flag and wake
 * both waiters, so the current connection is dropped and the loop goes back to accepting. restart
 * then blocks on stateLock until the loop leaves the connected state. setTrack must be called
 * before a GET or HEAD is answered, because the headers read the track's codec.
 */
package com.brivalor.library.media;

import android.util.Log;

import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.KKDebug;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;

public class CacheProxyTask extends CoroutineAsyncTask<Object, Void, Void> {

    /**
     * Starting port. The bind loop raises it after each failed bind, so getPort reports the port
     * that was last tried.
     */
    private int port = 15678;

    private Socket client;
    private ServerSocket serverSocket;
    private MediaTrack track;

    /**
     * Set by restart to make the waits and the copy loop give up on the current connection. It is
     * cleared again just before each accept.
     */
    private volatile boolean restarting = false;
    /**
     * Set by stop and cleared by resume. While it is set, writeHeaders answers 204 with no body.
     */
    private volatile boolean disabled = false;

    private final static int BUFFER_SIZE = 65535 + 1;
    /**
     * Chunk buffer reused by writeMediaCache for every read from the cache file.
     */
    private final byte[] buffer = new byte[BUFFER_SIZE];
    private String cacheFilePath;
    /**
     * Written by updateProgress from the download side. A totalLength of 0 means the size is not
     * known yet, and doInBackground waits while it stays 0.
     */
    private volatile long cachedBytes = 0;
    private volatile long totalLength = 0;

    /**
     * cacheLock wakes writeMediaCache when more bytes are cached. dataLock wakes doInBackground
     * when the total length arrives.
     */
    private final Object cacheLock = new Object();
    private final Object dataLock = new Object();

    /**
     * Each connection moves state from IDLE to BOUND to CONNECTED. restart waits on stateLock
     * until it leaves CONNECTED.
     */
    private volatile int state = ProxyState.IDLE;
    private final Object stateLock = new Object();

    private volatile boolean closed = false;

    private static class ProxyState {
        public static final int IDLE = -1;
        public static final int BOUND = 0;
        public static final int CONNECTED = 1;
    }

    /**
     * Acts only while a client is connected. It sets restarting, wakes both waiters, then waits
     * until doInBackground sets IDLE at the top of its next iteration and notifies stateLock.
     */
    private void restart() {
        if (state != ProxyState.CONNECTED) {
            return;
        }

        restarting = true;
        synchronized (cacheLock) {
            cacheLock.notifyAll();
        }
        synchronized (dataLock) {
            dataLock.notifyAll();
        }
        try {
            synchronized (stateLock) {
                if (state == ProxyState.CONNECTED)
                    stateLock.wait();
            }
        } catch (InterruptedException exception) {
            KKDebug.error("KKProxy restart exception " + Log.getStackTraceString(exception));
        }
    }

    /**
     * Picks the status line. Disabled gives 204, from > to gives 416, the full range 0 to
     * totalLength-1 gives 200, and anything else gives 206 with Content-Range. For example, from
     * 100 and to 199 with totalLength 1000 gives "Content-Range:bytes 100-199/1000" and
     * Content-Length 100. Content-Type follows the track codec: AAC, the MP3_LOW/VIP_MP3 pair or
     * the FLAC pair. MP3_HIGH and M4A get none.
     */
    private void writeHeaders(long from, long to, DataOutputStream out) throws IOException {
        String headers = "";

        if (disabled)
            headers += "HTTP/1.1 204 No Content\r\n" +
                    "Connection:close\r\n"
            ;
        else if (from > to)
            headers += "HTTP/1.1 416 Requested Range Not Satisfiable\r\n"
            ;
        else
            headers +=
                    ((from == 0 && to == totalLength - 1) ?
                            "HTTP/1.1 200 OK\r\n" :
                            "HTTP/1.1 206 Partial Content\r\n" +
                                    "Content-Range:bytes " + from + "-" + to + "/" + totalLength + "\r\n")
                            +
                            "Connection:close\r\n"
                            +
                            ((track.playBackType == PlaybackEngine.AudioCodec.AAC) ?
                                    "Content-Type:audio/mp4\r\n" :
                                    ((track.playBackType == PlaybackEngine.AudioCodec.MP3_LOW || track.playBackType == PlaybackEngine.AudioCodec.VIP_MP3) ?
                                            "Content-Type:audio/mpeg\r\n" :
                                            ((track.playBackType == PlaybackEngine.AudioCodec.FLAC || track.playBackType == PlaybackEngine.AudioCodec.VIP_FLAC) ?
                                                    "Content-Type:audio/flac\r\n" : ""))
                            )
                            +
                            "Content-Length:" + (to - from + 1) + "\r\n";
        // The blank line ends the header block, including for 204 and 416.
        headers += "\r\n";

        out.writeBytes(headers);
        out.flush();
    }

    /**
     * Setting closed ends the outer loop after its current pass. Closing the server socket makes a
     * blocked accept throw, and the catch below then lets the loop check closed.
     */
    public void close() {
        try {
            closed = true;
            if (client != null)
                client.close();

            if (serverSocket != null)
                serverSocket.close();
        } catch (Exception exception) {
            KKDebug.error("KKProxy close exception " + Log.getStackTraceString(exception));
        }
    }

    @Override
    public Void doInBackground(Object... params) {
        while (!closed) {

            // Going back to IDLE and notifying releases a restart call that is waiting for the
            // previous connection to finish.
            state = ProxyState.IDLE;
            synchronized (stateLock) {
                stateLock.notifyAll();
            }

            // Bind the server socket, trying the next port on failure
            while (true) {
                try {
                    // An open server socket is kept across connections, so binding only happens
                    // the first time or after close.
                    if (serverSocket == null || serverSocket.isClosed())
                        serverSocket = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
                    state = ProxyState.BOUND;
                    break;
                } catch (IOException exception) {
                    port++;
                }
                // Gives up once 15687 fails, so at most ten ports, 15678 to 15687, are tried.
                if (port >= 15688)
                    break;
            }
            if (state != ProxyState.BOUND) {
                KKDebug.error("KKProxy socket creation failed");
                return null;
            }

            try {
                // Cleared before accept so that a restart aimed at the previous connection does
                // not abort this one.
                restarting = false;
                client = serverSocket.accept();
                state = ProxyState.CONNECTED;

                BufferedReader in = new BufferedReader
                        (new InputStreamReader(client.getInputStream()), 8);
                DataOutputStream out = new DataOutputStream(client.getOutputStream());

                String inputLine = in.readLine();
                // Null means the peer closed the connection without sending a request line.
                if (inputLine == null) {
                    client.close();
                    continue;
                }

                try {
                    // Only the request line has been read at this point. The rest of the request
                    // waits until updateProgress reports a nonzero total, or until restarting
                    // breaks the wait.
                    while (totalLength == 0) {
                        synchronized (dataLock) {
                            if (totalLength == 0 && !restarting)
                                dataLock.wait();
                        }
                        if (restarting)
                            break;
                    }
                } catch (InterruptedException exception) {
                    KKDebug.error("KKProxy InterruptedException " + Log.getStackTraceString(exception));
                }
                // On restart the connection is closed without any response.
                if (restarting) {
                    client.close();
                    continue;
                }

                if (inputLine.toUpperCase(Locale.getDefault()).startsWith("GET")) {

                    boolean succeeded = false;

                    while (true) {
                        inputLine = in.readLine();
                        if (inputLine == null || inputLine.length() <= 0)
                            break;
                        // "Range: bytes=100-" gives 100 to totalLength-1, and "bytes=100-199"
                        // gives 100 to 199, with to clamped to the last byte. Any parse failure,
                        // including a multi-range value such as "bytes=0-1,5-6" that splits into
                        // "1,5-6", falls back to 0 and -1. That fallback produces a 416 with no
                        // body.
                        if (inputLine.toUpperCase(Locale.getDefault()).startsWith("RANGE")) {
                            int fromBracket = inputLine.indexOf("=") + 1;
                            int toBracket = inputLine.indexOf("-");
                            long from = 0;
                            long to = -1;
                            try {
                                from = Long.parseLong(inputLine.substring(fromBracket, toBracket).trim());
                                to =
                                        inputLine.endsWith("-") ? totalLength - 1 :
                                                Long.parseLong(inputLine.substring(toBracket + 1).trim());
                                if (to > totalLength - 1)
                                    to = totalLength - 1;
                            } catch (NumberFormatException | IndexOutOfBoundsException exception) {
                                from = 0;
                                to = -1;
                            }

                            writeHeaders(from, to, out);
                            if (from <= to)
                                writeMediaCache(from, to, out);

                            // The response is written as soon as the Range line is seen. The loop
                            // keeps reading header lines, and this flag stops the whole-file
                            // response below.
                            succeeded = true;
                        }
                    }

                    // No Range header: serve the whole file
                    if (!succeeded) {
                        // With totalLength 1000 this is 0 to 999, which gives a 200 with
                        // Content-Length 1000.
                        writeHeaders(0, totalLength - 1, out);
                        writeMediaCache(0, totalLength - 1, out);
                    }
                } else if (inputLine.toUpperCase(Locale.getDefault()).startsWith("HEAD")) {
                    // HEAD gets the same headers as a full GET but no body.
                    writeHeaders(0, totalLength - 1, out);
                }

                // Closing the reader also closes the socket, which ends the response.
                in.close();
            } catch (IOException exception) {
                // Failures from accept, reads or writes all end up here. The client is closed and
                // the loop starts a new connection.
                KKDebug.error("KKProxy socket closed by peer " + Log.getStackTraceString(exception));
                try {
                    if (client != null)
                        client.close();
                } catch (IOException closeException) {
                    KKDebug.error("KKProxy close exception " + Log.getStackTraceString(closeException));
                }
            }
        }

        return null;
    }

    public int getPort() {
        return port;
    }

    /**
     * Clears disabled, then drops any live connection so the next request gets a normal response
     * instead of 204.
     */
    public void resume() {
        disabled = false;
        restarting = false;
        restart();
    }

    /**
     * Resets both counters so that requests wait until updateProgress reports figures for the new
     * track.
     */
    public void setTrack(MediaTrack t) {
        track = t;
        cachedBytes = 0;
        totalLength = 0;
    }

    public void setCacheFile(String addr) {
        cacheFilePath = addr;
    }

    /**
     * Closing the client first makes any pending write fail. restart then waits for the loop to
     * return to IDLE.
     */
    public void stop() {
        disabled = true;
        if (client != null && !client.isClosed())
            try {
                client.close();
            } catch (IOException exception) {
                KKDebug.error(Log.getStackTraceString(exception));
            }
        restart();
    }

    /**
     * Both values are stored before either lock is notified, so each woken thread sees the updated
     * pair.
     */
    public void updateProgress(long bytes, long total) {
        cachedBytes = bytes;
        totalLength = total;
        synchronized (cacheLock) {
            cacheLock.notifyAll();
        }
        synchronized (dataLock) {
            dataLock.notifyAll();
        }
    }

    /**
     * Blocks until cachedBytes is greater than from, meaning the byte at from is in the file, then
     * copies from..to in chunks as the cache grows. Restarting ends it early and closes the
     * client.
     */
    public void writeMediaCache(long from, long to, DataOutputStream out) throws IOException {
        int bytesRead;
        long toWrite = 0;

        if (from > to) {
            KKDebug.info("KKProxy writeMediaCache: " + from + " / " + to);
        }

        // Wait until at least the first byte is loaded
        while (cachedBytes <= from) {
            try {
                synchronized (cacheLock) {
                    if (cachedBytes <= from && !restarting)
                        cacheLock.wait();
                }
            } catch (InterruptedException exception) {
                // Do nothing
            }

            if (restarting) {
                client.close();
                return;
            }
        }

        // The cache file is opened read-only for each call and closed in the finally block.
        RandomAccessFile cacheFile = new RandomAccessFile(cacheFilePath, "r");

        cacheFile.seek(from);
        try {
            while (to - from + 1 != toWrite) {
                if (restarting)
                {
                    cacheFile.close();
                    client.close();
                    break;
                }
                else if (track.playBackType == PlaybackEngine.AudioCodec.AAC && cachedBytes < track.duration * 1.408 / 8 && from == 0) {
                    continue;
                }

                // Sends only cached bytes within the range, in chunks of min(BUFFER_SIZE,
                // min(cachedBytes, to + 1) - from - toWrite). With from 0 and cachedBytes 100000
                // that is 65536, then 34464. When
                // nothing new is cached, the loop spins until the count grows.
                if (cachedBytes - from > toWrite) {
                    bytesRead =
                            (int) Math.min(BUFFER_SIZE, Math.min(cachedBytes, to + 1) - from - toWrite);

                    bytesRead = cacheFile.read(buffer, 0, bytesRead);
                    // At the current end of the file the read returns -1. Nothing is counted, and
                    // the loop tries again.
                    if (bytesRead != -1) {
                        out.write(buffer, 0, bytesRead);
                        out.flush();
                        toWrite += bytesRead;
                    }
                }
            }
        } finally {
            cacheFile.close();
        }
    }
}
