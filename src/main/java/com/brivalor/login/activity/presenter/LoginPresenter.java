/*
 * Chooses the login flow's next screen and listens for login state changes through the injected
 * PlaybackService. register creates one listener on first use and passes it to playTrack. On a
 * state change the listener navigates, then passes itself to enqueueTrack, the same call
 * unregister makes. setView must run before navigateNext, because navigateNext uses the view
 * without a null check.
 */
package com.brivalor.login.activity.presenter;

import com.brivalor.PresenterFactory;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.preferences.PreferenceManager2;

import app.playback.listener.LoginStateListener;

import org.koin.java.KoinJavaComponent;

public class LoginPresenter implements LoginContract.ViewAttachable {
    public interface LoginCallback {
        boolean onSuccess();
        void onFailure();
    }

    private final PlaybackService sessionController
            = KoinJavaComponent.get(PlaybackService.class);

    private LoginContract.LoginView view;
    private LoginStateListener sessionListener;

    @Override
    public void setView(LoginContract.LoginView view) {
        this.view = view;
    }

    public void register() {
        // The listener is built once and reused, so repeated register calls hand the service the
        // same instance.
        if (sessionListener == null) {
            sessionListener = new LoginStateListener() {
                @Override
                public void onLoginStateChanged() {
                    navigateNext();
                    sessionController.enqueueTrack(this);
                }
            };
        }
        sessionController.playTrack(sessionListener);
    }

    public void unregister() {
        sessionController.enqueueTrack(sessionListener);
    }

    public void navigateNext() {
        // The sign-up page wins if sign-up was requested but not finished, or if either success
        // flag is set. Otherwise the tell-us check runs, and main is the fallback. For example,
        // requested true, finished true and both flags false skips sign-up and reaches the tell-us
        // check.
        if ((PreferenceManager2.getAppPreferences().isSignUpRequested()
                && !PreferenceManager2.getAppPreferences().isSignUpFinished()
        ) || PreferenceManager2.getDeviceStoreH().isShowSignUpSuccess()
                || PreferenceManager2.getDeviceStoreH().isShowSignUpSuccessForVisitor()) {
            // 成為會員流程
            view.showPage(
                    LoginContract.PageType.PAGE_SIGNUP,
                    null
            );
        } else if (PresenterFactory.getTellUsController().shouldShowTellUs()) {
            view.navigateToTellUs();
        } else {
            view.navigateToMain();
        }
    }
}
