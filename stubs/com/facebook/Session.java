// Stands in for the Facebook SDK 3.x Session (the 3.x SDK clashes with the served 16.0.0): there is
// no Facebook sign-in service behind it, so no session ever opens; every open reports
// CLOSED_LOGIN_FAILED to its callback.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {
    private static Session activeSession;

    private final List<StatusCallback> callbacks = new ArrayList<>();
    private SessionState state = SessionState.CREATED;

    public Session(Context context) {
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        setActiveSession(session);
        session.addCallback(callback);
        session.failLogin();
        return session;
    }

    public static Session openActiveSessionWithAccessToken(Context context, String accessToken, List<String> permissions,
            StatusCallback callback) {
        Session session = new Session(context);
        setActiveSession(session);
        session.addCallback(callback);
        session.failLogin();
        return session;
    }

    private void failLogin() {
        state = SessionState.CLOSED_LOGIN_FAILED;
        Exception exception = new FacebookException("no Facebook sign-in service");
        for (StatusCallback callback : new ArrayList<>(callbacks)) {
            callback.call(this, state, exception);
        }
    }

    public void openForRead(OpenRequest request) {
        if (request.callback != null) {
            addCallback(request.callback);
        }
        failLogin();
    }

    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        failLogin();
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void addCallback(StatusCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public List<String> getPermissions() {
        return Collections.emptyList();
    }

    public String getAccessToken() {
        return null;
    }

    public void close() {
        state = SessionState.CLOSED;
    }

    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
    }

    public static class OpenRequest {
        private StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public OpenRequest setPermissions(List<String> permissions) {
            return this;
        }
    }

    public static class NewPermissionsRequest {
        public NewPermissionsRequest(Activity activity, List<String> permissions) {
        }
    }
}
