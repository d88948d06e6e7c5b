package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.activity.MVActivity;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

public class LatestNewsFragment extends KKFragment {

    private boolean isBackKeyDown;
    private WebView webView;
    private String  url;
    private String  lastMVUrl;
    /**
     * Starts at zero, so the first .mp4 click always passes the 500 ms repeat check.
     */
    private long    lastMVUrlClickTimestamp = 0;

    /**
     * Reads lastMVUrl only when it runs, so that field must be set before the runnable is run or
     * handed off.
     */
    private final Runnable playMVRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(getKKActivity(), MVActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", lastMVUrl);
            intent.putExtras(bundle);
            getKKActivity().startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_webview, container, false);
        initView(v);
        getKKActivity().getSupportActionBar().setTitle(getString(R.string.latest_news));
        getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) v.findViewById(R.id.webview);
        webView.setWebViewClient(new KKWebViewClient());
        webView.setWebChromeClient(new KKWebChromeClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);

        // A portal_url argument wins; otherwise the url saved by onPause is kept, and the default
        // portal URL is used only when url is still empty.
        if (getArguments() != null && getArguments().containsKey("portal_url"))
            url = getArguments().getString("portal_url");
        else if (TextUtils.isEmpty(url))
            url = BrivaLorAPIBase.getPortalUrl(getActivity());

        webView.loadUrl(url);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the page shown at pause time for the next onCreateView.
        url = webView.getUrl();
    }

    /**
     * Returns false when there is no history, so the caller must handle the back press itself; the
     * flag is set either way.
     */
    public boolean goback() {
        boolean haveHistoryPage = true;
        this.isBackKeyDown = true;
        if (webView.canGoBack())
            webView.goBack();
        else
            haveHistoryPage = false;

        return haveHistoryPage;
    }

    private class KKWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (isBackKeyDown) {
                goback();
                // Cleared after goback, because goback sets the flag to true again.
                isBackKeyDown = false;
            }
            return super.onJsAlert(view, url, message, result);
        }
    }

    private class KKWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean shouldOverride = true;
            if (url.startsWith("brivalor://")) {
                KKProtocol kkProtocol = new KKProtocol(KKApp.getCurrentActivity());
                kkProtocol.execute(url, "");
            } else if (url.endsWith(".mp4")) {
                long mvUrlClickInterval = System.currentTimeMillis() - lastMVUrlClickTimestamp;
                // Drops a repeat click on the same video, for example clicks at 1000 ms and 1300
                // ms give an interval of 300, under 500, so the second is ignored; a different URL
                // always passes.
                if (url.equals(lastMVUrl) && mvUrlClickInterval < 500)
                    return shouldOverride;
                lastMVUrl = url;
                lastMVUrlClickTimestamp = System.currentTimeMillis();
                // In mode 2 the video plays only after the user confirms the dialog, which
                // unfollows first.
                if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
                    //if in follow mode, show dialog to stop follow
                    BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_stop_follow_to_continue, null, new DialogNotificationPostExecutionListener() {
                        @Override
                        public void onNotificationExecuted(Bundle bundle) {
                            BrivaLorService.followMeController.unfollow();
                            playMVRunnable.run();
                        }
                    }));
                } else {
                    lastMVUrl = url;
                    // Hands playMVRunnable to stopBroadCasting rather than running it here.
                    BrivaLorService.followMeController.stopBroadCasting(playMVRunnable);
                }
            } else
                shouldOverride = false;

            return shouldOverride;
        }
    }


}
