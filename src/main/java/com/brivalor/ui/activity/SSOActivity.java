/*
 * Runs a single-sign-on hand-off. While resumed, it listens for app running-state changes through
 * KKApp. State 2 records whether the session was already active, gives loginCallback to the
 * playback service and resumes playback; any other state returns the need-to-login result. On
 * login success, an authorize URL is built from the intent extras plus the service's session id
 * and opened in a browser, playback is paused again when the session was not active before, and
 * the activity finishes. onPause removes the listener, so state changes are only handled in the
 * foreground.
 */
package com.brivalor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.playback.listener.LoginStateListener;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.WebBrowserUtil;
import org.koin.java.KoinJavaComponent;

public class SSOActivity extends Activity {
    /**
     * The five %s slots are filled in this order: client_id, redirect_uri, state, scope, then sid.
     * Each value is Uri-encoded first so reserved characters cannot split the query.
     */
    private final static String AUTHORIZE_URL_FORMAT = "https://account.example/oauth2/authorize?client_id=%s&redirect_uri=%s&response_type=code&state=%s&scope=%s&sid=%s";
    /**
     * Snapshot of sessionInfo.isActive() taken when state 2 arrives; onLoginSuccess pauses
     * playback again only when it was false.
     */
    private boolean loginInProgress = false;

    private final PlaybackService loginManager = KoinJavaComponent.get(PlaybackService.class);
    private final UserInfo sessionInfo = KoinJavaComponent.get(UserInfo.class);

    private final KKApp.AppStateListener appStateListener = new KKApp.AppStateListener() {
        @Override
        public void onFlagChanged(int flag) {
        }

        @Override
        public void onRunningStateChanged(int state) {
            // Only running state 2 continues the login. Every other value ends the activity with
            // the need-to-login result.
            if (state == 2) {
                loginInProgress = sessionInfo.isActive();
                // The callback is handed over before resumePlayback, so the success or error that
                // follows can reach loginCallback.
                loginManager.playTrack(loginCallback);
                loginManager.resumePlayback();
            } else {
                returnNeedToLogin();
            }
        }

        @Override
        public void onDestroy() {
        }
    };
    private final LoginStateListener loginCallback = new LoginStateListener() {
        @Override
        public void onLoginSuccess() {
            String authorizeUrl = String.format(SSOActivity.AUTHORIZE_URL_FORMAT,
                    Uri.encode(getIntent().getStringExtra("client_id")),
                    Uri.encode(getIntent().getStringExtra("redirect_uri")),
                    Uri.encode(getIntent().getStringExtra("state")),
                    Uri.encode(getIntent().getStringExtra("scope")),
                    Uri.encode(loginManager.getSessionId()));
            WebBrowserUtil.INSTANCE.browse(SSOActivity.this, authorizeUrl);
            // Playback that was resumed only for this flow is paused again after the browser
            // hand-off.
            if (!loginInProgress) {
                loginManager.pausePlayback();
            }
            finish();
        }

        @Override
        public void onLoginError(int errorCode) {
            KKDebug.warning("login mechanism occurs error, error code : " + errorCode);
            returnNeedToLogin();
        }
    };

    private void returnNeedToLogin() {
        Intent intent = new Intent();
        intent.putExtra("needToLoginBRIVALOR", true);
        // Result code 1 with needToLoginBRIVALOR=true tells the caller to sign in first.
        this.setResult(1, intent);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPostResume: loginCallback goes to enqueueTrack and the app listener is
        // removed, so a state change while paused is not acted on.
        loginManager.enqueueTrack(loginCallback);
        KKApp.removeListener(appStateListener);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The listener is attached only once the activity is fully resumed.
        KKApp.addListener(appStateListener);
    }
}
