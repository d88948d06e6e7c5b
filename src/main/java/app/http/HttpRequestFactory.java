/*
 * Creates HttpRequest objects; the one-argument form passes an empty map, so buildUrl returns the
 * URL unchanged.
 */
package app.http;

import java.util.Collections;
import java.util.Map;

public class HttpRequestFactory {
    public HttpRequest newRequest(String url) {
        return newRequest(url, Collections.emptyMap());
    }

    public HttpRequest newRequest(String url, Map<String, String> params) {
        return new HttpRequest(url, params);
    }
}
