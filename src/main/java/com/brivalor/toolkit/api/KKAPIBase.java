package com.brivalor.toolkit.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Base of the legacy API classes: execute sends a KKAPIRequest off the main thread, parse reads
 * the answer (0 is success, otherwise an error code) and the listener is told on the main thread.
 */
public abstract class KKAPIBase {
	private static final int NETWORK_ERROR = -101;
	private static final int HTTP_OK = 200;
	private static final int NETWORK_FAILED = Integer.MIN_VALUE;

	public static class ErrorCode {
	}

	private KKAPIListener listener;
	private boolean responseSilent = false;
	private boolean running = false;
	private Thread task;
	private int httpStatus;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}

	public void setAPIListener(KKAPIListener listener) {
		this.listener = listener;
	}

	/**
	 * A silent API tells its listener nothing.
	 */
	public void setResponseSilent(boolean responseSilent) {
		this.responseSilent = responseSilent;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The request may still end, but this API reports nothing of it.
	 */
	public void cancel() {
		task = null;
		running = false;
	}

	protected void execute(final KKAPIRequest request) {
		running = true;
		task = new Thread(new Runnable() {
			@Override
			public void run() {
				final int result = send(request);
				final Thread thisTask = Thread.currentThread();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (task == thisTask) {
							onResult(result);
						}
					}
				});
			}
		});
		task.start();
	}

	private int send(KKAPIRequest request) {
		HttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();
			if (request.getTimeout() > 0) {
				HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), request.getTimeout());
				HttpConnectionParams.setSoTimeout(httpClient.getParams(), request.getTimeout());
			}
			HttpResponse response = httpClient.execute(request.createHttpRequest());
			httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus != HTTP_OK) {
				return NETWORK_FAILED;
			}
			byte[] data = EntityUtils.toByteArray(response.getEntity());
			Cipher cipher = request.getCipher();
			if (cipher != null) {
				data = cipher.doFinal(data);
			}
			return parse(new String(data, StandardCharsets.UTF_8));
		} catch (IOException e) {
			httpStatus = 0;
			return NETWORK_FAILED;
		} catch (Exception e) {
			return -103;
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	private void onResult(int result) {
		running = false;
		task = null;
		if (result == NETWORK_FAILED) {
			if (httpStatus == 0)
				onAPINetworkError();
			else
				onAPIHttpStatusError(httpStatus);
		} else if (result == 0) {
			onAPIComplete();
		} else {
			onAPIError(result);
		}
	}

	protected int parse(String content) {
		return 0;
	}

	protected void onAPIComplete() {
		if (listener != null && !responseSilent)
			listener.onAPIComplete();
	}

	protected void onAPIError(int errorCode) {
		if (listener != null && !responseSilent)
			listener.onAPIError(errorCode);
	}

	protected void onAPINetworkError() {
		if (listener != null && !responseSilent)
			listener.onAPIError(NETWORK_ERROR);
	}

	protected void onAPIHttpStatusError(int statusCode) {
		onAPINetworkError();
	}
}
