/*
 * Downloads a remote audio resource over HTTP into a local file, always dropping the first 1024
 * bytes of the remote content and, when a key is given, passing every kept byte through an Rc4
 * decrypter. Running the task with the listener as the first parameter drives doInBackground. With
 * a nonzero startingByte it first probes 64 bytes at offset 1024 and saves the part before the
 * first frame sync. It then requests from startingByte + 1024 and scans to the next sync, so the
 * file joins the probed head to the later content. Network failures retry, resuming through a
 * Range header, and progress and the final outcome reach the listener through onProgressUpdate and
 * onPostExecute.
 */
package com.brivalor.library.network.util;

import android.os.SystemClock;
import android.util.Log;

import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.library.crypto.Rc4;
import com.brivalor.library.utils.UserTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;

/**
 * The first task parameter must be a KKStreamingRequestListener, progress values are Integers, and
 * the task returns no result.
 */
public class KKStreamingRequest extends UserTask<Object, Integer, Void> {
	private final String url;
	private final String downloadFilePath;
	/**
	 * Response to the first request of each attempt; in the probe path it holds the 64-byte probe.
	 */
	private HttpResponse response;
	/**
	 * Response to the second request made in the probe path, the one for startingByte + 1024
	 * onward.
	 */
	private HttpResponse contentResponse;
	private HttpClient httpclient;
	private KKStreamingRequestListener listener;
	private Rc4 decrypter;
	/**
	 * When null, no decrypter is created and bytes are saved exactly as received.
	 */
	private String decryptionKey;
	private boolean isNetworkError = false;
	private boolean isNoSpaceLeftError = false;
	private boolean finishedStreaming = false;
	/**
	 * Set only by cancel; the read loops check it to stop early.
	 */
	private Boolean interuptFlag = false;
	/**
	 * Reset to 0 when the server answers the probe with 200, which sends the download down the
	 * whole-file path.
	 */
	private int startingByte = 0;

	public KKStreamingRequest(String url, String downloadFilePath, int startingByte, String decryptionKey) {
		BasicHttpParams params = new BasicHttpParams();
		// Values are milliseconds: 20 seconds to connect and 60 seconds without data on the
		// socket.
		params.setIntParameter("http.connection.timeout", 20000);
		params.setIntParameter("http.socket.timeout", 60000);
        DefaultHttpClient ddc = new DefaultHttpClient();
        // Builds a thread-safe connection manager that reuses the scheme registry of a default
        // client, with the timeouts applied.
        httpclient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, ddc.getConnectionManager().getSchemeRegistry()), params);
		this.url = url;
		this.downloadFilePath = downloadFilePath;
		this.startingByte = startingByte;
		this.decryptionKey = decryptionKey;
	}

	/**
	 * Drops the listener first so no later progress or result callback is delivered, then raises
	 * the flag the read loop checks under the same lock.
	 */
	public synchronized void cancel() {
		synchronized (this.interuptFlag) {
			this.listener = null;
			this.interuptFlag = true;
			this.cancel(true);
			
			// A partial file is removed; a file whose download finished is kept.
			if (!this.finishedStreaming) {
				File file = new File(downloadFilePath);
				file.delete();
			}
		}
	}

	/**
	 * Loops because skip may skip fewer bytes than requested; a stream that ends first ends the
	 * loop. Returns the number of bytes skipped.
	 */
	private int skipInputStream(InputStream is, int skippedBytes) throws IOException {
		int skippedBytesCount = 0;
		while (skippedBytesCount < skippedBytes) {
			long skipped = is.skip(skippedBytes - skippedBytesCount);
			// When skip makes no progress, one read() tells whether the stream has ended and
			// otherwise consumes a byte, which the max(skipped, 1) below counts.
			if (skipped <= 0 && is.read() < 0) {
				break;
			}
			skippedBytesCount += Math.max(skipped, 1);
		}
		return skippedBytesCount;
	}

	/**
	 * Reads one byte at a time, decrypting each so the decrypter stays in step, until a 0xFF byte
	 * is followed by a byte whose top three bits are all set. The two sync bytes go into buffer[0]
	 * and buffer[1]. A rejected second byte is not itself tested as a new 0xFF.
	 */
	private int skipTillFrameHeader(InputStream is, byte[] buffer) throws IOException {
		int skippedBytesCount = 0;
		boolean foundHeader = false;
		byte[] singleByte = new byte[1];
		do {
			singleByte[0] = (byte) is.read();
			skippedBytesCount++;
			if (decrypter != null) {
				decrypter.crypt(singleByte, 1);
			}
			// The mask turns the signed byte into 0..255 so it can be compared with 0xFF.
			if ((singleByte[0] & 0x00FF) == 0xFF) {
				buffer[0] = (byte) singleByte[0];
				singleByte[0] = (byte) is.read();
				skippedBytesCount++;
				if (decrypter != null) {
					decrypter.crypt(singleByte, 1);
				}
				if ((singleByte[0] & 0x00E0) == 0xE0) {
					buffer[1] = (byte) singleByte[0];
					foundHeader = true;
				}
			}
		} while (foundHeader == false);
		// The count includes both sync bytes; for example, 3 bytes before the sync gives 5.
		return skippedBytesCount;
	}

	@Override
	public Void doInBackground(Object... param) {
		// Stored in the field so cancel can clear it.
		listener = (KKStreamingRequestListener) param[0];
		long contentLength = 0;

		int total = 0;
		int totalSaved = 0;
		int connectionFailedCount = 0; // number of times this streaming track retried after network error
		int readBytes;
		byte[] data = new byte[64*1024]; // 64KB

		// delete file if exist (for streaming retry)
		File file = new File(downloadFilePath);
		file.delete();

		RandomAccessFile cacheFile;
		try {
			cacheFile = new RandomAccessFile(downloadFilePath, "rw");
		} catch (IOException e) {
			// The exception message decides which error onPostExecute reports later.
			if (e.getMessage() != null && e.getMessage().contains("No space left")) {
				isNoSpaceLeftError = true;
			} else {
				isNetworkError = true;
			}
			BrivaLorDebug.e("cacheFile IOException " + Log.getStackTraceString(e));
			return null;
		}
		
		BrivaLorDebug.i("downloading track from: " + url);
		HttpGet httpget = new HttpGet(url);

		if (decryptionKey != null) {
			// The decrypter starts 512 positions in; the reset in the no-Range fallback repeats
			// this offset and adds the bytes already saved.
			decrypter = new Rc4(decryptionKey.getBytes());
			decrypter.skip(512);
		}

		// Loop for retry
		do {
			try {
				// A nonzero startingByte first probes 64 bytes at offset 1024. On a retry, the
				// request resumes at total + 1024, because total counts the content bytes past
				// the skipped 1024.
				if (startingByte != 0 && contentLength == 0) {
					// probing
					httpget.setHeader("Range", "bytes=1024-1088");
				} else if (total != 0) {
					// retry
					httpget.setHeader("Range", "bytes=" + (total + 1024) + "-");
				}

				httpget.setHeader("Accept", "audio/*");

				response = httpclient.execute(httpget);
				int statusCode = response.getStatusLine().getStatusCode();

				InputStream is = response.getEntity().getContent();

				// A status other than 200 or 206 leaves the retry loop at once, so it is reported
				// as a network error without retrying.
				if (statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
					// for ex. 403 Forbidden, or 404 not found
					this.isNetworkError = true;
					break;

				} else if (total != 0 && statusCode == HttpStatus.SC_OK) {
					// server ignored the Range header on retry, skip the bytes already received
					skipInputStream(is, total + 1024);
				} else if (startingByte != 0 && statusCode == HttpStatus.SC_OK) {
					// web server doesn't support Range Request
					publishProgress(-1);
					// Clearing startingByte makes the setup below take the whole-file path.
					startingByte = 0;
				}

				// Runs only while contentLength is still 0, normally just on the first attempt, so
				// later retries resume directly into the read loop.
				if (contentLength == 0) {
					if(startingByte != 0) {
						// Step 1.
						// Probe first 64 byte
						contentLength = response.getEntity().getContentLength();
						ByteArrayOutputStream oneBlock = new ByteArrayOutputStream();
						
						// Stops short of 64 bytes if the stream ends or cancel is called.
						while (oneBlock.size() < 64) {
							int readLength = is.read(data, 0, 64 - oneBlock.size());
							if (readLength == -1 || this.interuptFlag) {
								break;
							}
							if (decrypter != null) {
								decrypter.crypt(data, readLength);
							}
							oneBlock.write(data, 0, readLength);
							oneBlock.flush();
							// total now counts the probe bytes taken from offset 1024 onward.
							total += readLength;
						}
						
						// Write the bytes before the first frame sync (0xFF Ex) to file
						int headerTrim = 0;
						// Indexes up to size - 2 keep headerTrim+1 inside the block. For a full
						// 64-byte block with no sync, headerTrim ends at 63 and 63 bytes are written.
						for (headerTrim = 0; headerTrim < oneBlock.size() - 1; headerTrim++) {
							if ((oneBlock.toByteArray()[headerTrim] & 0xff) == 0xff && (oneBlock.toByteArray()[headerTrim+1] & 0xe0) == 0xe0 ) {
								break;
							}
						}
	
						// Only the bytes before the sync are written; with the sync at index 5,
						// bytes 0 to 4 are saved and totalSaved is 5.
						cacheFile.write(oneBlock.toByteArray(), 0, headerTrim);
						totalSaved = headerTrim;

						// Step 2.
						// request from 1024 + guess startingByte
						if (decrypter != null) {
							// The probe already advanced the decrypter by 64, so skipping
							// startingByte - 64 brings it to startingByte, matching the new range
							// start. For example, startingByte 10000 gives a skip of 9936.
							decrypter.skip(startingByte-64);
						}
						httpget.setHeader("Range", "bytes=" + (startingByte + 1024) + "-");
						httpget.setHeader("Accept", "audio/*");
						contentResponse = httpclient.execute(httpget);
						
						// Anything other than 206 means the ranged request was not honored.
						if(contentResponse.getStatusLine().getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT) {
							// server doesn't support Range Request on streaming
							if(contentResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
								isNetworkError = true;
								break;
							}

							if(contentResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
								publishProgress(-1);
								// Without Range support the whole body arrives again. Skipping
								// totalSaved + 1024 bytes makes the stream continue right after
								// the bytes already in the file, and total restarts from
								// totalSaved.
								total = totalSaved;
								contentLength = contentResponse.getEntity().getContentLength() - 1024;
								is = contentResponse.getEntity().getContent();
								skipInputStream(is, totalSaved + 1024);
								// Reset (not support Range Request) and Skip decrypt bytes
								if (decryptionKey != null) {
									// The decrypter is rebuilt so that its position again matches
									// the stream, now totalSaved bytes past its starting offset.
									decrypter = new Rc4(decryptionKey.getBytes());
									decrypter.skip(totalSaved + 512);
								}
							}
						} else {
							is = contentResponse.getEntity().getContent();
							// If the probe reported 65 bytes for the inclusive range and this
							// response reports L bytes, contentLength becomes L + 64.
							contentLength += contentResponse.getEntity().getContentLength() - 1;
							byte[] frameHeader = new byte[2];
							// Adds the bytes read up to and including the sync, so total is 64 +
							// k, where k is the returned count.
							total += skipTillFrameHeader(is, frameHeader);
							cacheFile.write(frameHeader, 0, 2);
							totalSaved += 2;
							// The result is the expected final file size. With L = 100000, k = 10
							// and headerTrim 5, the line computes 100064 - 74 + 7 = 99997, which
							// equals the 99990 bytes still to come plus the 7 bytes saved.
							contentLength = contentLength - total + totalSaved;
							// total now counts the content bytes past the skipped 1024.
							total += startingByte - oneBlock.size();
							// update UI
							publishProgress(totalSaved, (int) contentLength);
						}
					} else {
						// Whole-file path: the reported length minus the 1024 skipped bytes is the
						// size the file will reach.
						contentLength = response.getEntity().getContentLength() - 1024;
						skipInputStream(is, 1024);
					}
					BrivaLorDebug.i("KKStreamingRequest: contentLength = " + contentLength);
				}

				while ((readBytes = is.read(data, 0, 64*1024)) != -1) {
					// Holding the lock for the whole chunk makes cancel wait until the current
					// write and progress update finish.
					synchronized (interuptFlag) {
						if (this.interuptFlag) {
							// Returns without clearing the error flags; cancel has already cleared
							// the listener, so onPostExecute reports nothing.
							closeQuietly(cacheFile);
							return null;
						}

						if (decrypter != null) {
							decrypter.crypt(data, readBytes);
						}

						cacheFile.write(data, 0, readBytes);
						total += readBytes;
						totalSaved += readBytes;
						// update UI
						publishProgress(totalSaved, (int) contentLength);
					}
				}

				// Reached only after the stream ends normally: the file is closed and both
				// entities are drained.
				cacheFile.close();
				response.getEntity().consumeContent();
				if (contentResponse != null) {
					contentResponse.getEntity().consumeContent();
				}
				this.finishedStreaming = true;
				// Clearing the flag ends the retry loop and lets onPostExecute report completion.
				this.isNetworkError = false;

			} catch (IOException e) {
				BrivaLorDebug.e("connetion to " + url + " failed! " + Log.getStackTraceString(e));
				// A full disk stops the task at once instead of retrying.
				if (e.getMessage() != null && e.getMessage().contains("No space left")) {
					isNoSpaceLeftError = true;
					break;
				} else {
					// Each other IOException counts as one failed attempt. The loop stops after
					// the 15th failure, and each failure waits one second before the next try.
					connectionFailedCount++;
					isNetworkError = true;
					SystemClock.sleep(1000);
				}
			}
		} while (isNetworkError && connectionFailedCount < 15);

		// Also runs on the success path, after the file was already closed once.
		closeQuietly(cacheFile);

		return null;
	}

	private void closeQuietly(RandomAccessFile file) {
		try {
			file.close();
		} catch (IOException e) {
			BrivaLorDebug.e("cacheFile close IOException " + Log.getStackTraceString(e));
		}
	}

	@Override
	public synchronized void onProgressUpdate(Integer... update) {
		if (listener != null) {
			if (update[0] == -1) {
				BrivaLorDebug.w("range Request Not Supported");
				listener.onRangeRequestNotSupported();
			} else {
				listener.onBytesReceived(update[0], update[1]);
			}
		}
	}

	@Override
	public synchronized void onPostExecute(Void result) {
		if (listener != null) {
			if (isNoSpaceLeftError) {
				BrivaLorDebug.e("no space left on device");
				listener.onNoSpaceError();
			} else if (isNetworkError) {
				listener.onNetworkError();
			} else {
				listener.onComplete();
			}
		}
	}

}
