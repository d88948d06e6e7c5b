/*
 * Shows one playlist's tracks in a GridViewPager with a dots page indicator. The playlist's type,
 * id, server id and name come from intent extras. The type selects which PageLoader getters
 * loadTracks uses: 0 by id, 1 offline, 2 favorites, 3 by server id. The adapter holds the
 * PageLoader and requests further pages through its page request listener. loadTracks refills the
 * playlist, marks it loaded when it can, moves the adapter's page count on by one page, and
 * notifies on the UI thread. An "ImageUpdated" local broadcast receiver and the loader live from
 * onCreate to onDestroy. The screen shape helper chooses the round or square layout.
 */
package com.brivalor.wear.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.view.DismissOverlayView;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.brivalor.wear.ui.adapter.PlaylistDetailAdapter;
import com.brivalor.wear.ui.adapter.TrackActionListener;
import com.brivalor.wear.ui.callback.DataCallback;
import com.brivalor.wear.ui.model.PlaylistItem;
import com.brivalor.wear.ui.model.TrackItem;
import com.brivalor.wear.ui.util.ChannelType;
import com.brivalor.wear.ui.util.ItemListener;
import com.brivalor.wear.ui.util.PageLoader;
import com.brivalor.wear.ui.util.ScreenShape;
import com.brivalor.wear.ui.util.ScreenShapeHelper;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/** Playlist詳細 Page */
public class MyLibraryPlaylistDetailActivity extends BaseActivity {
    public static final String TAG = MyLibraryPlaylistDetailActivity.class.getSimpleName();

    GridViewPager pager;
    PlaylistDetailAdapter detailAdapter;
    PageLoader pageLoader;
    PlaylistItem playlist;
    DismissOverlayView dismissOverlay;

    /**
     * Whether the loader reported more tracks at the last loadTracks call.
     */
    boolean hasMore;

    private AdapterView.OnItemClickListener itemClickListener = new DetailItemClickListener(this);
    private View.OnClickListener clickListener = new DetailClickListener(this);

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks =
            new PlaylistConnectionCallbacks(this);
    private DataCallback dataListener = new PlaylistLoadCallback(this, this);
    private TrackActionListener actionListener = new DetailActionListener(this);
    private BroadcastReceiver imageReceiver = new ImageUpdateReceiver(this);
    private View.OnApplyWindowInsetsListener windowInsetsListener = new PlaylistInsetsListener(this);
    private final ItemListener sessionListener = new DetailSessionListener(this);


    /**
     * playlist and pageLoader must already be set up by onCreate. withAd only matters when no
     * tracks came back.
     */
    final void loadTracks(boolean withAd) {
        // Remove all tracks from the playlist
        playlist.clear();

        int pages = 0;

        PlaylistItem data = null;
        // Detailed playlist load playlist data by referring to playlist type
        switch (playlist.type) {
            case 0:
                data = pageLoader.getPlaylistTracks(playlist.id);
                pages = pageLoader.getPlaylistTracksPageCount(playlist.id);
                hasMore = pageLoader.hasMorePlaylistTracks(playlist.id);
                break;
            case 1:
                data = pageLoader.getOfflineTracks();
                pages = pageLoader.getOfflineTracksPageCount();
                hasMore = pageLoader.hasMoreOfflineTracks();
                break;
            case 2:
                data = pageLoader.getFavoriteTracks();
                pages = pageLoader.getFavoriteTracksPageCount();
                hasMore = pageLoader.hasMoreFavoriteTracks();
                break;
            case 3:
                data = pageLoader.getServerPlaylistTracks(playlist.serverId);
                pages = pageLoader.getServerPlaylistTracksPageCount(playlist.serverId);
                hasMore = pageLoader.hasMoreServerPlaylistTracks(playlist.serverId);
                break;
        }

        // Add playlist
        playlist.addAll(data);

        // Tracks present: marked loaded. No tracks and withAd false: also marked loaded, as a
        // finished empty list. No tracks and withAd true: the flags are left unchanged.
        if (playlist.size() > 0 || ((playlist.size() == 0 && !withAd))) {
            // Set adapter ready
            playlist.loaded = true;
            playlist.loading = false;
        }

        // Notify adapter when last page is loaded
        if ((detailAdapter.getPageCount() + 1) == pages) {
            detailAdapter.setPageCount(pages);
            detailAdapter.setLoading(false);
        }
        // Notify adapter data changed on UI thread
        runOnUiThread(new PlaylistUiUpdater(this));
    }

    private boolean isTrackSelected(int position) {
        PlaylistItem data = null;
        switch (playlist.type) {
            case 0:
                data = pageLoader.getPlaylistTracks(playlist.id);
                break;
            case 1:
                data = pageLoader.getOfflineTracks();
                break;
            case 2:
                data = pageLoader.getFavoriteTracks();
                break;
            case 3:
                data = pageLoader.getServerPlaylistTracks(playlist.serverId);
                break;
        }
        return data.get(position).selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_library_playlist_detail);

        // Get intent argument
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            playlist = new PlaylistItem();
            // getInt returns 0 for a missing key, so a missing type is read as type 0. A missing
            // id becomes -1.
            playlist.type = bundle.getInt("playlist_type");
            playlist.id = bundle.getInt("playlist_id", -1);
            playlist.serverId = bundle.getString("playlist_serverId");
            playlist.name = bundle.getString("playlist_name");
        }

        pager = (GridViewPager) findViewById(R.id.pager);
        pager.setOnApplyWindowInsetsListener(windowInsetsListener);
        // The adapter keeps the same playlist object that loadTracks later clears and fills.
        detailAdapter = new PlaylistDetailAdapter(this, playlist);
        detailAdapter.setOnClickListener(clickListener); // Set click action for detail page
        detailAdapter.setOnItemClickListener(itemClickListener); // Set adapter on click listener
        detailAdapter.setTrackActionListener(actionListener); // Set action listener for adapter
        detailAdapter.setPageRequestListener(new PlaylistPageLoadListener(this)); // Ask for further pages
        detailAdapter.setRtlSupported(true);
        pager.setAdapter(detailAdapter);

        DotsPageIndicator pageIndicator = (DotsPageIndicator) findViewById(R.id.page_indicator);
        pageIndicator.setPager(pager);

        // Listen image update
        IntentFilter imageFilter = new IntentFilter();
        imageFilter.addAction("ImageUpdated");
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(imageReceiver, imageFilter);

        pageLoader = new PageLoader(this);
        pageLoader.setTarget(ChannelType.PLAYLIST_DETAIL); // Set target
        pageLoader.setDataCallback(dataListener); // Set data callback
        pageLoader.setConnectionCallbacks(connectionCallbacks); // Set connection callback
        // The adapter receives the loader before start(), so it can use the loader as soon as
        // loading begins.
        detailAdapter.setPageLoader(pageLoader); // Set pageLoader to adapter
        pageLoader.start(); // Start PageLoader

        // init comes before setListener and before updatePagerLayout reads the shape.
        ScreenShapeHelper.init(this); // Init screen shape helper
        ScreenShapeHelper.setListener(new DetailLoadCallback(this)); // Set listener for layout update
        setupPage();
        setAmbientEnabled(); // Enable Ambient support
    }

    /** Update pager layout by screen shape */
    final void updatePagerLayout() {
        // Both round shape values count as round; every other shape uses the square layout.
        if (ScreenShapeHelper.getShape() == ScreenShape.ROUND
                || ScreenShapeHelper.getShape() == ScreenShape.MOTO_ROUND) {
            detailAdapter.setRoundScreen(true);
        } else {
            detailAdapter.setRoundScreen(false);
        }
    }

    @Override
    protected void onDestroy() {
        // This balances the registration in onCreate. Without it, LocalBroadcastManager, which
        // holds registered receivers, would keep a reference to this receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(imageReceiver); // Stop broadcast
        pageLoader.stop(); // Stop pageLoader
        super.onDestroy();
    }

    /** Create sample data */
    private ArrayList<PlaylistItem> createSampleData() {
        ArrayList<PlaylistItem> list = new ArrayList<>();

        for (int l = 0; l < 3; l++) {
            PlaylistItem item = new PlaylistItem();
            item.name = "List " + (l + 1);
            for (int t = 0; t < 10; t++) {
                TrackItem track = new TrackItem();
                track.title = "Track " + (t + 1);
                track.artist = "Artist";
                item.addTrack(track);
            }
            list.add(item);
        }
        return list;
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        // The adapter switches to ambient before the base class handles entry. On exit it switches
        // back after the base class.
        detailAdapter.setAmbient(true);
        super.onEnterAmbient(ambientDetails);
    }

    @Override
    public void onExitAmbient() {
        super.onExitAmbient();
        detailAdapter.setAmbient(false);
    }
}
