/*
 * Turns a scanned string into the link the app should open, on a background worker. doInBackground
 * URL-decodes the input and follows redirects for share short links through
 * BaseApi.resolveRedirect. toDeepLink then leaves app-scheme links alone, appends the playback
 * session id to service URLs, and rewrites artist, album, profile and playlist web pages into
 * app-scheme links; anything else passes through. onPostExecute forwards the outcome, which is
 * null if redirect resolution threw, to the listener set with setResultListener.
 */
package qrcode;

import android.net.Uri;
import android.util.Log;

import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.network.api.BaseApi;

import org.koin.java.KoinJavaComponent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScannerUrlHandleTask extends CoroutineAsyncTask<String, Void, String> {
    public interface UrlResultListener {
        void onResult(String url);
    }

    private static final String APP_SCHEME_PREFIX = "brivalor://";
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final String SHORT_LINK_HOST = "share.musicservice.example/";
    /**
     * Looked up through Koin at construction, and supplies the sid appended to service URLs.
     */
    private final PlaybackService sessionService;

    public ScannerUrlHandleTask() {
        sessionService = KoinJavaComponent.get(PlaybackService.class);
    }

    private String toHttps(String url) {
        Matcher httpToHttpsMatcher = Pattern.compile("^(?i)http://(.+)$").matcher(url);
        if (httpToHttpsMatcher.matches()) {
            url = HTTPS_PREFIX + httpToHttpsMatcher.group(1);
        }

        return url;
    }

    private String resolveRedirects(String url) throws Exception {
        String httpsUrl;
        String resolveResult = url;
        do {
            httpsUrl = toHttps(resolveResult);
            resolveResult = BaseApi.resolveRedirect(httpsUrl);
        } while (!resolveResult.equals(httpsUrl));

        return resolveResult;
    }

    /**
     * Null-safe, and the prefix check is case-sensitive.
     */
    private boolean isAppScheme(String url) {
        return (url != null && url.startsWith(APP_SCHEME_PREFIX));
    }

    /**
     * Lowercasing before the prefix checks makes the scheme and host comparison case-insensitive
     * for both http and https.
     */
    private boolean isShortLinkUrl(String url) {
        return url.toLowerCase(Locale.getDefault()).startsWith(HTTP_PREFIX + SHORT_LINK_HOST) || url.toLowerCase(Locale.getDefault()).startsWith(HTTPS_PREFIX + SHORT_LINK_HOST);
    }

    // device code flow
    public static boolean isDeviceAuthUrl(String url) {
        // True only for the account authorize URL with non-empty scope and user_code and
        // response_type exactly device. getQueryParameter throws UnsupportedOperationException for
        // non-hierarchical URIs such as mailto:, and that case is logged and returns false.
        Uri uri = Uri.parse(url);
        try {
            String scope = uri.getQueryParameter("scope");
            String userCode = uri.getQueryParameter("user_code");
            String responseType = uri.getQueryParameter("response_type");
            return (url.toLowerCase(Locale.getDefault()).startsWith("https://account.musicservice.example/oauth2/authorize") && scope != null && !"".equals(scope) && userCode != null && !"".equals(userCode) && "device".equals(responseType));
        } catch (UnsupportedOperationException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Counts as a service URL when it starts with the tt host or the API endpoint's ws URL, or
     * when it is a device-auth URL.
     */
    private boolean isServiceUrl(String url) {
        return (url.toLowerCase(Locale.getDefault()).startsWith("https://tt.musicservice.example/") || url.toLowerCase(Locale.getDefault()).startsWith(BaseApi.apiInfo.getEndpoint().getWsUrl()) || isDeviceAuthUrl(url));
    }

    private String albumUrlToDeepLink(String url) {
        Matcher matcher = Pattern.compile("^(?i)https://www\\.musicservice\\.example/[a-z]{2}/[a-z]{2}/album/(.+)-index\\.html$").matcher(url);
        if (matcher.matches()) {
            return APP_SCHEME_PREFIX + "album_" + matcher.group(1);
        }
        return null;
    }

    /**
     * Same layout as albums, but with the -index-1.html suffix, mapped to an artist_ link.
     */
    private String artistUrlToDeepLink(String url) {
        Matcher matcher = Pattern.compile("^(?i)https://www\\.musicservice\\.example/[a-z]{2}/[a-z]{2}/artist/(.+)-index-1\\.html$").matcher(url);
        if (matcher.matches()) {
            return APP_SCHEME_PREFIX + "artist_" + matcher.group(1);
        }
        return null;
    }

    /**
     * Captures everything after playlist/, including any query string, into the view_playlist_
     * link.
     */
    private String playlistUrlToDeepLink(String url) {
        Matcher matcher = Pattern.compile("^(?i)https://www\\.musicservice\\.example/[a-z]{2}/[a-z]{2}/playlist/(.+)$").matcher(url);
        if (matcher.matches()) {
            return APP_SCHEME_PREFIX + "view_playlist_" +  matcher.group(1);
        }
        return null;
    }

    /**
     * Profiles have only one two-letter segment, and the resulting link gets #crypt appended after
     * the id.
     */
    private String profileUrlToDeepLink(String url) {
        Matcher matcher = Pattern.compile("^(?i)https://www\\.musicservice\\.example/[a-z]{2}/profile/(.+)$").matcher(url);
        if (matcher.matches()) {
            return APP_SCHEME_PREFIX + "profile/" + matcher.group(1) + "#crypt";
        }
        return null;
    }

    private String toDeepLink(String url) {
        if (isAppScheme(url)) {
            return url;
        }
        if (isServiceUrl(url)) {
            if (url.contains("?")) {
                url += ("&sid=" + sessionService.getSessionId());
            } else {
                url += ("?sid=" + sessionService.getSessionId());
            }
        }

        String deepLink;

        // The artist check runs first, then album, profile and playlist, and the first match wins.
        // An unmatched URL is returned as is, including any sid added above.
        deepLink = artistUrlToDeepLink(url);
        if (deepLink != null) {
            return deepLink;
        }

        deepLink = albumUrlToDeepLink(url);
        if (deepLink != null) {
            return deepLink;
        }

        deepLink = profileUrlToDeepLink(url);
        if (deepLink != null) {
            return deepLink;
        }

        deepLink = playlistUrlToDeepLink(url);
        if (deepLink != null) {
            return deepLink;
        }

        return url;
    }

    @Override
    public String doInBackground(String... string) {
        // Only the first argument is used, and null or empty input is returned as given.
        String url = string[0];
        KKDebug.info("ScannerUrlHandleTask execute url: " + url);
        if (url == null || "".equals(url)) {
            return url;
        }
        try {
            // Percent-escapes are decoded once so that encoded links can match the prefixes and
            // patterns. If decoding throws, url still holds the raw input, and that raw input is
            // returned below.
            url = URLDecoder.decode(url, "UTF-8");

            if (isShortLinkUrl(url)) {
                try {
                    url = resolveRedirects(url);
                } catch (Exception e) {
                    KKDebug.error("checkRedirectAction exception: " + Log.getStackTraceString(e));
                    // A failed redirect gives null, unlike a decode failure, which returns the raw
                    // string.
                    return null;
                }
            }
            return toDeepLink(url);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return url;
    }

    @Override
    public void onPostExecute(String url) {
        KKDebug.info("ScannerUrlHandleTask execute result: " + url);
        if (resultListener != null) {
            resultListener.onResult(url);
        }
    }

    private UrlResultListener resultListener;

    public void setResultListener(UrlResultListener listener) {
        this.resultListener = listener;
    }
}
