/*
 * Reads an API response body in full, decrypts it with the given Cipher when one is set, and hands
 * the text to the ApiResponseListener passed as the first argument to execute. execute must run
 * before readResponse, because the listener is only stored there.
 */
package com.brivalor.library.api;

import android.content.Context;

import com.brivalor.library.internal.api.ApiResponseListener;
import com.brivalor.library.internal.api.ApiTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class CipherApiTask extends ApiTask {
	public CipherApiTask (String url, Cipher cipher) {
		super(url, cipher);
	}
	
	public CipherApiTask (String url, Cipher cipher, int timeout) {
		super(url, cipher, timeout);
	}
	
	public CipherApiTask(String url, Cipher cipher, int timeout, long cachePeriod, Context context) {
		super(url, cipher, timeout, cachePeriod, context);
	}
	
	public CipherApiTask(String url, Cipher cipher, long cachePeriod, Context context) {
		super(url, cipher, cachePeriod, context);
	}
	
	/**
	 * Set in execute, and readResponse passes its text here.
	 */
	ApiResponseListener listener;
	@Override
	protected void readResponse(InputStream stream, Cipher cipher) throws IOException, BadPaddingException,
			IllegalBlockSizeException {
		int readLength = 0;
		byte buffer[] = new byte[128];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Copies the stream in 128-byte chunks until the end of the stream. The finally block
			// closes the stream even if a read fails.
			while ((readLength = stream.read(buffer, 0, 128)) != -1) {
				baos.write(buffer, 0, readLength);
			}
		} finally {
			stream.close();
		}

		baos.flush();
		String content = null;
		if (cipher != null) {
			// doFinal decrypts the whole body in one call, and padding or block-size errors
			// propagate to the caller. Both branches decode the bytes with the platform default
			// charset.
			content = new String(cipher.doFinal(baos.toByteArray()));
		} else {
			content = baos.toString();
		}
		listener.onData(content);
	}
	
	@Override
	public Void execute(Object... args) {
		listener = (ApiResponseListener) args[0];
		return super.execute(args);
	}
}
