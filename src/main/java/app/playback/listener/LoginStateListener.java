package app.playback.listener;

import android.os.Bundle;

/**
 * Login and connection state hooks. Every hook is an empty default, so listeners override only what
 * they use.
 */
public interface LoginStateListener {
    default void onLogin() {
    }

    default void onLoginStarted() {
    }

    default void onLoginSuccess() {
    }

    default void onLoginSucceeded() {
    }

    default void onLoginCompleted() {
    }

    default void onLoginError(int errorCode) {
    }

    default void onLoginFail(int errorCode) {
    }

    default void onLoginFailed() {
    }

    default void onLoginFailed(int errorCode) {
    }

    default void onLoginCancel() {
    }

    default void onLoginCancelled() {
    }

    default void onLoginTimeout() {
    }

    default void onLoginRequired(Bundle bundle) {
    }

    default void onLoggedIn() {
    }

    default void onLoggedIn(Bundle bundle) {
    }

    default void onLoggedOut() {
    }

    default void onLogout() {
    }

    default void onLogout(Bundle bundle) {
    }

    default void onLoginStateChanged() {
    }

    default void onLoginStateChanged(Bundle bundle) {
    }

    default void onLoginStatusChanged() {
    }

    default void onStateChanged() {
    }

    default void onStateChanged(Bundle bundle) {
    }

    default void onChanged(Bundle bundle) {
    }

    default void onAccountChanged() {
    }

    default void onAccountUpdated(Bundle bundle) {
    }

    default void onSessionChanged() {
    }

    default void onSessionExpired() {
    }

    default void onSessionTerminated(int state) {
    }

    default void onServiceInterrupted() {
    }

    default void onOnline() {
    }

    default void onOffline() {
    }

    default void onUserNotExist() {
    }

    default void onPasswordError() {
    }

    default void onReloginCompleted() {
    }
}
