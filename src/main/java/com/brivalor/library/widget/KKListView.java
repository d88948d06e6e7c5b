package com.brivalor.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brivalor.library.internal.widget.OnLoadMoreListener;
import com.brivalor.library.internal.widget.OnRefreshListener;
import com.brivalor.library.internal.widget.PullToRefreshListHelper;

/**
 * A ListView with an optional pull-to-refresh header and load-more footer, both run by
 * PullToRefreshListHelper.
 */
public class KKListView extends ListView {
    private final PullToRefreshListHelper helper;

    public KKListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new PullToRefreshListHelper(context, this);
        setOnScrollListener(helper.getScrollListener());
    }

    /**
     * Adds a header that cannot be selected.
     */
    public void addHeader(View view) {
        helper.addHeaderView(view);
    }

    /**
     * The helper's own listener stays, as the load-more and the header run on it; a listener set
     * later is handed each scroll by the helper.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (helper == null || listener == helper.getScrollListener()) {
            super.setOnScrollListener(listener);
        } else {
            helper.setCustomScrollListener(listener);
        }
    }

    public void setPullToRefresh(OnRefreshListener listener) {
        helper.setupPullToRefresh(listener);
    }

    /**
     * Set again as each page arrives: the page's load is over, so the end of the list loads the next.
     */
    public void setLoadMore(OnLoadMoreListener listener) {
        helper.setupLoadMore(listener);
        helper.onLoadComplete();
    }

    public void loadMoreFinished() {
        helper.onLoadComplete();
    }

    public void removeLoadMore() {
        helper.removeFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        helper.onTouchDown(event);
        helper.onTouchMove(event);
        return super.onTouchEvent(event);
    }
}
