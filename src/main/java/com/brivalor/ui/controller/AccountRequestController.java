/*
 * Wraps three ForgetPasswordRequest calls (confirm, change and send) with a progress dialog and
 * forwards each outcome to an AccountRequestCallback. Each public method puts a progress dialog in
 * the app's dialog queue first, starts the request, and removes that dialog in both the success
 * and the error listener before calling back, so the dialog lasts as long as the request.
 * Cancelling a dialog asks the API facade to cancel requests tagged with this controller. The
 * password for change, and the email for send when asked, pass through encrypt first.
 */
package com.brivalor.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.login.ForgetPasswordRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import app.api.ApiCallbacks;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

@Deprecated
public class AccountRequestController {

    /**
     * Encrypts with the cipher from Crypto and returns the result as Base64 text. If getCipher
     * gives null, or doFinal throws a block-size or padding error (logged with its stack trace),
     * the string comes back as passed in.
     */
    private String encrypt(String data) {
        try {
            Cipher c = Crypto.getCipher();
            if (c != null) {
                String utfData = data;
                byte[] bytes = utfData.getBytes();
                bytes = c.doFinal(bytes);
                data = Base64Utils.encodeToString(bytes);
            }
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return data;
    }

    /**
     * Removes the upload dialog by the same view id that showUploadNotification queued it under;
     * that id is what matches the two calls.
     */
    private void hideUploadNotification() {
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_uploading);
    }

    private void showUploadNotification() {
        KKApp.dialogQueue.addDialog(DialogFactory.instance.createProgressDialog(
                ResourceIds.ViewIds.notification_progressing_uploading,
                KKApp.getAppContext().getString(ResourceIds.StringIds.progress_uploading),
                new DialogManager.CancelCallback() {
                    @Override
                    public void onCancelled(@NotNull Context context, @Nullable2 DialogInterface dialogInterface) {
                        // Cancelling hands this controller to apiFacade.cancelAll. This is the same
                        // object the other requests pass to startWithUser.
                        KKApp.apiFacade.cancelAll(AccountRequestController.this);
                    }
                }));
    }

    /**
     * Sends a confirm request with the uid and password as given, without encryption; the dialog
     * is queued before the request starts, so a fast reply still finds it to remove.
     */
    public void login(String uid, String password, final AccountRequestCallback callback) {
        showUploadNotification();
        ApiRequest request = new ForgetPasswordRequest()
                .confirm(uid, password)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<ForgetPasswordRequest.ForgetPasswordResult>() {
                    @Override
                    public void onSuccess(ForgetPasswordRequest.ForgetPasswordResult response) {
                        hideUploadNotification();
                        callback.onSuccess2(response);
                    }
                }).setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        hideUploadNotification();
                        callback.onError(errorCode, message);
                    }
                });
        request.start();
    }

    /**
     * Same flow as login but for a change request: the password is encrypted before it goes into
     * the request, and the request is started with this controller as its user.
     */
    public void loginEncrypted(String uid, String authKey, String password, final AccountRequestCallback callback) {
        showUploadNotification();
        password = encrypt(password);
        ApiRequest request = new ForgetPasswordRequest()
                .change(uid, authKey, password)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<ForgetPasswordRequest.ForgetPasswordResult>() {
                    @Override
                    public void onSuccess(ForgetPasswordRequest.ForgetPasswordResult response) {
                        hideUploadNotification();
                        callback.onSuccess2(response);
                    }
                }).setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        hideUploadNotification();
                        callback.onError(errorCode, message);
                    }
                });
        request.startWithUser(this);
    }

    /**
     * Uses its own sending dialog id, separate from the upload one, so a send and an upload can
     * each be removed without touching the other.
     */
    public void sendData(String email, boolean encrypt, final AccountRequestCallback callback) {
        KKApp.dialogQueue.addDialog(DialogFactory.instance.createProgressDialog(
                ResourceIds.ViewIds.notification_progressing_sending,
                KKApp.getAppContext().getString(ResourceIds.StringIds.progress_sending),
                new DialogManager.CancelCallback() {
                    @Override
                    public void onCancelled(@NotNull Context context, @Nullable2 DialogInterface dialogInterface) {
                        KKApp.apiFacade.cancelAll(AccountRequestController.this);
                    }
                }));
        // Encryption is optional here; with encrypt false the email is sent as typed.
        if (encrypt) {
            email = encrypt(email);
        }
        ApiRequest request = new ForgetPasswordRequest()
                .send(email)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<ForgetPasswordRequest.ForgetPasswordResult>() {
                    @Override
                    public void onSuccess(ForgetPasswordRequest.ForgetPasswordResult response) {
                        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_sending);
                        callback.onSuccess2(response);
                    }
                }).setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_sending);
                        callback.onError(errorCode, message);
                    }
                });
        request.startWithUser(this);
    }

    /**
     * Receives the result of each request; onSuccess2 gets the parsed ForgetPasswordResult and
     * onError gets the code and message from the API error listener.
     */
    public interface AccountRequestCallback {
        void onError(int errorCode, String message);
        void onSuccess2(ForgetPasswordRequest.ForgetPasswordResult result);
    }
}
