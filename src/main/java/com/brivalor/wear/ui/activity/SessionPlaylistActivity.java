package com.brivalor.wear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.DismissOverlayView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brivalor.wear.ui.adapter.SessionPlaylistAdapter;
import com.brivalor.wear.ui.model.PlaylistCollection;
import com.brivalor.wear.ui.sync.LongPressListener;
import com.brivalor.wear.ui.util.ChannelType;
import com.brivalor.wear.ui.util.PageLoader;
import com.brivalor.wear.ui.view.PageLayout;
import com.tortenia.brivalor.android.R;

/** Hot playlists page: the playlist collection the phone sends, titled with its name. */
public class SessionPlaylistActivity extends BaseActivity {
    public static final String TAG = SessionPlaylistActivity.class.getSimpleName();
    public static final int REQUEST_CODE = 1;

    PageLayout listLayout;
    PageLoader loader;
    SessionPlaylistAdapter adapter;
    DismissOverlayView dismissOverlay;

    /**
     * The last collection received; item clicks look positions up in it.
     */
    PlaylistCollection playlistCollection;

    private final LongPressListener tapListener = new SessionTapListener(this);
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_page_list);

        listLayout = new PageLayout(this);
        dismissOverlay = (DismissOverlayView) findViewById(R.id.dismiss_overlay);
        adapter = new SessionPlaylistAdapter(this, playlistCollection);
        adapter.setOnItemClickListener(new SessionItemClickListener(this));
        listLayout.setAdapter(adapter);
        listLayout.setTitle(getString(R.string.hot_playlists));
        listLayout.setLoading(true);

        loader = new PageLoader(this);
        loader.setTarget(ChannelType.SESSION_PLAYLISTS);
        loader.setDataCallback(new SessionLoadCallback(this, this));
        loader.setConnectionCallbacks(new SessionConnectionCallbacks(this));
        loader.start();

        // A long press anywhere on the page goes to the tap listener.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                tapListener.onLongPress(e);
            }
        });
        setupPage();
        setAmbientEnabled();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning RESULT_OK closes this page and passes RESULT_OK upward.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            overridePendingTransition(0, 0);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        loader.stop();
        super.onDestroy();
    }

    @Override
    protected void onAmbientModeChanged(boolean ambient) {
        listLayout.setAmbient(this, ambient);
        adapter.setAmbient(ambient);
    }
}
