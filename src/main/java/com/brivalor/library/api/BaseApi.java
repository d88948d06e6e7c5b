/*
 * Routes network events from InternalApi to subclass hooks. Raw data goes through parseData into
 * parsedValue. On completion a zero value calls handleNoResult and any other value calls
 * handleResult. An empty response calls showEmpty, and a cancelled request skips every handler.
 */
package com.brivalor.library.api;

import android.text.TextUtils;

import com.brivalor.library.internal.api.ApiListener;
import com.brivalor.library.internal.api.ApiResponseListener;
import com.brivalor.library.internal.api.InternalApi;

public abstract class BaseApi extends InternalApi {
	private ApiResponseListener callback = new ApiResponseListener() {
		@Override
		public void onResponse(String responseContent) {
			if (!cancelled) {
				if (TextUtils.isEmpty(responseContent)) {
					showEmpty();
				} else {
					handleContent(responseContent);
				}
			}
			// The requesting flag is cleared after each callback, cancelled ones included.
			requesting = false;
		}

		@Override
		public void onData(String dataContent) {
			// Parsing runs even after cancellation; only the handlers check the flag.
			parsedValue = parseData(dataContent);
		}

		@Override
		public void onFailure(int statusCode, String errorMessage) {
			if (!cancelled) {
				handleFailure(statusCode, errorMessage);
			}
			requesting = false;
		}

		@Override
		public void onComplete() {
			// A parsed value of 0 means no result; neither handler runs after
			// cancellation.
			if (!cancelled && parsedValue == 0) {
				handleNoResult();
			} else if (!cancelled) {
				handleResult(parsedValue);
			}
			requesting = false;
		}
	};

	@Override
	protected ApiListener getCallback() {
		return callback;
	}

	protected abstract int parseData(String data);
}
