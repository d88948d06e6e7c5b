/*
 * Receives a request's response body, or notice that every attempt failed.
 */
package com.twitter.sdk.api;

public interface TwitterRequestListener {
    public void onComplete(String content);
    public void onNetworkError();
}
