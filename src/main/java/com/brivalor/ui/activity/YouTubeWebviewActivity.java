/*
 * Plays a video in a full-screen WebView. It loads a bundled HTML page from assets, and when the
 * page signals readiness through a "ytd-frame:onPlayerReady" URL, it calls the page's loadVideo
 * function with the "videoId" extra. The app's own player is paused on start, and the activity
 * finishes if no video id was passed. The back key moves through WebView history first, a progress
 * bar follows page loading, and SSL errors cancel the load.
 */
package com.brivalor.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.BaseActivity;
import com.tortenia.brivalor.android.AppResources;

public class YouTubeWebviewActivity extends BaseActivity {

    private static final String INDEX_URL = "file:///android_asset/youtube/index.html";

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pausing the app's player keeps its audio from overlapping the video.
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().pause();
        }

        // Finishing before setContentView means no view fields are set; the early return keeps the
        // rest from running.
        if (getIntent() == null || !getIntent().hasExtra("videoId")) {
            finish();
            return;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(AppResources.Layout2.activity_youtube_webview);

        webView = findViewById(AppResources.Id.web_view);
        progressBar = findViewById(AppResources.Id.progressbar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // The video is started by script rather than a tap, so the gesture requirement is turned
        // off.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new CustomChromeClient());
        webView.setWebViewClient(new CustomWebViewClient());
        webView.requestFocus(View.FOCUS_DOWN);
        // Focus is requested again on down and up; returning false lets the WebView handle the
        // touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }

        });
        // Back goes through web history while there is one and is consumed; otherwise false lets
        // the activity handle back as usual.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                    }
                }

                return false;
            }
        });

        loadUrl(webView, INDEX_URL);
    }

    private void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    private void loadVideo2(String videoId) {
        if (webView != null) {
            // Escape the id so it cannot break out of the JavaScript string literal
            String escapedId = videoId == null ? null : videoId.replace("\\", "\\\\").replace("'", "\\'");
            // For example, the id a'b becomes javascript:loadVideo('a\'b'); and a null id is
            // concatenated as the text null.
            loadUrl(webView, "javascript:loadVideo('" + escapedId + "');");
        }
    }

    private void pauseVideo2() {
        if (webView != null) {
            // Calls the page's pauseVideo function by the same javascript: URL route as
            // loadVideo2.
            loadUrl(webView, "javascript:pauseVideo();");
        }
    }

    private final class CustomChromeClient extends WebChromeClient {
        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // When the system offers no poster, the app's default rectangle image is used instead.
            Bitmap bitmap = super.getDefaultVideoPoster();
            if (bitmap == null) {
                bitmap = BitmapUtils.getBitmapFromResource(KKApp.getAppContext(), ResourceIds.Drawables.bg_default_image_rectangle);
            }
            return bitmap;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new WebView is handed back through the transport message and is not added to any
            // layout; returning true reports that the window was created.
            final WebView newWebView = new WebView(view.getContext());
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, 40 shows the bar at 40, and 100 hides it.
            progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    private final class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The player page reports its events through "ytd-frame:<event>" URLs
            if (url.startsWith("ytd-frame:")) {
                // "ytd-frame:onPlayerReady" splits into ["ytd-frame", "onPlayerReady"]. Only that
                // event loads the video, and all other events are ignored.
                String[] params = url.split(":");
                if (params.length >= 2) {
                    if (params[1].equals("onPlayerReady")) {
                        loadVideo2(getIntent().getStringExtra("videoId"));
                    }
                }
            } else {
                // Ordinary URLs load in the same view. Because the method always returns true, no
                // link leaves the WebView.
                loadUrl(view, url);
            }

            return true;
        }
    }
}
