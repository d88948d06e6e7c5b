// Stands in for the au ID login SDK's public entry (served by no registry here): there is no au ID
// service behind it, so init fails and no sign-in, token or permission request ever succeeds.
package com.lanretix.android.ast;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class auIdLogin {
    private static final ASTResult NO_SERVICE = new ASTResult(-1, "no au ID service");

    private final List<IASTListener> listeners = new ArrayList<>();

    public enum ASTLoginState {
        NOT_LOGIN, LOGINED, USER_DID_LOGIN
    }

    public static class ASTResult {
        private final int code;
        private final String description;

        public ASTResult(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    public interface IASTListener {
        void onLogin();

        void onLogout();
    }

    public interface IASTPermissionCallback {
        void onSuccess(ArrayList<String> permissions);

        void onError(ASTResult result);
    }

    public interface IASTTokenCallback {
        void onSuccess(String auToken, String auTokenSecret);

        void onError(ASTResult result);
    }

    public interface IASTSettingMenuCallback {
        void onResult(ASTResult result);
    }

    public ASTResult init(Context context, String appId, String serviceId, String appKey) {
        return NO_SERVICE;
    }

    public void addASTListener(IASTListener listener) {
        listeners.add(listener);
    }

    public ASTLoginState getASTLoginState() {
        return ASTLoginState.NOT_LOGIN;
    }

    public void getRequiredPermissions(IASTPermissionCallback callback) {
        callback.onError(NO_SERVICE);
    }

    public void showSettingMenu(Activity activity, IASTSettingMenuCallback callback) {
        callback.onResult(NO_SERVICE);
    }

    public void getAuthToken(Activity activity, String appId, String tokenType, boolean showLogin,
            IASTTokenCallback callback) {
        callback.onError(NO_SERVICE);
    }

    public void logoutByUserAction() {
    }
}
