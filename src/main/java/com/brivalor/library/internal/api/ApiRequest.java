package com.brivalor.library.internal.api;

/**
 * A GET request with its query parameters; execute sends it and tells the listener given first.
 */
public interface ApiRequest {
	void addParam(String name, String value);

	/** Appends a query string that is already encoded (name=value pairs joined by &). */
	void addParams(String query);

	Void execute(Object... args);
}
