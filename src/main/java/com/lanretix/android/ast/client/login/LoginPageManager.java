package com.lanretix.android.ast.client.login;

/**
 * The addresses of the au ID login pages. Those pages belong to the au ID service, which is not
 * part of this build, so there is no page to show: every address is null.
 */
final class LoginPageManager {

    static String getLoginPage(String userId, boolean isReLogin, boolean isChange) {
        return null;
    }

    static String getLoginPage(String aid) {
        return null;
    }

    static String getLoginPageForGrantPersonalInfoSending() {
        return null;
    }

    static String getLoginPageForRuntimePermissionRequest() {
        return null;
    }

    static String getLoadingPage() {
        return null;
    }
}
