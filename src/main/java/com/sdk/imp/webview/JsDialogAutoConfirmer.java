/*
 * Installs a chrome client on a WebView that confirms every JavaScript alert, confirm, prompt and
 * before-unload dialog at once, so no dialog is shown and page scripts carry on as if the user
 * pressed OK.
 */
package com.sdk.imp.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsDialogAutoConfirmer {
    public static void disableJsDialogs(WebView webView) {
        // Replaces any chrome client set earlier on this WebView, so its other callbacks fall back
        // to the base class defaults.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                // Returning true tells the WebView the dialog was handled here, which stops it
                // from drawing its own.
                return true;
            }


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }


            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.confirm();
                return true;
            }


            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }
        });
    }
}
