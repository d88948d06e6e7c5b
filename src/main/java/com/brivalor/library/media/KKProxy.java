package com.brivalor.library.media;

import android.os.SystemClock;
import android.util.Log;

import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.library.utils.UserTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class KKProxy extends UserTask<Object, Void, Void> {

    public static final int LISTENING = 0;
    public static final int WORKING = 1;

    /**
     * Shared by all instances and raised by one on each bind failure, so it holds the last port
     * tried.
     */
    public static int port = 15678;

    /**
     * 65536 bytes, the most read from the cache and written to the socket at once.
     */
    private static int BUFFER_SIZE = 256 * 256; // 64kb

    private volatile boolean interruptFlag = false;
    private KKAbstractTrack track;
    private ServerSocket serverSocket;
    private Socket socket;
    private byte[] buffer = new byte[BUFFER_SIZE];
    /**
     * Both counters are volatile so the serving thread sees updates, and each has its own lock
     * object used to wait for a change.
     */
    private volatile int bytesReceived = 0;// the bytes of a bufferingTrack received so far
    private volatile int totalLength = 0;// the total byte length of a bufferingTrack
    private Object bytesReceivedLocker = new Object();
    private Object totalLengthLocker = new Object();
    private String cacheFileAddress;
    
    /**
     * Stays -1 until the first bind succeeds.
     */
    public volatile int status = -1;// 0: LISTENING, 1: WORKING

    @Override
    public Void doInBackground(Object... param) {
        BufferedReader in;
        DataOutputStream out;
        String header;

        while (!isCancelled()) {
            try {
                // The server socket is closed after each answered request, so it is bound again on
                // the next pass.
                if (serverSocket == null || serverSocket.isClosed())
                    serverSocket = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
                status = LISTENING;
            } catch (IOException e) {
                port++;
            }

            // A failed bind moves to the next port and retries; the port numbers 15678 to 15687
            // can be tried, and a failure that raises the port to 15688 ends the loop.
            if (status != LISTENING && port < 15688)
                continue;

            if (status != LISTENING) {
                BrivaLorDebug.e("socket creation failed");
                break;
            }

            try {
                interruptFlag = false;
                socket = serverSocket.accept();
                status = WORKING;
                in = new BufferedReader(new InputStreamReader(socket.getInputStream()), 8);
                out = new DataOutputStream(socket.getOutputStream());

                if ((header = in.readLine()) != null) {
                    /*
                     * wait until the content length is known
                     */
                    try {
                        // The response needs Content-Length, so the request waits until a total
                        // length has been given or interupt sets the flag.
                        while (totalLength == 0) {
                            synchronized (totalLengthLocker) {
                                if (totalLength == 0 && !interruptFlag)
                                    totalLengthLocker.wait();
                            }
                            if (interruptFlag)
                                break;
                        }
                    } catch (InterruptedException e) {
                        BrivaLorDebug.e("proxy InterruptedException " + Log.getStackTraceString(e));
                    }
                    // An interrupted request is dropped without any reply.
                    if (interruptFlag) {
                        serverSocket.close();
                        continue;
                    }

                    if (header.toUpperCase().startsWith("GET")) {
                        String line;
                        boolean isRangeRequest = false;
                        int startPosition, endPosition;
                        // Headers are read up to the blank line that ends them.
                        while ((line = in.readLine()) != null && line.length() > 0) {
                            if (line.toUpperCase().startsWith("RANGE")) {
                                isRangeRequest = true;
                                // For "Range: bytes=100-199" the start is 100 and the end is 199;
                                // for "bytes=100-" the end becomes totalLength - 1.
                                startPosition = Integer.parseInt(line
                                        .substring(line.indexOf("=") + 1,
                                                line.indexOf("-")).trim());
                                if (line.endsWith("-"))
                                    endPosition = totalLength - 1;
                                else
                                    endPosition = Integer.parseInt(line
                                            .substring(
                                                    line.indexOf("-") + 1,
                                                    line.length()).trim());

                                // A range whose start is not below its end is served as the whole
                                // file.
                                if (startPosition >= endPosition) {
                                    startPosition = 0;
                                    endPosition = totalLength - 1;
                                }
                                writeHttpHeader(startPosition, endPosition, out);
                                writeMediaCache(startPosition, endPosition, out);
                            }
                        }
                        if (!isRangeRequest) {
                            writeHttpHeader(0, totalLength - 1, out);
                            writeMediaCache(0, totalLength - 1, out);
                        }
                    } else if (header.toUpperCase().startsWith("HEAD")) {
                        writeHttpHeader(0, totalLength - 1, out);
                    }
                    serverSocket.close();
                }
            } catch (IOException e) {
                BrivaLorDebug.e("proxy socket closed by peer");
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return null;
    }

    public void interupt() {
        // Sets the flag and wakes both waiters, then sleeps in 10 ms steps until the serving
        // thread leaves WORKING.
        if (status != LISTENING) {
            interruptFlag = true;

            synchronized (bytesReceivedLocker) {
                bytesReceivedLocker.notifyAll();
            }
            synchronized (totalLengthLocker) {
                totalLengthLocker.notifyAll();
            }
            /* wait until status change */
            while (status == WORKING)
                SystemClock.sleep(10);
        }
    }

    @Override
    public void onCancelled() {
        // Closing the socket makes a blocked accept throw, which lets the loop see that the task
        // is cancelled.
        try {
            if (serverSocket != null)
                serverSocket.close();
        } catch (IOException e) {
        }

    }

    /**
     * Setting the total to 0 makes the next request wait until new sizes are reported.
     */
    public void resetCacheInfo(KKAbstractTrack track) {
        this.track = track;
        bytesReceived = 0;
        totalLength = 0;
    }

    public void setCacheFileAddress(String cacheFileAddress) {
        this.cacheFileAddress = cacheFileAddress;
    }

    /**
     * Reports download progress and wakes any request that is waiting for a length or for more
     * bytes.
     */
    public void updateCacheInfo(int bytesReceived, int totalLength) {
        this.bytesReceived = bytesReceived;
        this.totalLength = totalLength;

        synchronized (bytesReceivedLocker) {
            bytesReceivedLocker.notifyAll();
        }
        synchronized (totalLengthLocker) {
            totalLengthLocker.notifyAll();
        }
    }

    public void writeMediaCache(int startPosition, int endPosition, DataOutputStream out) throws IOException {

        if (startPosition > endPosition)
            BrivaLorDebug.i("writeMediaCache: " + startPosition + " / " + endPosition);

        RandomAccessFile cache;
        int bytesSent;
        int blockSize;
        while (true) {
            // The cache file is opened only once more than startPosition + 1 bytes have arrived.
            if (bytesReceived > startPosition + 1) {
                cache = new RandomAccessFile(cacheFileAddress, "r");
                cache.seek(startPosition);
                break;
            }

            try {
                synchronized (bytesReceivedLocker) {
                    // Checked again under the lock so that a notify sent since the check above is
                    // not missed.
                    if (bytesReceived <= startPosition + 1 && !interruptFlag)
                        bytesReceivedLocker.wait();
                }
            } catch (InterruptedException e) {
            }

            if (interruptFlag)
                serverSocket.close();

            if (interruptFlag)
                return;
        }

        bytesSent = 0;

        while (true) {
            // Done once every byte from startPosition to endPosition, inclusive, has been sent.
            if (endPosition - startPosition + 1 == bytesSent)
                break;

            if (interruptFlag) {
                cache.close();
                serverSocket.close();
                return;
            }

            // AAC 320K from the start waits until enough of the track is received
            if (track.playBackType == KKAbstractTrack.PlayBackType.AAC_320K && bytesReceived < track.length * 1.408 / 8.0 && track.playBackType == KKAbstractTrack.PlayBackType.AAC_320K && startPosition == 0)
                continue;

            // Sends what has arrived and is not yet sent, capped at BUFFER_SIZE; for example, with
            // start 0, 400 bytes received and 0 sent, 400 bytes go out, and after 1000 arrive the
            // next block is 600.
            if (bytesReceived - startPosition > bytesSent) {
                blockSize = bytesReceived - startPosition - bytesSent;
                if (blockSize > BUFFER_SIZE)
                    blockSize = BUFFER_SIZE;

                try {
                    // read may return fewer bytes than asked, and only the count actually read is
                    // written and counted.
                    blockSize = cache.read(buffer, 0, blockSize);
                    if (blockSize != -1) {
                        out.write(buffer, 0, blockSize);
                        out.flush();
                        bytesSent += blockSize;
                    }
                } catch (IOException e) {
                    cache.close();
                    throw e;
                }
            }
        }

        cache.close();
    }

    private void writeHttpHeader(int startPosition, int endPosition, DataOutputStream out) throws IOException {
        String header = "";
        // Asking for the whole file gives 200; any other range gives 206 with a Content-Range of
        // start-end/total.
        if (startPosition == 0 && endPosition == totalLength - 1) {
            header += "HTTP/1.1 200 OK\r\n";
        } else {
            header += "HTTP/1.1 206 Partial Content\r\n";
            header += "Content-Range:bytes " + startPosition + "-" + endPosition + "/" + totalLength + "\r\n";
        }

        header += "Connection:close\r\n";

        // Other playback types get no Content-Type.
        if (track.playBackType == KKAbstractTrack.PlayBackType.AAC_320K)
            header += "Content-Type:audio/mp4\r\n";
        else if (track.playBackType == KKAbstractTrack.PlayBackType.MP3_128K || track.playBackType == KKAbstractTrack.PlayBackType.MP3_192K)
            header += "Content-Type:audio/mpeg\r\n";
        
        header += "Content-Length:" + (endPosition - startPosition + 1) + "\r\n";
        header += "\r\n";

        out.writeBytes(header);
    }

}
