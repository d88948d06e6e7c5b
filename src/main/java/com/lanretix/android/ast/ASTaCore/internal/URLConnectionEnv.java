/*
 * Base class for a connection environment that must be prepared asynchronously before it hands out
 * an HTTPS client. prepare gives the subclass's prepareEnv a wrapper callback; when that fires,
 * the environment is marked prepared and the caller's callback is notified. getHttpsClient throws
 * until then, and subclasses supply the client, preparation and release steps.
 */
package com.lanretix.android.ast.ASTaCore.internal;

@SuppressWarnings("WeakerAccess")
abstract class URLConnectionEnv {
    interface PrepareCallback {
        void onReady(URLConnectionEnv env);
    }
    private final String userAgent;
    private final int readTimeoutMs;
    private final int connectionTimeoutMs;
    private PrepareCallback prepareCallback;
    private boolean isPrepared;

    URLConnectionEnv(String userAgent, int readTimeoutMs, int connectionTimeoutMs){
        this.userAgent = userAgent;
        this.readTimeoutMs = readTimeoutMs;
        this.connectionTimeoutMs = connectionTimeoutMs;
    }

    final aSTHttpsClient getHttpsClient() {
        if (!isPrepared){
            throw new IllegalStateException("Not prepared");
        }
        return getHttpsClientOnEnv(userAgent);
    }

    final void prepare(PrepareCallback prepareCallback){
        if (prepareCallback == null){
            throw new IllegalArgumentException("PrepareCallback must not be null");
        }
        this.prepareCallback = prepareCallback;
        prepareEnv(new PrepareCallback() {
            @Override
            public void onReady(URLConnectionEnv env) {
                isPrepared = true;
                // The stored callback is cleared after the first notification, so a second onReady
                // from the subclass still marks the environment prepared but reaches no caller.
                if (URLConnectionEnv.this.prepareCallback != null){
                    URLConnectionEnv.this.prepareCallback.onReady(env);
                }
                URLConnectionEnv.this.prepareCallback = null;
            }
        });
    }

    final void release(){
        releaseEnv();
    }

    protected abstract aSTHttpsClient getHttpsClientOnEnv(String userAgent);
    protected abstract void prepareEnv(PrepareCallback prepareCallback);
    protected abstract void releaseEnv();
}
