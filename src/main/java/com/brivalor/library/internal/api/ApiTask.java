package com.brivalor.library.internal.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivalor.api.implementation.login.model.EnvironmentConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * Sends a GET request and hands the answer, decrypted with the cipher when one is given, to the
 * listener's onResponse on the main thread; a subclass whose readResponse hands it on otherwise
 * ends with onComplete. With a cache period, an answer younger than it is read from the
 * cache folder instead.
 */
public class ApiTask implements ApiRequest {
	private static final int DEFAULT_TIMEOUT = 10000;

	private final String url;
	private final Cipher cipher;
	private final int timeout;
	private final long cachePeriod;
	private final Context context;
	private String params = "";
	private String cacheName = "api";
	private ApiListener listener;
	private boolean responded = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ApiTask(String url, Cipher cipher) {
		this(url, cipher, DEFAULT_TIMEOUT, 0, null);
	}

	public ApiTask(String url, Cipher cipher, int timeout) {
		this(url, cipher, timeout, 0, null);
	}

	public ApiTask(String url, Cipher cipher, long cachePeriod, Context context) {
		this(url, cipher, DEFAULT_TIMEOUT, cachePeriod, context);
	}

	public ApiTask(String url, Cipher cipher, int timeout, long cachePeriod, Context context) {
		this.url = url;
		this.cipher = cipher;
		this.timeout = timeout;
		this.cachePeriod = cachePeriod;
		this.context = context;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	@Override
	public void addParam(String name, String value) {
		params += (params.isEmpty() ? "?" : "&") + name + "=" + value;
	}

	@Override
	public void addParams(String query) {
		params += (params.isEmpty() ? "?" : "&") + query;
	}

	@Override
	public Void execute(Object... args) {
		listener = (ApiListener) args[0];
		File cacheFile = cachePeriod > 0 && context != null
				? new File(new File(context.getCacheDir(), cacheName), String.valueOf((url + params).hashCode())) : null;
		HttpURLConnection connection = null;
		try {
			if (cacheFile != null && System.currentTimeMillis() - cacheFile.lastModified() < cachePeriod) {
				readResponse(new FileInputStream(cacheFile), cipher);
			} else {
				connection = (HttpURLConnection) new URL(EnvironmentConfig.localUrl(url + params)).openConnection();
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);
				final int statusCode = connection.getResponseCode();
				if (statusCode != HttpURLConnection.HTTP_OK) {
					final String message = connection.getResponseMessage();
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFailure(statusCode, message);
						}
					});
					return null;
				}
				byte[] data = readAll(connection.getInputStream());
				if (cacheFile != null) {
					cacheFile.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(cacheFile);
					try {
						out.write(data);
					} finally {
						out.close();
					}
				}
				readResponse(new ByteArrayInputStream(data), cipher);
			}
			if (!responded) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onComplete();
					}
				});
			}
		} catch (final Exception e) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailure(-1, e.toString());
				}
			});
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	protected void readResponse(InputStream stream, Cipher cipher) throws IOException, BadPaddingException,
			IllegalBlockSizeException {
		byte[] data = readAll(stream);
		final String content = new String(cipher != null ? cipher.doFinal(data) : data);
		responded = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onResponse(content);
			}
		});
	}

	private static byte[] readAll(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		try {
			while ((length = stream.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
		} finally {
			stream.close();
		}
		return out.toByteArray();
	}
}
