package com.brivalor.library.internal.api;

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

	protected void onApiComplete() {
	}

	protected void onApiError(int errorCode) {
	}
}
