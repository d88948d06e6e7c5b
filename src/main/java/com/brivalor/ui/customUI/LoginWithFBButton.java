/*
 * A button that starts a Facebook login through the service's login manager on click, then sends
 * the stored access token to the server as a FacebookLoginRequest. A click calls
 * facebookLoginManager.login and fires the optional analytics events. loginWithFacebook, or
 * loginWithCallback after storing a callback, reads the stored Facebook result, shows a
 * cancellable progress dialog and sends the request. The success and error paths each dismiss that
 * dialog and report to the callback; on success without a callback, the login goes through the
 * login controller.
 */
package com.brivalor.ui.customUI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.api.ApiCallbacks.ErrorCallback;
import com.brivalor.api.base.ApiRequest.ResponseCallback;
import com.brivalor.api.implementation.login.FacebookLoginRequest;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.ServiceRegistry;
import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.callback.OnLoginStatusListener;
import com.brivalor.service.controller.FacebookController.FacebookLoginResult;
import com.brivalor.service.manager.AppModeManager;
import com.brivalor.service.object.FirebaseEventLogger;
import com.brivalor.service.util.NotificationFactory;
import com.brivalor.service.util.tracking.GAEventLogger;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class LoginWithFBButton extends AppCompatButton {


    /**
     * Taken from the constructor's context by cast, so the button must be created with an Activity
     * context or construction throws ClassCastException.
     */
    @Nullable
    private Activity activity;
    @Nullable
    private GAEventLogger gaEvent;
    @Nullable
    private FirebaseEventLogger firebaseEvent;
    /**
     * Set by loginWithCallback and never cleared here, so later logins also report to it.
     */
    @Nullable
    private LoginCallback callback;

    public LoginWithFBButton(Context context) {
        super(context);
        activity = (Activity) context;
        setOnClickListener(clickListener);
    }

    public LoginWithFBButton(Context context, AttributeSet attributes) {
        super(context, attributes);
        activity = (Activity) context;
        setOnClickListener(clickListener);
    }

    public LoginWithFBButton(Context context, AttributeSet attributes, int defaultStyle) {
        super(context, attributes, defaultStyle);
        activity = (Activity) context;
        setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BRIVALORService.facebookLoginManager.login(activity, new OnLoginStatusListener() {
                @Override
                public void onLoginStatusChanged() {
                    resetLoginState();
                }

                @Override
                public void onLoginStatusChanged(ArrayList<String> error) {

                }
            });

            // Events go out on every click right after login is started; they do not wait for the
            // status listener.
            if (gaEvent != null) {
                gaEvent.send();
            }
            if (firebaseEvent != null) {
                firebaseEvent.log();
            }
        }
    };

    public void loginWithFacebook() {
        final FacebookLoginResult result = BRIVALORService.facebookController.getLoginResult();

        // With no token there is nothing to send, so neither the dialog nor the request is made.
        if (TextUtils.isEmpty(result.accessToken)) {
            return;
        }

        BRIVALORService.getDialogManager().show(NotificationFactory.Companion.createProgressDialog(R.id.notification_progressing_uploading,
                BRIVALORService.appContext.getString(R.string.progress_uploading),
                new ServiceRegistry.DialogActionListener() {
                    @Override
                    public void onDialogAction(@NonNull Context context, @Nullable DialogInterface dialogInterface) {
                        // Cancelling from the dialog cancels requests tied to this button, the
                        // same object passed to execute below.
                        BRIVALORService.requestManager.cancel(LoginWithFBButton.this);
                    }
                }));

        new FacebookLoginRequest()
                .setAccessToken(result.accessToken).setResponseCallback(new ResponseCallback<FacebookLoginRequest.FacebookLoginResponse>() {
            @Override
            public void onResponse(FacebookLoginRequest.FacebookLoginResponse object) {
                onLoginSuccess(object);
            }
        }).setErrorCallback(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                onFacebookLoginResult(result, code, message);
            }
        }).execute(this);
    }

    public void loginWithCallback(LoginCallback loginCallback) {
        callback = loginCallback;
        loginWithFacebook();
    }

    private void onFacebookLoginResult(@NonNull FacebookLoginResult result, int errorCode, String details) {

        // Code -2 also shows an alert with the returned message and a confirm button with no
        // listener.
        if (errorCode == -2) {
            BRIVALORService.getDialogManager().show(new DialogBuilder.AlertBuilder(R.id.notification_facebook_prelogin_failed)
                    .setTitle(BRIVALORService.appContext.getString(R.string.brivalor_reminder))
                    .setMessage(details)
                    .setPositiveButton(BRIVALORService.appContext.getString(R.string.confirm), null)
                    .build());
        }

        // The progress dialog is dismissed on every error, whether or not a callback is set.
        BRIVALORService.getDialogManager().dismiss(R.id.notification_progressing_uploading);

        if (callback != null) {
            // -1 is reported as a completed login with the Facebook token, uid and url; every
            // other code, -2 included, goes to onLoginFailed.
            if (errorCode == -1) {
                callback.onLoginCompleted(result.accessToken, result.uid, result.url);
            } else {
                callback.onLoginFailed(errorCode, details);
            }
        }
    }

    private void onLoginSuccess(@NonNull final FacebookLoginRequest.FacebookLoginResponse response) {
        BRIVALORService.getDialogManager().dismiss(R.id.notification_progressing_uploading);
        LoginActivity.loginType = 1;
        // The runnable reads the Facebook login result when it runs, not at this point.
        BRIVALORService.loginController.post(new Runnable() {
            @Override
            public void run() {
                AppModeManager.getInstance().update(BRIVALORService.facebookController.getLoginResult().url);
            }
        });

        // With a callback, the caller decides what to do with the response. Without one, the login
        // controller is reset and logged in with the returned user and session info.
        if (callback != null) {
            callback.onLoginSucceeded(response);
        } else {
            BRIVALORService.loginController.reset();
            BRIVALORService.loginController.login(response.userInfo, response.sessionInfo);
        }
    }

    public void setGAEvent(@Nullable GAEventLogger gaEvent) {
        this.gaEvent = gaEvent;
    }

    public void setFirebaseAnalyticsEvent(FirebaseEventLogger firebaseAnalyticsEvent) {
        this.firebaseEvent = firebaseAnalyticsEvent;
    }

    /**
     * Implemented by callers of loginWithCallback. onLoginCompleted and onLoginFailed come from
     * the error path, and onLoginSucceeded from a successful server response.
     */
    public interface LoginCallback {
        void onLoginFailed(int errorCode, String details);

        void onLoginSucceeded(FacebookLoginRequest.FacebookLoginResponse response);

        void onLoginCompleted(String accessToken, String uid, String url);
    }

    /**
     * Run when the login manager reports a status change through the no-argument listener method.
     */
    private void resetLoginState() {
        LoginActivity.loginType = 1;
        BRIVALORService.facebookController.setLoggedIn(false);
    }
}
