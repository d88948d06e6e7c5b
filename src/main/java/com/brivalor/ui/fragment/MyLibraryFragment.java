/*
 * Builds the library screen: a list whose fixed header rows open the track, artist, album,
 * offline, favorites and history views, followed by one row per user playlist. onCreateView
 * creates the header rows, the footers and the popup once. onLoadUI reads the service's library
 * each time it runs and rebuilds the counts, the footer and the playlist adapter. onLoadUI runs
 * again after a sync that reports new content, and after each rename or delete. A long press on a
 * playlist row opens a popup whose play, rename and delete actions find the playlist from the
 * tapped view's tag.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.CPLListener;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Playlist;
import com.brivalor.ui.activity.DeleteListItemsActivity;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.activity.RenamePlaylistsActivity;
import com.brivalor.ui.activity.ReorderPlaylistsActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.brivalor.ui.listItem.IconTextListItem;
import com.brivalor.ui.listItem.KKPopupWindowItem;
import com.brivalor.ui.listener.TextListItemClickListener;
import com.brivalor.ui.listview.adapter.IconTextListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyLibraryFragment extends BrivaLorListFragment {
    /**
     * Filled in onCreateView and rewritten by onLoadUI with the current track count in
     * parentheses.
     */
    private TextView labelAllSongs;
    private TextView labelOfflineSongs;
    private TextView labelPlaylistsCount;
    /**
     * Footer shown under a non-empty playlist list; it holds the playlist count line and swaps
     * with viewEmpty.
     */
    private View footerView;
    /**
     * Footer shown in place of footerView when the library has no playlists.
     */
    private BRIVALORMessageView viewEmpty;
    private KKPopupWindow kkPopupWindow;
    /**
     * Snapshot taken in onLoadUI; null until onLoadUI first runs, which the options-menu checks
     * allow for.
     */
    private ArrayList<Playlist> playlists;
    /**
     * Rebuilt on each onLoadUI; the rename action reads titles and playlist ids from it by
     * position.
     */
    private IconTextListAdapter adapter;

    /**
     * Runs at construction, before any view or argument exists.
     */
    public MyLibraryFragment() {
        finishFetchData();
    }

    /**
     * Each header listener builds a fresh fragment with a Bundle whose data_source_type value
     * selects that fragment's content, then hands it to switchToFragment.
     */
    private final View.OnClickListener allSongsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Records the "all_songs" song-count event before navigating.
            BrivaLorService.flurryController.sendSongCountRecord("all_songs");
            Bundle args = new Bundle();
            LibraryTrackListFragment f = new LibraryTrackListFragment();
            args.putInt("data_source_type", 1);
            switchToFragment(f, args);
        }
    };

    private final View.OnClickListener browseByArtistClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            TextListFragment f = new TextListFragment();
            args.putString("title", getString(R.string.browse_by_artist));
            args.putInt("data_source_type", 5);
            switchToFragment(f, args);
        }
    };

    private final View.OnClickListener browseByAlbumClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            AlbumListFragment f = new AlbumListFragment();
            args.putInt("data_source_type", 6);
            args.putString("title", getString(R.string.browse_by_album));
            switchToFragment(f, args);
        }
    };

    /**
     * Unlike the other rows, this one opens a DownloadTrackListFragment rather than a
     * LibraryTrackListFragment.
     */
    private final View.OnClickListener offlineSongsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BrivaLorService.flurryController.sendSongCountRecord("offline_songs");
            Bundle args = new Bundle();
            args.putInt("data_source_type", 2);
            DownloadTrackListFragment downloadTrackListFragment = new DownloadTrackListFragment();
            switchToFragment(downloadTrackListFragment, args);
        }
    };

    private final View.OnClickListener myFavoritesClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            LibraryTrackListFragment f = new LibraryTrackListFragment();
            args.putInt("data_source_type", 4);
            switchToFragment(f, args);
        }
    };

    private final View.OnClickListener playHistoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            LibraryTrackListFragment f = new LibraryTrackListFragment();
            args.putInt("data_source_type", 3);
            switchToFragment(f, args);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the options menu early; onLoadUI and onPrepareOptionsMenu later narrow this to
        // when playlists exist.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.brivalor.library.R.layout.fragment_listview, container, false);

        // Must run before getKKListView() is used below, since the header and footer calls all go
        // through it.
        initView(view, false, false);

        // init header
        View viewAllSongs = inflater.inflate(R.layout.listview_item_icon, null, false);

        // Header rows take their own click listeners, so the list's item click listener only
        // handles adapter rows.
        viewAllSongs.setOnClickListener(allSongsClickListener);

        ImageView viewIcon = (ImageView) viewAllSongs.findViewById(R.id.view_icon);
        labelAllSongs = (TextView) viewAllSongs.findViewById(com.brivalor.library.R.id.label_text);

        viewIcon.setImageResource(R.drawable.icon_library_all_tracks);
        labelAllSongs.setText(R.string.all_tracks);

        // Header views have to be added before onLoadUI calls setAdapter, so all seven headers are
        // placed here in display order.
        getKKListView().addHeaderView(viewAllSongs);

        // browse by artist
        View viewBrowseByArtist = inflater.inflate(R.layout.listview_item_icon, null, false);

        viewBrowseByArtist.setOnClickListener(browseByArtistClickListener);

        viewIcon = (ImageView) viewBrowseByArtist.findViewById(R.id.view_icon);
        TextView labelTitle = (TextView) viewBrowseByArtist.findViewById(com.brivalor.library.R.id.label_text);

        viewIcon.setImageResource(R.drawable.icon_library_browse_by_artist);
        labelTitle.setText(R.string.browse_by_artist);

        getKKListView().addHeaderView(viewBrowseByArtist);

        // browse by album
        View viewBrowseByAlbum = inflater.inflate(R.layout.listview_item_icon, null, false);

        viewBrowseByAlbum.setOnClickListener(browseByAlbumClickListener);

        viewIcon = (ImageView) viewBrowseByAlbum.findViewById(R.id.view_icon);
        labelTitle = (TextView) viewBrowseByAlbum.findViewById(com.brivalor.library.R.id.label_text);

        viewIcon.setImageResource(R.drawable.icon_library_browse_by_album);
        labelTitle.setText(R.string.browse_by_album);

        getKKListView().addHeaderView(viewBrowseByAlbum);

        // init header
        View viewOfflineSongs = inflater.inflate(R.layout.listview_item_icon, null, false);

        viewOfflineSongs.setOnClickListener(offlineSongsClickListener);

        viewIcon = (ImageView) viewOfflineSongs.findViewById(R.id.view_icon);
        labelOfflineSongs = (TextView) viewOfflineSongs.findViewById(com.brivalor.library.R.id.label_text);

        viewIcon.setImageResource(R.drawable.icon_library_offline_tracks);
        labelOfflineSongs.setText(R.string.offline_tracks);

        getKKListView().addHeaderView(viewOfflineSongs);

        // init header
        View viewMyFavorites = inflater.inflate(R.layout.listview_item_icon, null, false);

        viewMyFavorites.setOnClickListener(myFavoritesClickListener);

        viewIcon = (ImageView) viewMyFavorites.findViewById(R.id.view_icon);
        TextView labelMyFavorites = (TextView) viewMyFavorites.findViewById(com.brivalor.library.R.id.label_text);

        viewIcon.setImageResource(R.drawable.icon_library_my_favorites);
        labelMyFavorites.setText(R.string.my_favorites);

        getKKListView().addHeaderView(viewMyFavorites);

        // init header
        View viewPlayHistory = inflater.inflate(R.layout.listview_item_icon, null, false);

        viewPlayHistory.setOnClickListener(playHistoryClickListener);

        viewIcon = (ImageView) viewPlayHistory.findViewById(R.id.view_icon);
        TextView labelPlayHistory = (TextView) viewPlayHistory.findViewById(com.brivalor.library.R.id.label_text);

        viewIcon.setImageResource(R.drawable.icon_library_play_history);
        labelPlayHistory.setText(R.string.play_history);

        getKKListView().addHeaderView(viewPlayHistory);

        // init header my playlists title
        View viewMyPlaylist = inflater.inflate(R.layout.listview_header_section_title, null, false);

        // A section-title row that separates the six fixed rows from the playlist rows below.
        TextView labelTitle_MyPlaylists = (TextView) viewMyPlaylist.findViewById(R.id.label_title);
        labelTitle_MyPlaylists.setText(R.string.my_playlists);

        getKKListView().addHeaderView(viewMyPlaylist);

        // init footer
        footerView = inflater.inflate(R.layout.listview_header_section_title, null, false);
        // The same section-title layout is reused as the footer, centred and recoloured to show
        // the playlist count.
        labelPlaylistsCount = (TextView) footerView.findViewById(R.id.label_title);
        labelPlaylistsCount.setGravity(Gravity.CENTER);
        labelPlaylistsCount.setTextColor(getResources().getColor(R.color.black));

        // The empty-state footer wraps the custom "no playlist" layout; it is only attached to the
        // list later, by onLoadUI.
        viewEmpty = new BRIVALORMessageView(getKKActivity());
        View myPlaylistEmptyView = inflater.inflate(R.layout.layout_empty_my_playlist, container, false);
        TextView labelEmptyPlaylist = (TextView) myPlaylistEmptyView.findViewById(com.brivalor.library.R.id.label_text);
        labelEmptyPlaylist.setText(getString(R.string.no_playlist_warning));
        viewEmpty.setCustomView(myPlaylistEmptyView);
        viewEmpty.setFilledListView(200);

        // Item clicks on playlist rows go to TextListItemClickListener, which gets the fragment
        // manager and the row's subFragmentType and arguments set in onLoadUI.
        getKKListView().setOnItemClickListener(new TextListItemClickListener(getFragmentManager()));
        getKKActivity().getSupportActionBar().setTitle(getString(R.string.my_library));

        setHasOptionsMenu(true);

        // popup window
        kkPopupWindow = new KKPopupWindow(getKKActivity());
        // Long presses are wired only after kkPopupWindow exists, because the listener shows that
        // popup.
        getKKListView().setOnItemLongClickListener(listviewItemLongClickListener);

        return view;
    }

    @Override
    public void onPause() {
        // Dismisses the popup before the view is paused, so it does not outlive the screen.
        kkPopupWindow.dismiss();
        super.onPause();
        // Pairs with the attach in onResume; while paused, sync results do not reload this view.
        BrivaLorService.cplController.detachCPLListener(cplListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_mylibrary, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Keeps the menu only while at least one playlist is loaded; a null list counts as empty.
        setHasOptionsMenu(!(playlists == null || playlists.isEmpty()));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.rename_playlists_menu) {
            getKKActivity().startActivity(new Intent(getKKActivity(), RenamePlaylistsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.delete_playlists_menu) {
            Intent i = new Intent(getKKActivity(), DeleteListItemsActivity.class);
            // The value 0 picks the item type for DeleteListItemsActivity.
            i.putExtra("data_source_type", 0);
            getKKActivity().startActivity(i);
            return true;
        } else if (item.getItemId() == R.id.reorder_playlists_menu) {
            getKKActivity().startActivity(new Intent(getKKActivity(), ReorderPlaylistsActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // attach CPL listener
        BrivaLorService.cplController.attachCPLListener(cplListener);
        // A sync is requested on every resume; if it reports new tracks or playlists, cplListener
        // reloads the list.
        BrivaLorService.cplController.sync(false);
    }

    /**
     * Runs only after onCreateView, because it writes to the labels and footers created there.
     */
    @Override
    protected void onLoadUI() {
        // The same service list is indexed by the play and delete actions, so its order must match
        // the adapter rows built below.
        playlists = BrivaLorService.library.getPlaylists();

        labelAllSongs.setText(getString(R.string.all_tracks) + "(" + BrivaLorService.library.getLibraryTrackCount() + ")");
        labelOfflineSongs.setText(getString(R.string.offline_tracks) + "(" + BrivaLorService.library.getCachedTrackCount() + ")");

        // Keeps exactly one footer attached. With no playlists and footerView showing, the count
        // is 1, footerView is removed, the count drops to 0 and viewEmpty is added. If viewEmpty
        // is already attached, the remove has nothing to take off, the count stays 1 and nothing
        // is added twice.
        if (playlists.isEmpty()) {
            if (getKKListView().getFooterViewsCount() > 0) {
                getKKListView().removeFooterView(footerView);
            }
            if (getKKListView().getFooterViewsCount() == 0) {
                getKKListView().addFooterView(viewEmpty);
            }
        } else {
            // The mirror case: viewEmpty is swapped out for footerView once playlists exist.
            if (getKKListView().getFooterViewsCount() > 0) {
                getKKListView().removeFooterView(viewEmpty);
            }
            if (getKKListView().getFooterViewsCount() == 0) {
                getKKListView().addFooterView(footerView);
            }

            // Picks the singular string for exactly one playlist and the plural for any other
            // size. In this branch the list is non-empty, so the plural applies from two upward;
            // three playlists give the plural string formatted with 3.
            int countResourceId = playlists.size() == 1 ? R.string.playlists_count : R.string.playlists_counts;
            labelPlaylistsCount.setText(String.format(getString(countResourceId), playlists.size()));
        }

        // Each playlist becomes one row. Its arguments carry data_source_type 9 and the playlist
        // id, which the item click listener and the rename action later read back.
        ArrayList<IconTextListItem> list = new ArrayList<IconTextListItem>();
        for (Playlist p : playlists) {
            IconTextListItem item = new IconTextListItem();
            item.title = p.name;
            item.subFragmentType = 2;

            item.subFragmentArguments.putInt("data_source_type", 9);
            item.subFragmentArguments.putInt("playlist_id", p.id);

            item.iconRes = R.drawable.icon_library_tracklist;
            list.add(item);
        }

        // A fresh adapter replaces the old one on every reload, so positions always match the
        // current playlists list.
        adapter = new IconTextListAdapter(getKKActivity(), list);
        getKKListView().setAdapter(adapter);

        setHasOptionsMenu(!(playlists == null || playlists.isEmpty()));

        // The base class call comes last, after the list and the menu state are in place.
        super.onLoadUI();
    }

    private final AdapterView.OnItemLongClickListener listviewItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
            // Header and footer rows report an id of -1 through the list's header wrapper, so only
            // playlist rows open the popup.
            if (id != -1) {
                KKPopupWindowItem popupPlayPlaylist = new KKPopupWindowItem(
                        R.id.popup_play_list_song,
                        R.drawable.selector_button_quick_action_play_tracklist,
                        R.string.play_list_song,
                        quickActionPlayClickListener);
                KKPopupWindowItem popupRename = new KKPopupWindowItem(
                        R.id.popup_rename_play_list,
                        R.drawable.selector_quick_action_button_rename_playlist,
                        R.string.rename_play_list,
                        quickActionRenameClickListener);
                KKPopupWindowItem popupDelete = new KKPopupWindowItem(
                        R.id.popup_delete_play_list,
                        R.drawable.selector_button_quick_action_delete,
                        R.string.delete,
                        quickActionDeleteClickListener);
                // The popup shows its actions in the order added: play, rename, delete.
                ArrayList<KKPopupWindowItem> popupItems = new ArrayList<KKPopupWindowItem>();
                popupItems.add(popupPlayPlaylist);
                popupItems.add(popupRename);
                popupItems.add(popupDelete);

                // The row id is passed to the popup; the action listeners below read an index back
                // from the clicked view's tag.
                kkPopupWindow.show((int) id, view, popupItems);
            }
            // Returns true only when the popup was shown, consuming the long press; headers and
            // footers let it pass.
            return id != -1;
        }
    };

    private View.OnClickListener quickActionPlayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            kkPopupWindow.dismiss();
            // The playlist id is found before any dialog appears, so the later play uses that
            // playlist even if the list changes meanwhile.
            final int playlistId = BrivaLorService.library.getPlaylists().get((Integer) v.getTag()).id;

            // In follow-me mode 2, a notification is queued first; when it runs, it unfollows and
            // then plays, otherwise playback starts at once.
            if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_stop_follow_to_continue, null, new DialogNotificationPostExecutionListener() {
                    @Override
                    public void onNotificationExecuted(Bundle extra) {
                        BrivaLorService.followMeController.unfollow();
                        playPlaylist(playlistId);
                    }
                }));
            } else {
                playPlaylist(playlistId);
            }
        }

        // Checks run in order: an empty playlist only shows a notice. If the first track has
        // status 3 or the user's loginStatus is not 0, playback starts. Otherwise playback stops
        // and a login dialog is shown first.
        private void playPlaylist(int playlistId) {
            final Playlist p = BrivaLorService.library.getPlaylistById(playlistId);
            if (p.tracks.isEmpty()) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_playlist_is_empty, null, null));
            } else if (p.tracks.get(0).status == 3 || BrivaLorService.user.loginStatus != 0) {
                BrivaLorService.player.setTrackList(p.tracks, 5, p.id);
                // first playable track
                int startTrackIndex = -1;
                // Finds the first track whose status is not 0 and whose downloadException is not
                // 2. For statuses 0, 3, 3 the scan skips index 0 and starts at index 1; if no
                // track passes, only a toast is shown.
                for (int i = 0; i < p.tracks.size(); i++) {
                    if (p.tracks.get(i).status != 0
                            && p.tracks.get(i).downloadException != 2) {
                        startTrackIndex = i;
                        break;
                    }
                }
                if (startTrackIndex >= 0) {
                    BrivaLorService.player.playAtIndex(startTrackIndex);
                    // The now-playing screen opens only when a start track was found.
                    getKKActivity().startActivity(new Intent(getKKActivity(), NowPlayingActivity.class));
                } else {
                    Toast.makeText(BrivaLorService.instance, R.string.alert_no_next_song_to_play, Toast.LENGTH_SHORT).show();
                }
            } else {
                // On this path, playback is stopped before the login dialog appears; the Runnable
                // then loads the same track list.
                BrivaLorService.player.stopAllPlayBack();
                ((BrivaLorActivity) getKKActivity()).showNeedLoginDialog(new Runnable() {
                    @Override
                    public void run() {
                        BrivaLorService.player.setTrackList(p.tracks, 5, p.id);
                        // After login, play starts at index 0 without the playable-track scan used
                        // in the branch above.
                        BrivaLorService.player.playAtIndex(0);
                        getKKActivity().startActivity(new Intent(getKKActivity(), NowPlayingActivity.class));
                    }
                });
            }
        }
    };

    private View.OnClickListener quickActionRenameClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            kkPopupWindow.dismiss();
            int position = (Integer) v.getTag();
            // Unlike play and delete, rename reads the id and the current title from the adapter
            // row at the tagged position.
            final int playlistId = adapter.getItem(position).subFragmentArguments.getInt("playlist_id");
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_rename_playlist, adapter.getItem(position).title, new DialogNotificationPostExecutionListener() {
                @Override
                public void onNotificationExecuted(Bundle extra) {
                    // A name that is blank after trimming is refused with a notice. Otherwise the
                    // untrimmed text is saved and the list reloaded.
                    if (extra.getString("text").trim().equals("")) {
                        BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_empty_playlist_name, null, null));
                    } else {
                        BrivaLorService.library.renamePlaylist(BrivaLorService.library.getPlaylistById(playlistId), extra.getString("text"));
                        MyLibraryFragment.this.onLoadUI();
                    }
                    // A sync is requested whether or not the rename was accepted.
                    BrivaLorService.cplController.syncByUserAction();
                }
            }));
        }
    };

    private View.OnClickListener quickActionDeleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            kkPopupWindow.dismiss();
            // Like play, the id is resolved before the confirmation dialog appears, so a list
            // change while the dialog is open does not change which playlist is deleted.
            final int playlistId = BrivaLorService.library.getPlaylists().get((Integer) v.getTag()).id;
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_delete_playlist, getString(R.string.alert_delete_playlist), new DialogNotificationPostExecutionListener() {
                @Override
                public void onNotificationExecuted(Bundle extra) {
                    // Removal goes by the id captured above, then the list is rebuilt so the
                    // adapter and footer reflect the smaller library.
                    BrivaLorService.library.removePlaylistById(playlistId);
                    MyLibraryFragment.this.onLoadUI();
                    BrivaLorService.cplController.syncByUserAction();
                }
            }));
        }

    };

    /**
     * Attached in onResume and detached in onPause, so reloads happen only while the fragment is
     * resumed.
     */
    private final CPLListener cplListener = new CPLListener() {
        @Override
        public void onSyncCompleted(boolean hasNewTracksOrPlaylists) {
            // A sync that brings nothing new leaves the current list untouched instead of
            // rebuilding the adapter.
            if (hasNewTracksOrPlaylists) {
                onLoadUI();
            }
        }
    };
}
