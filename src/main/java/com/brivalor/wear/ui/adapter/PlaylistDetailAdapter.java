package com.brivalor.wear.ui.adapter;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.brivalor.wear.ui.model.PlaylistItem;
import com.brivalor.wear.ui.util.PageLoader;

/**
 * Pages of a playlist: its name, which plays it when clicked, then its tracks. The track list is
 * made when the content is set, and the pages are made again on each change. pageCount counts the
 * pages of tracks loaded so far; while more are to come, reaching the end of the tracks asks for the
 * next one.
 */
public class PlaylistDetailAdapter extends PagerAdapter {
    private final Context context;
    private PlaylistItem playlist;
    private AlbumListAdapter stationAdapter;
    private PageLoader pageLoader;
    private View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private TrackActionListener trackActionListener;
    private PageRequestListener pageRequestListener;
    private int pageCount = 0;
    private boolean loading = true;
    private boolean hasMore = false;
    private boolean ambient = false;
    private boolean rtlSupported = false;
    private boolean roundScreen = false;

    public PlaylistDetailAdapter(Context context, PlaylistItem playlist) {
        this.context = context;
        this.playlist = playlist;
    }

    public void setContent(PlaylistItem playlist) {
        this.playlist = playlist;
        stationAdapter = new AlbumListAdapter(context, playlist);
        stationAdapter.setOnItemClickListener(itemClickListener);
        stationAdapter.setImageLoader(pageLoader);
        stationAdapter.setLoadingEnabled(loading);
        stationAdapter.setAmbient(ambient);
        notifyDataSetChanged();
    }

    public AlbumListAdapter getStationAdapter() {
        return stationAdapter;
    }

    public void setPageLoader(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTrackActionListener(TrackActionListener listener) {
        this.trackActionListener = listener;
    }

    public void setPageRequestListener(PageRequestListener listener) {
        this.pageRequestListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (stationAdapter != null) {
            stationAdapter.setLoadingEnabled(loading);
        }
    }

    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        if (stationAdapter != null) {
            stationAdapter.setAmbient(ambient);
        }
    }

    public void setRtlSupported(boolean rtlSupported) {
        this.rtlSupported = rtlSupported;
    }

    public void setRoundScreen(boolean roundScreen) {
        this.roundScreen = roundScreen;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 0) {
            TextView nameView = new TextView(context);
            nameView.setGravity(Gravity.CENTER);
            nameView.setText(playlist != null ? playlist.name : null);
            nameView.setOnClickListener(clickListener);
            page = nameView;
        } else {
            WearableListView listView = new WearableListView(context, null);
            listView.setAdapter(stationAdapter);
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Asks once; the page's arrival ends the loading.
                    if (!recyclerView.canScrollVertically(1) && hasMore && !loading) {
                        loading = true;
                        pageRequestListener.onPageRequested(pageCount);
                    }
                }
            });
            page = listView;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
