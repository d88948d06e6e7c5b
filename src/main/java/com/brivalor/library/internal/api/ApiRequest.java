package com.brivalor.library.internal.api;

import java.util.Map;

/**
 * A GET request with its query parameters; execute sends it and tells the listener given first.
 */
public interface ApiRequest {
	void addParam(String name, String value);

	void addParams(Map<String, String> params);

	Void execute(Object... args);
}
