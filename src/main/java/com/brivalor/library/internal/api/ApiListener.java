package com.brivalor.library.internal.api;

/**
 * Told on the main thread how an ApiTask ended.
 */
public interface ApiListener {
	void onResponse(String responseContent);

	void onFailure(int statusCode, String errorMessage);

	void onComplete();
}
