package com.brivalor.library.internal.api;

/**
 * Also given the decoded answer, on the request's thread, before onComplete.
 */
public interface ApiResponseListener extends ApiListener {
	void onData(String dataContent);
}
