/*
 * Runs one queued HttpRequest on a pool thread and discards any Exception it throws, so nothing
 * propagates out of the task.
 */
package com.sdk.utils;

final class RequestRunnable implements Runnable {

    final HttpUtils.HttpRequest request;

    RequestRunnable(HttpUtils.HttpRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            HttpUtils.executeRequest(request);
        } catch (Exception e) {

        }
    }
}
