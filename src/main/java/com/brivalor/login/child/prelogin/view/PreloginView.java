/*
 * Declares the operations a prelogin screen offers to its controller, from progress and message
 * display to opening a URL in custom tabs. PreloginViewDefaults lets callers leave out the two
 * boolean flags of browseUriInCustomTabs.
 */
package com.brivalor.login.child.prelogin.view;

import com.brivalor.api.implementation.login.PreLoginRequest;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.object.AlertMessage;

import org.jetbrains.annotations.NotNull;

public interface PreloginView {
    void browseUriInCustomTabs(@NotNull String url, boolean showTitle, boolean enableShare);
    void dismissProgress();
    void showErrorCode(int code);
    void showAccount(@NotNull String name);
    void showEmail(@NotNull String email);
    void showDialog(@NotNull DialogManager.CancelCallback dialog);
    void showPreloginInfo(@NotNull PreLoginRequest.PreLoginResult result);
    void showLoginOptions(@NotNull PreLoginRequest.PreLoginResult result);
    void showUser(@NotNull AlertMessage message);
    void showMessage(@NotNull String title, @NotNull String message);
    void showProgress();

    final class PreloginViewDefaults {
        // Applies default arguments: mask bits 2 and 4 set showTitle and enableShare to true
        public static void browseUriInCustomTabs(PreloginView view, String url, boolean showTitle, boolean enableShare, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: browseUriInCustomTabs");
            } else {
                if ((mask & 2) != 0) {
                    showTitle = true;
                }

                if ((mask & 4) != 0) {
                    enableShare = true;
                }

                view.browseUriInCustomTabs(url, showTitle, enableShare);
            }
        }
    }
}
