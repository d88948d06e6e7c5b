/*
 * Builds and runs a navigation action described by a UriAction. Callers set the action or a page
 * token, an optional callback, a source and a listener, then call execute. Link kinds open either
 * a fragment inside the activity or an external browser, depending on the target. The native kind
 * hands the uri and source to a KKProtocol handler. Uris with a symbol prefix have that prefix
 * replaced by an endpoint url from BaseApi, and since all state sits in mutable fields the setters
 * must run before execute.
 */
package app.discover;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.behavior.BehaviorCriteria;
import com.brivalor.discover.model.RequestBuilder;
import com.brivalor.service.network.api.BaseApi;
import com.brivalor.service.object.UriAction;
import com.brivalor.ui.fragment.LatestNewsFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.WebBrowserUtil;
import com.brivalor.ui.util.protocol.KKProtocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Unit;

public class ProtocolAction implements RequestBuilder {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionKind {
        String URL_PARAMS = "url_parameter";
        String URL = "url";
        String SYMBOL_URL = "symbol_url";
        String NATIVE = "native";
    }

    public static class Symbols {

        /**
         * These prefixes mark uris whose leading part resolveSymbolUrl replaces with a configured
         * base url.
         */
        private final static String psPrefix = "{ps}";
        private final static String wsPrefix = "{ws}";
    }

    public final static int RESULT_OK = 0;
    public final static int RESULT_NONE = 0xFFFFFFFF;

    @Nullable
    private RequestBuilder.ChangeListener listener;

    private final FragmentActivity activity;
    private UriAction item = new UriAction();
    private BehaviorCriteria callback;
    private String source = "";

    public ProtocolAction(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestBuilder setSortOrder(UriAction item) {
        this.item = item;
        // resolveSymbolUrl reads item.uri, so item must be assigned first, as the line above does.
        if (ActionKind.SYMBOL_URL.equals(item.uriType)) {
            item.uri = resolveSymbolUrl(item.uri);
        }
        return this;
    }

    @Override
    public RequestBuilder setCallback(BehaviorCriteria callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public RequestBuilder setCategoryId(String categoryId) {
        source = categoryId;
        return this;
    }

    @Override
    public RequestBuilder setListener(RequestBuilder.ChangeListener listener) {
        this.listener = listener;

        return this;
    }

    @Override
    public RequestBuilder execute() {
        // Only the four listed kinds do anything; any other uriType leaves the switch with no
        // effect, and a null uriType throws, as any string switch does.
        switch (item.uriType) {
            case ActionKind.URL:
            case ActionKind.SYMBOL_URL:
            case ActionKind.URL_PARAMS:
                openLink(item.uri, item.uriTarget);
                break;
            case ActionKind.NATIVE:
                KKProtocol protocol = createProtocolHandler();
                if (callback != null) {
                    protocol.setCallback(callback);
                }

                if (listener != null) {
                    // The adapter is installed only when a listener exists, because
                    // handleCallbackResult calls the listener without checking it.
                    protocol.setCompleteListener((code, success) -> handleCallbackResult(code, success));
                }

                protocol.execute(item.uri, source);
                break;
        }

        return this;
    }

    @Override
    public ProtocolAction setPageToken(String pageToken) {
        // The token is sorted by prefix: "http" gives an external URL, "{ps}" or "{ws}" gives an
        // external symbol URL with the prefix resolved, and anything else gives a native in-app
        // action.
        item.uri = pageToken;

        if (pageToken.startsWith("http")) {
            item.uriType = ActionKind.URL;
            item.uriTarget = "external";
        } else if (pageToken.startsWith(Symbols.psPrefix) || pageToken.startsWith(Symbols.wsPrefix)) {
            // item.uri must be assigned above first, because resolveSymbolUrl reads item.uri
            // rather than its argument.
            item.uri = resolveSymbolUrl(pageToken);
            item.uriType = ActionKind.SYMBOL_URL;
            item.uriTarget = "external";
        } else {
            item.uriType = ActionKind.NATIVE;
            item.uriTarget = "in-app";
        }

        return this;
    }

    public static ProtocolAction create(FragmentActivity activity) {
        return new ProtocolAction(activity);
    }

    private void openLink(String uri, String target) {
        // Any target other than "in-app" or "external" opens nothing.
        if ("in-app".equals(target)) {
            FragmentSwitcher.replaceFragment(
                    activity.getSupportFragmentManager(),
                    new LatestNewsFragment.Builder().setUrl(uri).build()
            );
        } else if ("external".equals(target)) {
            WebBrowserUtil.INSTANCE.browseSimple(activity, uri);
        }
    }

    private KKProtocol createProtocolHandler() {
        return new KKProtocol(activity);
    }

    private Unit handleCallbackResult(Integer code, Boolean success) {
        listener.onChanged(code, success);

        return Unit.INSTANCE;
    }

    // Replaces the symbol prefix of the current uri with the configured base url; empty when no prefix matches
    private String resolveSymbolUrl(String uri) {
        // The prefix test uses the argument, but the replacement runs on item.uri, and
        // String.replace changes every occurrence; for example, "{ps}/a" with a base of "B" gives
        // "B/a".
        String cmd = "";
        if (uri.startsWith(Symbols.psPrefix)) {
            cmd = item.uri.replace(Symbols.psPrefix, BaseApi.apiInfo.getEndpoint().getPsMobileUrl());
        } else if (uri.startsWith(Symbols.wsPrefix)) {
            cmd = item.uri.replace(Symbols.wsPrefix, BaseApi.apiInfo.getEndpoint().getWsUrl());
        }

        return cmd;
    }
}
