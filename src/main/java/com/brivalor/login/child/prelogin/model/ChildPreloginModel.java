/*
 * Runs the prelogin network steps and reports their outcome to one PreloginListener. requestToken
 * starts a CheckUidRequest, and its success hands the uid to sendPreloginRequest. That method
 * builds signed params for the uid and a timestamp through JNITools and sends a SmartOneRequest,
 * whose result reaches onPreloginSuccess. requestLoginOptions separately fetches login options for
 * onLoginOptionsLoaded. All three requests are started with this model as their user, and each of
 * their errors goes to onPreloginError, so setListener must be called before any request can
 * finish.
 */
package com.brivalor.login.child.prelogin.model;

import com.brivalor.api.implementation.login.CheckUidRequest;
import com.brivalor.api.implementation.login.PreLoginRequest;
import com.brivalor.api.implementation.login.SmartOneRequest;
import com.brivalor.service.util.JNITools;
import com.brivalor.ui.KKApp;
import app.api.ApiCallbacks.ErrorCallback;
import app.api.ApiCallbacks.SuccessCallback;

public class ChildPreloginModel {
    private SmartOneRequest preloginCall;
    private PreLoginRequest loginOptionsCall;
    private CheckUidRequest tokenCall;
    private PreloginListener listener;

    /**
     * The time is taken once in whole seconds and the same value goes to both the param builder
     * and the request; for example 12,345,678 ms becomes 12,345 s.
     */
    private void sendPreloginRequest(String uid) {
        long timeSeconds = System.currentTimeMillis() / 1000L;
        JNITools jniTools = new JNITools();
        String params = jniTools.getPreloginParams(uid, timeSeconds);

        preloginCall = new SmartOneRequest()
                .setParams(uid, timeSeconds, params)
                .setSuccessListener(new SuccessCallback<SmartOneRequest.SmartOneResult>() {
                    @Override
                    public void onSuccess(SmartOneRequest.SmartOneResult result) {
                        listener.onPreloginSuccess(result);
                    }
                }).setErrorListener(new ErrorCallback() {
                    @Override
                    public void onError(int code, String error) {
                        listener.onPreloginError(code, error);
                    }
                }).startWithUser(ChildPreloginModel.this);
    }

    /**
     * Asks the API facade to cancel the requests registered under this model, the same key each
     * request passes to startWithUser.
     */
    public void attach() {
        KKApp.apiFacade.cancelAll(this);
    }

    /**
     * The guard checks only preloginCall, so no new uid check starts while a prelogin request from
     * an earlier check is still running.
     */
    public void requestToken() {
        if (preloginCall != null && preloginCall.isRunning()) {
            return;
        }

        tokenCall = new CheckUidRequest()
                .setSuccessListener(new SuccessCallback<String>() {
                    @Override
                    public void onSuccess(String uid) {
                            ChildPreloginModel.this.sendPreloginRequest(uid);
                    }
                }).setErrorListener(new ErrorCallback() {
                    @Override
                    public void onError(int code, String error) {
                        listener.onPreloginError(code, error);
                    }
                }).startWithUser(ChildPreloginModel.this);
    }

    /**
     * Returns early while an earlier options request is still running, so repeated calls do not
     * stack up requests.
     */
    public void requestLoginOptions() {
        if (loginOptionsCall != null && loginOptionsCall.isRunning()) {
            return;
        }

        loginOptionsCall = new PreLoginRequest()
                .setSuccessListener(new SuccessCallback<PreLoginRequest.PreLoginResult>() {
                    @Override
                    public void onSuccess(PreLoginRequest.PreLoginResult result) {
                        listener.onLoginOptionsLoaded(result);
                    }
                }).setErrorListener(new ErrorCallback() {
                    @Override
                    public void onError(int code, String error) {
                        listener.onPreloginError(code, error);
                    }
                }).startWithUser(ChildPreloginModel.this);
    }

    public void setListener(PreloginListener listener) {
        this.listener = listener;
    }

    /**
     * Receives results for the screen; failures of the uid check, the prelogin request and the
     * options request all arrive through the same onPreloginError.
     */
    public interface PreloginListener {
        void onPreloginSuccess(SmartOneRequest.SmartOneResult result);
        void onPreloginError(int code, String error);
        void onLoginOptionsLoaded(PreLoginRequest.PreLoginResult options);
    }
}
