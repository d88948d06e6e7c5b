/*
 * A button that runs an au login. A tap asks AuLoginManager for a token; the token is stored on
 * UserInfo and checked with MemberStatusChecker while a validating dialog sits in
 * KKApp.dialogQueue. A member result goes straight to onLoginSuccess, while a non-member result
 * first sends a RegisterAuRequest and continues when it succeeds. Errors and a missing token
 * appear as alert dialogs in the same queue. setControllers must be called before the first tap.
 */
package com.brivalor.ui.customUI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.brivalor.api.implementation.au.RegisterAuRequest;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.AuLoginManager;
import com.brivalor.service.controller.MemberStatusChecker;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;

import org.koin.java.KoinJavaComponent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.api.ApiCallbacks.SuccessCallback;

public class LoginWithAUButton extends AppCompatButton {
    private final PlaybackService sessionManager = KoinJavaComponent.get(PlaybackService.class);
    private final UserInfo user = KoinJavaComponent.get(UserInfo.class);

    private Activity activity;
    private AuLoginManager loginController;
    private AuButtonCallback callback;
    /**
     * The current status check, replaced on each validation and read by the dialog's cancel
     * callback.
     */
    private MemberStatusChecker authController;

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // callback.onClick runs as soon as fetchAuthToken returns, without waiting for the
            // token.
            loginController.fetchAuthToken(activity, new AuTokenCallback());

            if (callback != null) {
                callback.onClick();
            }
        }
    };

    public LoginWithAUButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(clickListener);
    }

    public LoginWithAUButton(Context context) {
        super(context);
        setOnClickListener(clickListener);
    }

    public void setControllers(Activity activity, AuLoginManager loginController) {
        this.activity = activity;
        this.loginController = loginController;
    }

    public void setAuButtonCallback(AuButtonCallback callback) {
        this.callback = callback;
    }

    public LoginWithAUButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(clickListener);
    }

    private void validateLogin(String token) {
        // The dialog is queued before authController is assigned, which is why its cancel callback
        // checks for null.
        KKApp.dialogQueue.addDialog(
                DialogFactory.instance.createValidatingLoginDialog(new DialogManager.CancelCallback() {
                    @Override
                    public void onCancelled(@NonNull Context id, @Nullable DialogInterface dialog) {
                        if (authController != null) {
                            authController.cancel();
                        }
                    }
                })
        );

        authController = new MemberStatusChecker();

        // The sid from the last login is sent along with the new token.
        authController
                .setPreSid(PreferenceManager2.getUserScopedStoreN().getLastLoginSid())
                .setStatusListener(new MemberStatusChecker.StatusCheckListener() {
                    @Override
                    public void onStatusChecked(boolean isMember) {
                        // Both outcomes first remove the validating dialog by its id.
                        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_validating_login);

                        if (isMember) {
                            onLoginSuccess();
                        } else {
                            recheckAccount();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String displayMessage) {
                        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_validating_login);
                        // The server's displayMessage is shown as it is, with a single confirm
                        // button that only dismisses the dialog.
                        KKApp.dialogQueue.addDialog(
                                new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_au_api_error)
                                        .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                                        .setMessage(displayMessage)
                                        .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), null)
                                        .build());
                    }
                }).bindAuToken(token);
    }

    private class AuTokenCallback implements AuLoginManager.TokenCallback {
        @Override
        public void onToken(String token) {
            if (token == null) {
                // No token (denied or an au error): the error is shown and nothing is validated.
                KKApp.dialogQueue.addDialog(
                        new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_au_api_error)
                                .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                                .setMessage("Au token is empty.")
                                .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), null)
                                .build());
                return;
            }
            // The token becomes the session key before validation starts, so it stays set even if
            // validation fails.
            user.setSessionKey(token);
            validateLogin(token);
        }
    }

    private void onLoginSuccess() {
        // Sets LoginActivity's orientation static to portrait, then calls stopPlayback followed by
        // skipNext on the PlaybackService.
        LoginActivity.lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        sessionManager.stopPlayback();
        sessionManager.skipNext();
    }

    private void recheckAccount() {
        // Registers with the stored secret key and display name. Only a success listener is set,
        // and the Boolean result isn't examined, so any success reply leads to onLoginSuccess.
        new RegisterAuRequest()
                .setRegisterParams(user.getSecretKey(), user.getDisplayName())
                .setSuccessListener(new SuccessCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        onLoginSuccess();
                    }
                })
                .start();
    }

    public interface AuButtonCallback {
        void onClick();
    }
}
