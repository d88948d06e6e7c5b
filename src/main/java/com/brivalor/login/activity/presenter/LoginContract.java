/*
 * Holds what the login presenter and login activity share: the page type codes, the view
 * operations the presenter calls, and the hook that attaches a view to a presenter.
 */
package com.brivalor.login.activity.presenter;

import android.os.Bundle;

public class LoginContract {

    public static class PageType {
        public static final int PAGE_PRELOGIN = 1; // 登入首頁。
        public static final int PAGE_SIGNUP = 2; // 申請會員成功
        public static final int PAGE_ROUTE = 3; // 路由
    }

    public interface LoginView {
        void showPage(
                int pageType,
                Bundle pageArgs // 原始Extra。
        );
        void navigateToMain();
        void navigateToTellUs();
        void navigateToSearch();
    }

    public interface ViewAttachable {
        void setView(LoginView view);
    }

}
