/*
 * The base of the phone-type login classes: subclasses supply only the phone-type string, and
 * every page getter delegates to static LoginPageManager methods, so the pages are the same for
 * every subclass.
 */
package com.lanretix.android.ast.client.login;

/**
 * ログイン処理クラス(AU or OTHER)の親クラス
 *
 */
abstract class LoginType {

    abstract String getPhoneType();

    String getLoginPage(String userId, boolean isReLogin, boolean isChange) {

        return LoginPageManager.getLoginPage(userId, isReLogin, isChange);
    }

    String getLoginPage(String aid) {

        return LoginPageManager.getLoginPage(aid);
    }

    String getLoginPageForSendPhoneNumberAgreement() {

        return LoginPageManager.getLoginPageForGrantPersonalInfoSending();
    }

    String getLoginPageForRuntimePermissionRequest() {
        return LoginPageManager.getLoginPageForRuntimePermissionRequest();
    }

    String getLoadingPage() {
        return LoginPageManager.getLoadingPage();
    }
}
