/*
 * Runs Google Play Services credential operations (read, save, delete, disable auto sign-in) as
 * tasks on an OrderedTaskRunner that share one GoogleApiClient. The constructor queues the client
 * setup, and each operation method enqueues a Runnable tagged with an OperationCodes value and
 * starts the queue. The task later passes that tag to unlockEvent: directly, from an API result
 * callback, or through onActivityResult. When a read or save needs a user resolution, the outcome
 * arrives only through onActivityResult, so the host activity must forward its results here or the
 * caller's callback never fires. Callers get results through one-shot CredentialReadCallback and
 * SaveCallback instances.
 */
package com.brivalor.service.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.library.utils.OrderedTaskRunner;

public class SmartLockManager {
    /**
     * Set only when Play Services is available; it is the host that starts resolution intents.
     */
    private FragmentActivity activity;
    /**
     * Stays null when Play Services is unavailable; isClientConnected then reports false, so every
     * operation takes its failure or skip path.
     */
    private GoogleApiClient client;
    /**
     * Assigned when the queued request task runs, not when requestCredentials is called. It is
     * cleared after it fires, so each assigned callback fires at most once.
     */
    private CredentialReadCallback requestCallback;
    private SaveCallback saveCallback;
    /**
     * Holds the last credential read successfully; it is set to null on any read failure, and save
     * and delete leave it unchanged.
     */
    private Credential credential;
    private final OrderedTaskRunner taskQueue = new OrderedTaskRunner();
    private final static int AUTO_MANAGE_REQUEST_ID = 10199;

    /**
     * Tags for queued tasks; the tag given to enqueueLocked is the one each task later passes to
     * unlockEvent.
     */
    private static class OperationCodes {
        public static final int OP_INITIAL = 0;
        public static final int OP_REQUEST = 1;
        public static final int OP_SAVE = 2;
        public static final int OP_DELETE = 3;
        public static final int OP_DISABLE_AUTO_SIGN_IN = 4;
    }

    /**
     * Passed to startResolutionForResult; the host activity hands them back through
     * onActivityResult.
     */
    public static class RequestCodes {
        public static final int REQUEST_CODE_SAVE = 10190;
        public static final int REQUEST_CODE_RESOLVE_READ = 10191;
    }

    /**
     * Values given to onSaveFailed: -1 when the API save or its resolution fails, -2 for a null
     * credential or an empty id or password, and -3 when the client is not connected.
     */
    public static class SaveErrorCodes {
        public static final int ERROR_SAVE_GENERIC = -1;
        public static final int ERROR_CREDENTIAL_NULL = -2;
        public static final int ERROR_NOT_CONNECTED = -3;
    }

    public interface CredentialReadCallback {
        void onReadFailed();

        void onCredentialLoaded(Credential credential);
    }

    public interface SaveCallback {
        void onSaveFailed(int code);

        void onSuccess();
    }

    /**
     * Play Services availability is checked once here. If it is missing, only a warning is logged
     * and the queue is not started, yet later operations still start it and fail fast on the null
     * client.
     */
    public SmartLockManager(final FragmentActivity activity) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            this.activity = activity;

            // Building the client only begins the connection; OP_INITIAL is released later by
            // onConnected or onConnectionFailed.
            taskQueue.enqueueLocked(new Runnable() {
                @Override
                public void run() {
                    // These options ask for the save dialog to be shown for saves made through
                    // this client.
                    CredentialsOptions options = new CredentialsOptions.Builder().forceEnableSaveDialog().build();
                    // enableAutoManage ties connecting and disconnecting to the activity's
                    // lifecycle, so no explicit connect call appears here.
                    client = new GoogleApiClient.Builder(activity)
                            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                @Override
                                public void onConnected(@Nullable Bundle bundle) {
                                    KKDebug.info("SmartLock onConnected");
                                    taskQueue.unlockEvent(OperationCodes.OP_INITIAL);
                                }

                                @Override
                                public void onConnectionSuspended(final int i) {
                                    KKDebug.warning("SmartLock onConnectionSuspended: " + i);
                                }
                            })
                            .enableAutoManage(activity, AUTO_MANAGE_REQUEST_ID, new GoogleApiClient.OnConnectionFailedListener() {
                                @Override
                                public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
                                    KKDebug.error("SmartLock onConnectionFailed: " + connectionResult);
                                    // A failed connection also releases OP_INITIAL, so queued
                                    // operations still run and take their not-connected paths.
                                    taskQueue.unlockEvent(OperationCodes.OP_INITIAL);
                                }
                            }).addApi(Auth.CREDENTIALS_API, options).build();
                }
            }, OperationCodes.OP_INITIAL);
            taskQueue.start();
        } else {
            KKDebug.warning("Google Play Service is Not available!");
        }
    }

    private boolean isClientConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Stores the credential, fires and clears the read callback, then releases OP_REQUEST, so the
     * callback runs before the tag is released.
     */
    private void handleCredentialRead(final Credential credential) {
        KKDebug.info("SmartLock request successfully " + credential.getId());
        this.credential = credential;
        if (requestCallback != null) {
            requestCallback.onCredentialLoaded(credential);
            requestCallback = null;
        }
        taskQueue.unlockEvent(OperationCodes.OP_REQUEST);
    }

    /**
     * Works like handleCredentialRead for failures and also clears the stored credential, so
     * getCredential returns null afterwards.
     */
    private void handleReadFailure() {
        KKDebug.warning("SmartLock read credential is failed");
        this.credential = null;
        if (requestCallback != null) {
            requestCallback.onReadFailed();
            requestCallback = null;
        }
        taskQueue.unlockEvent(OperationCodes.OP_REQUEST);
    }

    /**
     * Fires and clears the save callback with the given code, then releases OP_SAVE.
     */
    private void handleSaveFailure(final int code) {
        KKDebug.error("SmartLock save credential is failed");
        if (saveCallback != null) {
            saveCallback.onSaveFailed(code);
            saveCallback = null;
        }
        taskQueue.unlockEvent(OperationCodes.OP_SAVE);
    }

    private void handleSaveSuccess() {
        KKDebug.info("SmartLock save credential is successful");
        if (saveCallback != null) {
            saveCallback.onSuccess();
            saveCallback = null;
        }
        taskQueue.unlockEvent(OperationCodes.OP_SAVE);
    }

    /**
     * When a resolution starts, this returns without releasing any tag; the request or save then
     * completes only when onActivityResult delivers the outcome.
     */
    private void resolveSmartLockStatus(final Status status, final int requestCode) {
        // Status has hasResolution means Google Smart Lock can handle this case.
        KKDebug.info("SmartLock resolving: " + status);
        if (status.hasResolution()) {
            try {
                // Start Google Smart Lock resolution.
                status.startResolutionForResult(activity, requestCode);
                return;
            } catch (IntentSender.SendIntentException e) {
                KKDebug.error("SmartLock STATUS: Failed to send resolution." + Log
                        .getStackTraceString(e));
            }
        }
        KKDebug.error("SmartLock resolveResult STATUS: FAIL");
        // With no resolution, or if sending it fails, the request code picks the failure: a read
        // gets onReadFailed, a save gets onSaveFailed(-1), and any other code is only logged.
        if (requestCode == RequestCodes.REQUEST_CODE_RESOLVE_READ) {
            handleReadFailure();
        } else {
            if (requestCode == RequestCodes.REQUEST_CODE_SAVE) {
                handleSaveFailure(SaveErrorCodes.ERROR_SAVE_GENERIC);
            }
        }
    }

    /**
     * Queues a delete; a null credential, an empty id or password, or a disconnected client
     * releases OP_DELETE without calling the API.
     */
    public void deleteCredential(final Credential credentialToDelete) {
        taskQueue.enqueueLocked(new Runnable() {
            @Override
            public void run() {
                KKDebug.info("SmartLock delete credential");
                if (credentialToDelete == null) {
                    taskQueue.unlockEvent(OperationCodes.OP_DELETE);
                    return;
                }

                final String id = credentialToDelete.getId();
                final String password = credentialToDelete.getPassword();

                if (!isClientConnected() || TextUtils.isEmpty(id) || TextUtils.isEmpty(password)) {
                    taskQueue.unlockEvent(OperationCodes.OP_DELETE);
                    return;
                }

                // The outcome is only logged, since there is no caller callback, and OP_DELETE is
                // released either way.
                Auth.CredentialsApi.delete(client, credentialToDelete).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull final Status status) {
                        if (status.isSuccess()) {
                            KKDebug.info("SmartLock credential is deleted successfully.");
                        } else {
                            KKDebug.error("SmartLock credential delete is failed.");
                        }
                        taskQueue.unlockEvent(OperationCodes.OP_DELETE);
                    }
                });
            }
        }, OperationCodes.OP_DELETE);
        taskQueue.start();
    }

    /**
     * Queues a request to stop automatic sign-in, which is skipped when no client is connected.
     */
    public void disableAutoSignIn() {
        taskQueue.enqueueLocked(new Runnable() {
            @Override
            public void run() {
                KKDebug.info("SmartLock disable auto sign in");
                if (!isClientConnected()) {
                    taskQueue.unlockEvent(OperationCodes.OP_DISABLE_AUTO_SIGN_IN);
                    return;
                }
                // OP_DISABLE_AUTO_SIGN_IN is released right after the call is issued, without
                // waiting for its result.
                Auth.CredentialsApi.disableAutoSignIn(client);
                taskQueue.unlockEvent(OperationCodes.OP_DISABLE_AUTO_SIGN_IN);
            }
        }, OperationCodes.OP_DISABLE_AUTO_SIGN_IN);
        taskQueue.start();
    }

    /**
     * Returns the result of the last read: null before any read completes or after a failed one.
     */
    public Credential getCredential() {
        return credential;
    }

    /**
     * The host activity must forward its results here; request codes other than the two
     * RequestCodes are ignored. Example: REQUEST_CODE_SAVE with RESULT_CANCELED calls
     * onSaveFailed(-1) and releases OP_SAVE.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == RequestCodes.REQUEST_CODE_SAVE) {
            if (resultCode == Activity.RESULT_OK) {
                handleSaveSuccess();
            } else {
                handleSaveFailure(SaveErrorCodes.ERROR_SAVE_GENERIC);
            }
        } else {
            if (requestCode == RequestCodes.REQUEST_CODE_RESOLVE_READ) {
                if (resultCode == Activity.RESULT_OK) {
                    // On success, the chosen credential comes from the result intent's extra under
                    // Credential.EXTRA_KEY.
                    handleCredentialRead(data.<Credential>getParcelableExtra(Credential.EXTRA_KEY));
                } else {
                    handleReadFailure();
                }
            }
        }
    }

    /**
     * Queues a read of saved password and Google-account credentials; the result reaches the
     * callback through onCredentialLoaded or onReadFailed.
     */
    public void requestCredentials(final CredentialReadCallback callback) {
        taskQueue.enqueueLocked(new Runnable() {
            @Override
            public void run() {
                KKDebug.info("SmartLock request credentials");
                // Stored before the connection check so that the not-connected path below still
                // reaches this callback.
                requestCallback = callback;
                if (!isClientConnected()) {
                    handleReadFailure();
                    taskQueue.unlockEvent(OperationCodes.OP_REQUEST);
                    return;
                }

                final CredentialRequest request = new CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .setAccountTypes(IdentityProviders.GOOGLE)
                        .build();
                Auth.CredentialsApi.request(client, request).setResultCallback(new ResultCallback<CredentialRequestResult>() {
                    @Override
                    public void onResult(@NonNull final CredentialRequestResult credentialRequestResult) {
                        final Status status = credentialRequestResult.getStatus();
                        final int statusCode = status.getStatusCode();
                        // Success delivers the credential, RESOLUTION_REQUIRED hands off to the
                        // resolution flow, and SIGN_IN_REQUIRED or any other code is reported as a
                        // read failure.
                        if (status.isSuccess()) {
                            // Successfully read the credential.
                            Credential credential = credentialRequestResult.getCredential();
                            handleCredentialRead(credential);
                        } else if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                            KKDebug.info("SmartLock resolution requested");
                            resolveSmartLockStatus(status, RequestCodes.REQUEST_CODE_RESOLVE_READ);
                        } else if (statusCode == CommonStatusCodes.SIGN_IN_REQUIRED) {
                            KKDebug.info("SmartLock sign in requested");
                            handleReadFailure();
                        } else {
                            KKDebug.warning("SmartLock unrecognized status code: " + statusCode);
                            handleReadFailure();
                        }
                    }
                });
            }
        }, OperationCodes.OP_REQUEST);
        taskQueue.start();
    }

    /**
     * Queues a save. The checks run in the order null credential, connection, empty fields, so a
     * disconnected client with an empty password reports -3, not -2.
     */
    public void saveCredential(final Credential credentialToSave, final SaveCallback callback) {
        taskQueue.enqueueLocked(new Runnable() {
            @Override
            public void run() {
                KKDebug.info("SmartLock save credential");
                // Stored before any check so that every failure path below reaches the caller's
                // callback.
                saveCallback = callback;

                // Checked before getId and getPassword, which would otherwise be called on null.
                if (credentialToSave == null) {
                    handleSaveFailure(SaveErrorCodes.ERROR_CREDENTIAL_NULL);
                    return;
                }

                final String id = credentialToSave.getId();
                final String password = credentialToSave.getPassword();

                if (!isClientConnected()) {
                    handleSaveFailure(SaveErrorCodes.ERROR_NOT_CONNECTED);
                    return;
                }

                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(password)) {
                    handleSaveFailure(SaveErrorCodes.ERROR_CREDENTIAL_NULL);
                    return;
                }
                Auth.CredentialsApi.save(client, credentialToSave).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull final Status status) {
                        if (status.isSuccess()) {
                            handleSaveSuccess();
                        } else {
                            KKDebug.info("SmartLock save credential failed " + status.getStatusCode() + " " + status.getStatusMessage());
                            // A failed save can still succeed through resolution: RESULT_OK in
                            // onActivityResult then calls onSuccess.
                            resolveSmartLockStatus(status, RequestCodes.REQUEST_CODE_SAVE);
                        }
                    }
                });
            }
        }, OperationCodes.OP_SAVE);
        taskQueue.start();
    }
}
