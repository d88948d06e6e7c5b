/*
 * Runs a chain of AU requests and reports the outcome to a single StatusCheckListener. bindAuToken
 * resolves a token into ids stored on the shared UserInfo, and then requestAuStatus logs in with
 * the secret key, the locale and preSid. Each login result saves the member flag to preferences; a
 * positive status then starts a binding check, and both its success and its failure end in
 * onStatusChecked. Every request is started with this checker as its user, so cancel stops them
 * together. The callbacks call the listener without a null check, so setStatusListener must come
 * before bindAuToken.
 */
package com.brivalor.service.controller;

import android.text.TextUtils;

import com.brivalor.api.implementation.au.AuIdRequest;
import com.brivalor.api.implementation.au.CheckBindingRequest;
import com.brivalor.api.implementation.au.LoginRequest;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;

import org.koin.java.KoinJavaComponent;

import app.api.ApiCallbacks.ErrorCallback;
import app.api.ApiCallbacks.SuccessCallback;

/**
 * Checks the AU member status.
 */

public class MemberStatusChecker {

    //initial value is -1, unchecked member status;
    private int status = -1;
    /**
     * Becomes true once a login result gives a status of 1 or more; both outcomes of the binding
     * check report this value.
     */
    private boolean member;
    private String preSid;
    /**
     * Resolved from Koin when the checker is built. bindAuToken writes the ids to it, and the
     * requests read the key, the locale and the display name from it.
     */
    private final UserInfo userAccount = KoinJavaComponent.get(UserInfo.class);
    private StatusCheckListener statusListener;

    private void requestAuStatus() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setLoginParams(userAccount.getSecretKey(), userAccount.getLocale(), preSid).
                setSuccessListener(new SuccessCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer au_status) {

                        // Outcomes: a status of 1 or more is a member and goes on to the binding
                        // check. A status of 0, or -1 returned by the server, reports not a
                        // member. Anything else, for example -2, is reported as error -108.
                        status = au_status;
                        member = isStatusPositive();
                        // Saved before the branch, so the flag is stored even when this result is
                        // later reported as an error.
                        PreferenceManager2.getAppPreferences().setBrivalorAccountAsAuUser(member);
                        if (member) {
                            requestAuMemberInfo();
                        } else if (status == 0 || isStatusUnchecked()) {
                            statusListener.onStatusChecked(member);
                        } else {
                            statusListener.onError(-108, "Au member status error.");
                        }
                    }
                }).setErrorListener(new ErrorCallback() {

            @Override
            public void onError(int errorType, String errorMsg) {

                statusListener.onError(errorType, errorMsg);
            }
        }).startWithUser(this);
    }

    private void requestAuMemberInfo() {
        CheckBindingRequest bindingRequest = new CheckBindingRequest();
        // The binding result is never inspected: success and failure both report the member flag
        // from the login step, so a failed check never turns into an error.
        bindingRequest.setAuIds(userAccount.getSecretKey(), userAccount.getDisplayName())
                .setSuccessListener(new SuccessCallback<CheckBindingRequest.CheckBindingResult>() {

                    @Override
                    public void onSuccess(CheckBindingRequest.CheckBindingResult result) {

                        statusListener.onStatusChecked(member);
                    }
                }).setErrorListener(new ErrorCallback() {
            @Override
            public void onError(int i, String message) {

                statusListener.onStatusChecked(member);
            }
        }).startWithUser(this);
    }

    private boolean isStatusUnchecked() {
        return status == -1;
    }

    private boolean isStatusPositive() {
        return status >= 1;
    }

    public void cancel() {
        // Cancels the requests started here: each one is started with this as its user.
        KKApp.apiFacade.cancelAll(this);
    }

    public interface StatusCheckListener {
        void onStatusChecked(boolean status);

        void onError(int errorType, String errorMsg);
    }

    public void bindAuToken(String token) {
        AuIdRequest auIdRequest = new AuIdRequest();
        auIdRequest.setAuToken(token).setSuccessListener(new SuccessCallback<AuIdRequest.AuIdResult>() {


            @Override
            public void onSuccess(AuIdRequest.AuIdResult result) {

                // TextUtils.isEmpty treats null and an empty string alike; either one stops the
                // chain here with error -108, and no status request is made.
                if (TextUtils.isEmpty(result.auOneId)) {
                    statusListener.onError(-108, "Au id is empty.");
                } else {
                    userAccount.setDisplayName(result.auOneId == null ? "" : result.auOneId);
                    // The system id is stored as the country code. The display name set just above
                    // is what the binding check later sends along with the secret key.
                    userAccount.setCountryCode(result.systemAuOneId == null ? "" : result.systemAuOneId);
                    requestAuStatus();
                }
            }
        }).setErrorListener(new ErrorCallback() {

            @Override
            public void onError(int errorType, String errorMsg) {

                statusListener.onError(errorType, errorMsg);
            }
        }).startWithUser(this);

    }

    /**
     * Fluent setter; the value is read only when requestAuStatus builds the login request.
     */
    public MemberStatusChecker setPreSid(String preSid) {
        this.preSid = preSid;
        return this;
    }

    /**
     * Fluent setter; every callback calls the listener without a null check, so it has to be set
     * before bindAuToken.
     */
    public MemberStatusChecker setStatusListener(StatusCheckListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }
}
