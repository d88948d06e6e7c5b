/*
 * Opens an article link when a view is clicked, either through the browser helper or as a
 * LatestNewsFragment pushed onto the back stack. An optional event log is recorded on each click,
 * before either path is taken.
 */
package com.brivalor.ui.listener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.app.AppHelper;
import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.object.Article;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.ui.fragment.LatestNewsFragment;
import com.brivalor.ui.util.WebBrowserUtil;
import com.tortenia.brivalor.android.R;

public class ContentLinkClickListener implements View.OnClickListener {
    private Context context;
    private FragmentManager fragmentManager;
    private Article item;
    private KKEventLog eventLog;

    /**
     * This constructor leaves eventLog null, so clicks record nothing.
     */
    public ContentLinkClickListener(Context context, FragmentManager fragmentManager, Article item) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.item = item;
    }

    public ContentLinkClickListener(Context context, FragmentManager fragmentManager, Article item, KKEventLog eventLog) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.item = item;
        this.eventLog = eventLog;
    }

    /**
     * item.url must be non-null whenever urlType matches neither constant, because startsWith is
     * then called on it.
     */
    @Override
    public void onClick(View v) {
        if (eventLog != null) {
            EventLogController.INSTANCE.recordEvent(eventLog);
        }

        // The browser is used when urlType matches either constant or the url starts with "brivalor"
        // or "http". The "http" prefix also covers "https". Any other url loads in
        // LatestNewsFragment inside sub_fragment.
        if (Article.UrlConstants.PROTOCOL_KEY.equals(item.urlType)
                || Article.UrlConstants.HTTP_SCHEME.equals(item.urlType)
                || item.url.startsWith("brivalor")
                || item.url.startsWith("http")) {

            // Passes the raw url unchanged; a "brivalor" url goes through the same call as a web
            // link.
            WebBrowserUtil.INSTANCE.browseSimple(context, item.url);
        } else {
            // For example, a url of "news/123" with an unmatched urlType lands here and is shown
            // in sub_fragment under the article title.
            FragmentTransaction t = fragmentManager.beginTransaction();
            AppHelper.setAnimationType(1);
            t.replace(R.id.sub_fragment, new LatestNewsFragment.Builder().setUrl(item.url)
                .setTitle(item.title)
                .build());
            t.addToBackStack(null);
            t.commit();
            // Executes the transaction immediately, so the news fragment is attached before
            // onClick returns.
            fragmentManager.executePendingTransactions();
        }
    }
}
