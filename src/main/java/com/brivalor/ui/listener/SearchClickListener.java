/*
 * Navigates to a search screen chosen by searchType. It passes title and query in the fragment
 * arguments, along with a fixed data source type and a screen name for each type. After the
 * fragment replacement it records the optional event log. SearchType holds the int codes that the
 * switch accepts.
 */
package com.brivalor.ui.listener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivalor.library.app.AppHelper;
import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.ui.fragment.ArtistSearchFragment;
import com.brivalor.ui.fragment.PodcastChannelSearchFragment;
import com.brivalor.ui.fragment.PodcastEpisodeSearchFragment;
import com.brivalor.ui.fragment.SearchAlbumFragment;
import com.brivalor.ui.fragment.SearchPlaylistFragment;
import com.brivalor.ui.fragment.SearchResultFragment;
import com.brivalor.ui.fragment.SearchResultFragment2;
import com.brivalor.ui.fragment.SearchUsersFragment;
import com.brivalor.ui.util.FragmentSwitcher;

public class SearchClickListener implements View.OnClickListener {

    private final String title;
    private final String query;
    private final int searchType;
    private final FragmentActivity activity;
    private final KKEventLog eventLog;

    public SearchClickListener(int searchType, String title, String query, FragmentActivity activity, KKEventLog eventLog) {
        this.searchType = searchType;
        this.title = title;
        this.query = query;
        this.activity = activity;
        this.eventLog = eventLog;
    }

    @Override
    public void onClick(View v) {
        // A searchType outside 0 to 7 matches no case, so this blank Fragment is the one shown,
        // and its bundle has no screen_name.
        Fragment fragment = new Fragment();
        Bundle bundle = new Bundle();

        // Every search type gets the same data_source_type value.
        bundle.putInt("data_source_type", 29);
        bundle.putString("title", title);
        bundle.putString("query", query);
        // The animation type is set on each click, before the switch and the fragment replacement.
        AppHelper.setAnimationType(1);

        // For example, searchType 2 (ALBUM) puts screen_name "Search Album" into the bundle and
        // shows SearchAlbumFragment.
        switch (searchType) {
            case SearchType.SONG:
                bundle.putString("screen_name", "Search Song");
                fragment = SearchResultFragment2.newInstance();
                break;

            case SearchType.ARTIST:
                bundle.putString("screen_name", "Search Artist");
                fragment = ArtistSearchFragment.newInstance();
                break;

            case SearchType.ALBUM:
                bundle.putString("screen_name", "Search Album");
                fragment = SearchAlbumFragment.newInstance();
                break;

            case SearchType.PLAYLIST:
                bundle.putString("screen_name", "Search Playlists");
                fragment = SearchPlaylistFragment.newInstance();
                break;

            case SearchType.LYRICS:
                bundle.putString("screen_name", "Search Lyrics");
                // Lyrics use SearchResultFragment, while songs use SearchResultFragment2.
                fragment = SearchResultFragment.newInstance();
                break;

            case SearchType.PODCAST_CHANNEL:
                bundle.putString("screen_name", "Search Podcast Channel");
                fragment = PodcastChannelSearchFragment.newInstance();
                break;
            case SearchType.PODCAST_EPISODE:
                bundle.putString("screen_name", "Search Podcast Episode");
                fragment = PodcastEpisodeSearchFragment.newInstance();
                break;

            case SearchType.USER:
                bundle.putString("screen_name", "Search User");
                fragment = SearchUsersFragment.newInstance();
                break;
        }

        // The bundle goes to the switcher together with the fragment; it is not set on the
        // fragment here.
        FragmentSwitcher.replaceFragmentWithArgs(activity.getSupportFragmentManager(), fragment, bundle);

        // The event is logged only after navigation has been started, and is skipped when no event
        // log was passed in.
        if (eventLog != null) {
            EventLogController.INSTANCE.recordEvent(eventLog);
        }
    }

    /**
     * Codes 0 through 7 map one to one onto the switch cases in onClick; any other value reaches
     * the default blank fragment.
     */
    public static class SearchType {
        public static final int SONG = 0;
        public static final int ARTIST = 1;
        public static final int ALBUM = 2;
        public static final int PLAYLIST = 3;
        public static final int LYRICS = 4;
        public static final int PODCAST_CHANNEL = 5;
        public static final int PODCAST_EPISODE = 6;
        public static final int USER = 7;
    }
}
