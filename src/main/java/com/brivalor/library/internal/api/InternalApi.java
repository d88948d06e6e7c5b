package com.brivalor.library.internal.api;

import com.brivalor.library.api.ApiCallback;

/**
 * Base of the internal APIs: execute runs a request off the main thread with this API's callback;
 * the handle methods turn its outcome into onApiComplete or onApiError.
 */
public abstract class InternalApi {

	public static class ErrorCode {
	}

	private static final int ERROR_NETWORK = -101;
	private static final int ERROR_PARSE = -103;

	protected boolean cancelled = false;
	protected boolean requesting = false;
	protected int parsedValue;
	private ApiCallback apiCallback;

	protected abstract ApiListener getCallback();

	protected void execute(final ApiRequest request) {
		cancelled = false;
		requesting = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				request.execute(getCallback());
			}
		}).start();
	}

	protected void showEmpty() {
		onApiError(ERROR_PARSE);
	}

	protected void handleContent(String content) {
		onApiComplete();
	}

	protected void handleFailure(int statusCode, String errorMessage) {
		onApiError(ERROR_NETWORK);
	}

	protected void handleNoResult() {
		onApiComplete();
	}

	protected void handleResult(int result) {
		onApiError(result);
	}

	/**
	 * Who hears the outcome: onSuccess on completion, onError with the error code otherwise.
	 */
	public void setCallback(ApiCallback callback) {
		apiCallback = callback;
	}

	/**
	 * The running request's response and failure handlers are skipped from now on.
	 */
	public void cancel() {
		cancelled = true;
	}

	protected void onApiComplete() {
		if (apiCallback != null) {
			apiCallback.onSuccess();
		}
	}

	protected void onApiError(int errorCode) {
		if (apiCallback != null) {
			apiCallback.onError(errorCode);
		}
	}
}
