/*
 * Shows one track list from the local music library, picking which list from an integer data
 * source type that onCreate reads from the fragment's arguments. refreshContent sets the title,
 * header icon and tracks for that type from the library manager, then hands off to the base class.
 * Listeners added in onResume and removed in onPause reload the list when a download is added,
 * content updates, the player seeks or a track is removed. getMediaSource keeps one set of play
 * params and stamps a behavior source type and id on it for each list type, which arguments may
 * override. Those params feed play logging and the search filter, and the page menu, sort and
 * add-to-playlist actions branch on the same type.
 */
package com.brivalor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.searchfilter.view.SearchFilterFragment;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.service.object.history.LocalPlaylistHistoryItem;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.ListSorter;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.SlideUpActivity;
import com.brivalor.ui.adapter.SectionedSongAdapter;
import com.brivalor.ui.adapter.TrackAdapter2;
import com.brivalor.ui.controller.CollectionController;
import com.brivalor.ui.customUI.BaseDialogFragment;
import com.brivalor.ui.customUI.BaseTrackListHeaderFragment;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory;
import com.brivalor.ui.listener.ItemCallback;
import com.brivalor.ui.listener.SearchItemClickListener;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.AppResources;

import app.eventlog.LocalPlaylistLog;
import app.playback.listener.PlayerEventAdapter;
import app.playback.listener.TrackEventAdapter;
import model.PlaylistFilterData;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

/**
 * Also acts as a collection listener: from onCreate to onDestroy it hears collection changes and
 * reloads for type 1.
 */
public class LibraryTrackListFragment extends BaseTrackListHeaderFragment implements CollectionController.CollectionListener {

	/**
	 * Argument keys. The two stream-end keys, when present, override the behavior source type and
	 * id that getMediaSource sets per list type.
	 */
	public static final String DATA_SOURCE_TYPE_KEY = "data_source_type";
	public static final String PLAYLIST_ID_KEY = "playlist_id";
	/**
	 * When present, getMediaSource copies this string into the play params' ubEvent source type on
	 * every call.
	 */
	public static final String UB_SOURCE_TYPE_KEY = "ub_source_type";
	public static final String STREAM_END_SOURCE_TYPE_KEY = "stream_end_source_type";
	public static final String STREAM_END_SOURCE_ID_KEY = "stream_end_source_id";
	private static final String TAG = "LibraryTrackListFragment";
	/**
	 * Header title. refreshContent and updateTrackCount rewrite it and store it in the arguments
	 * under "title", which is also where a type-0 fragment reads its title from.
	 */
	protected String title;
	/**
	 * Looked up from headerView in onCreateView; refreshContent sets icons on it, so
	 * refreshContent must not run before the view exists.
	 */
	protected ImageView headerIcon;
	protected Intent addPlaylistIntent;
	/**
	 * Stays 0 until onCreate reads DATA_SOURCE_TYPE_KEY; nearly every override switches on it.
	 */
	private int dataSourceType = 0;

	private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
	/**
	 * Loaded only by refreshContent for type 8; other types leave it null, so getHistoryType
	 * returns null and the track listener carries null.
	 */
	private CplPlaylist playlist;
	/**
	 * Server id of the last playlist loaded; refreshContent looks the playlist up by it when the
	 * local id no longer resolves. Before the first load it holds "0".
	 */
	private String playlistKey = "0";
	/**
	 * Set in onAttach; onCreateView registers the bottom sheet callback on it.
	 */
	private MainActivity mainActivity;
    @SuppressWarnings("FieldCanBeLocal")
    private final PlayerEventAdapter loginStateListener = new PlayerEventAdapter() {
        @Override
        public void onContentUpdated(boolean isSuccess) {
            if (isSuccess) {
                refreshContent();
            }
        }
    };
    /**
     * Added to the current player in onResume. Each handler reloads one list type and, with no
     * user controller, shows an empty list instead of keeping the old one.
     */
    private final PlaybackListenerAdapter playerEventListener = new PlaybackListenerAdapter() {
        @Override
        public void onSeek(long pos) {
            if (dataSourceType == 4) {
                ArrayList<Track> tracks = new ArrayList<>();
                if (KKApp.getUserController() != null) {
                    tracks = KKApp.getUserController().getDownloadedTracksSorted();
                }
                setTracks(tracks);
                adapter.notifyDataSetChanged();
            }
        }
        @Override
        public void onTrackRemoved(@NonNull MediaTrack track) {
            if (dataSourceType == 7) {
                ArrayList<Track> tracks = new ArrayList<>();
                if (KKApp.getUserController() != null) {
                    tracks = KKApp.getUserController().getTrackHistory();
                }
                setTracks(tracks);
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Registered with the downloader while resumed. Only the downloading list (type 5) reloads,
     * with instantAnimation set first so the refresh animates at once.
     */
    private final TrackEventAdapter musicDataListener = new TrackEventAdapter() {
        @Override
        public void onTrackAdded(Track track) {
            if (dataSourceType == 5) {
                instantAnimation = true;
                refreshContent();
            }
        }
    };


	/**
	 * When the bottom sheet collapses while the current player's type is 1, the list scrolls to
	 * the playing row.
	 */
	private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			if (newState == BottomSheetBehavior.STATE_COLLAPSED && BRIVALORService.getCurrentPlayer() != null
					&& BRIVALORService.getCurrentPlayer().getPlayerType() == 1) {
				scrollToNowPlaying();
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {
		}
	};

    /**
     * Runs initialize so requireArguments() works even for fragments made through this
     * constructor.
     */
    @SuppressWarnings("unused")
    public LibraryTrackListFragment() {
        super();
        initialize();
    }

    /**
     * Starts the fragment with an empty argument bundle, so requireArguments() holds even before a
     * caller puts its own; a key missing from the bundle reads as its default.
     */
    private void initialize() {
        setArguments(new Bundle());
    }

    /**
     * Builds through createFragment and then adds the playlist id to the same bundle, so that
     * bundle holds both the type and the id.
     */
    public static Fragment newPlaylistInstance(int dataSourceType, int playlistId) {
		Fragment fragment = createFragment(false, dataSourceType);
        fragment.requireArguments().putInt(PLAYLIST_ID_KEY, playlistId);
		return fragment;
	}

    @NonNull
	public static Fragment newInstance(Bundle bundle) {
		Fragment fragment = new LibraryTrackListFragment();
        fragment.setArguments(bundle);
		return fragment;
	}

    @NonNull
	public static Fragment createFragment(boolean openDownload, int dataSourceType) {
		Fragment fragment;
        if (openDownload) {
            fragment = new DownloadTrackListFragment();
        } else {
			fragment = new LibraryTrackListFragment();
		}
		Bundle bundle = new Bundle();
		bundle.putInt(DATA_SOURCE_TYPE_KEY, dataSourceType);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Only types 1, 9 and 10 show the swipe-to-delete hint. Hiding animates only if the label is
	 * visible, so a hidden label never plays a slide-out.
	 */
	private void setBottomBarVisible(boolean isVisible) {
		if (dataSourceType == 1 ||
				dataSourceType == 9 ||
				dataSourceType == 10) {
			if (isVisible) {
				swipeDeleteHintLabel.setVisibility(View.VISIBLE);
				swipeDeleteHintLabel.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), AppResources.anim.slide_in_up));
			}
			else {
				if (swipeDeleteHintLabel.getVisibility() == View.VISIBLE) {
					swipeDeleteHintLabel.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), AppResources.anim.slide_out_down));
					swipeDeleteHintLabel.setVisibility(View.GONE);
				}
			}
		}
	}

    @NonNull
	private PlaylistFilterData createPlaybackParams() {
		return new PlaylistFilterData(getTracks(), getMediaSource(), getHistoryType(), title);
	}

	/**
	 * Does nothing when auto-scroll is off in settings or when findPlayingPosition returns a
	 * negative value (no playing row). Offset 0 puts the row at the top.
	 */
	private void scrollToNowPlaying() {
		if (!PreferenceManager2.getAppSettings().isAutoScrollToPlayingEnabled()) {
			return;
		}
		final int position = adapter.findPlayingPosition();
		if (position >= 0) {
			layoutManager.scrollToPositionWithOffset(position, 0);
		}
	}


	@Override
	protected void refreshContent() {
		int size;
        LibraryManager userController = KKApp.getUserController();
        if (userController == null) {
            KKDebug.error(TAG, "MediaLibraryController is null, and dataSourceType = " +
                            dataSourceType +
                            ", and (KKApp.getDb == null) is " +
                            (KKApp.getDatabase() == null) +
                            ", and user.uid.isEmpty is " +
                            userInfo.getUid().isEmpty() +
                            ", and user.isOnline is " +
                            userInfo.isActive()
            );
        }

		// Types without a case here, such as 0 and 4, keep their current tracks and only get the
		// title, persistence and menu steps below.
		switch (dataSourceType) {
			case 1:
				ArrayList<Track> tracks = new ArrayList<>();
				size = 0;
				if (userController != null) {
					size = userController.getLibraryTrackCount();
					tracks = userController.getAllTracks();
				}
				// The count comes from getLibraryTrackCount, not from the list size: with 42
				// library tracks the title is the all-tracks label followed by "(42)".
				title = requireActivity().getString(ResourceIds.StringIds.all_tracks) + "(" + size + ")";
				headerIcon.setImageResource(AppResources.Drawable2.ic_all_songs_32_white);
				// Sorted by the order the user saved for all tracks.
				setTracks(ListSorter.sortByOrder(PreferenceManager2.getUserScopedStoreR().getAllTracksOrder(), tracks));
				break;

			case 9:
				if (userController != null) {
                    // A missing album_id reads as 0.
                    int albumId = requireArguments().getInt("album_id");
                    title = userController.getAlbum(albumId).name;
					setTracks(userController.getAlbumTracks(albumId));
				}
				break;

			case 5:
				title = requireActivity().getString(ResourceIds.StringIds.downloading);
				headerIcon.setImageResource(ResourceIds.Drawables.ic_download_32_white);
				tracks = new ArrayList<>();
				if (userController != null) {
					tracks = userController.getDownloadingTracks();
				}
				setTracks(tracks);
				break;

			case 8:
				if (userController != null) {
                    playlist = userController.getPlaylist(requireArguments().getInt(PLAYLIST_ID_KEY));

					// Fall back to the server id if the playlist can't be found by its local id
					if (playlist.playlistId == -1) {
                        playlist = userController.getPlaylistByServerId(playlistKey);
                        if (playlist == null || playlist.playlistId == -1) {
                            // Leaves the screen and returns at once, so super.refreshContent is
                            // skipped for a playlist that can't be found.
                            getHostActivity().onBackPressed();
                            return;
                        }
                        // Stores the recovered local id so later lookups by PLAYLIST_ID_KEY in
                        // getMediaSource, getScreenName2 and getPlaylistDisplayName find it
                        // directly.
                        requireArguments().putInt(PLAYLIST_ID_KEY, playlist.playlistId);
					}
					// Remembered so the server-id fallback above works on the next refresh.
					playlistKey = playlist.serverId;
					title = playlist.name;
					setTracks(ListSorter.sortByOrder(PreferenceManager2.getUserScopedStoreR().getPlaylistOrder(playlist), playlist));
				}
				break;

			case 7:
				title = requireActivity().getString(ResourceIds.StringIds.played_tracks);
				headerIcon.setImageResource(AppResources.Drawable2.ic_play_history_32_white);
				if (userController != null) {
					setTracks(userController.getTrackHistory());
				}
				break;

			case 10:
				// The title comes from the arguments even when the library manager is missing.
				title = requireArguments().getString("artist_name");
				if (userController != null) {
                    int artistId = requireArguments().getInt("artist_id");
                    tracks = userController.getArtistTracks(artistId);
					setTracks(tracks);
					((SectionedSongAdapter) adapter).regroup(getTracks());
					adapter.notifyDataSetChanged();
				}
				break;
		}

		if (dataSourceType == 0) {
			title = requireArguments().getString("title");
		}

		// For type 0 this writes the same value back; for the others it keeps the latest title in
		// the arguments.
		requireArguments().putString("title", title);

		if (userController != null) {
			// Runs on whatever list is now set, including one left unchanged.
			userController.markUnauthorizedTracks(getTracks());
		}

		if (mainActivityHandler != null) {
			// The menu is shown only when the list has tracks.
			mainActivityHandler.onMenuVisibilityChanged(!getTracks().isEmpty());
		}


		// Runs last, so the base class works with the title and tracks set above.
		super.refreshContent();
	}

	/**
	 * The library's lists are at hand, so the content is in place as soon as the screen asks.
	 */
	@Override
	public void loadData() {
		finishLoading();
	}

	@Override
	public void onMessage(Bundle bundle) {
		super.onMessage(bundle);
        // Only ui_message values 4 and 15 reload; a bundle without the key reads 0 and does not.
        if (bundle.getInt("ui_message") == 4
                || bundle.getInt("ui_message") == 15) {
            refreshContent();
        }
	}

	@Override
	protected String getPageName() {
		return "Local playlist more";
	}

	@Override
	protected String getScreenName() {
		// Types with no case here, such as 0 and 4, use the base class's screen name.
		switch (dataSourceType) {
			case 10:
				return "My Library Browse by Artist Artist";
			case 9:
				return "My Library Browse by Album Album";
			case 1:
				return "My Library All Songs";
			case 5:
				return "My Library Offline Songs Downloading";

			case 7:
				return "My Library Play History";
			case 8:
				return "Playlist";
		}
		return super.getScreenName();
	}

	@Override
	protected int getHeaderLayoutResId() {
		// Album, artist and playlist lists (9, 10, 8) use the header layout without a title.
		if (dataSourceType == 9 || dataSourceType == 10 ||
				dataSourceType == 8) {
			return AppResources.Layout2.layout_header_playlist_without_title;
		}
		return AppResources.Layout2.layout_header_preset_playlist;
	}

	@Override
	protected String getDefaultTitle2() {
		return title;
	}

	@Override
	protected String getDefaultScreenName() {
		return "Local playlist more";
	}

	@Override
	protected void showPageMenu() {
		// All branches show under the same tag, so if one of them is already on screen the method
		// returns instead of stacking a second dialog.
		final BaseDialogFragment dialog = (BaseDialogFragment) requireActivity().getSupportFragmentManager()
				.findFragmentByTag("PlaylistActionDialog");
		if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
			return;
		}

		switch (dataSourceType) {
			case 1:
				// Most dialogs get the first fully visible position along with the tracks.
				ActionDialogFactory.createTracksDialog(requireContext(), getTracks(), layoutManager.findFirstCompletelyVisibleItemPosition())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
				break;
			case 4:
				// Type 4 passes the manager's downloaded track list rather than getTracks().
				ActionDialogFactory.createTrackEditDialog(requireContext(), this, KKApp.getUserController().getDownloadedTrackList())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
				break;
			case 9:
				ActionDialogFactory.createDeleteTracksDialog(requireContext(), getTracks(), layoutManager.findFirstCompletelyVisibleItemPosition())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
				break;
			case 5:
				ActionDialogFactory.createDeleteTracksDialog2(requireContext(), getTracks(), layoutManager.findFirstCompletelyVisibleItemPosition())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
				break;
			case 7:
				ActionDialogFactory.createRemoveTracksDialog(requireContext(), getTracks(), layoutManager.findFirstCompletelyVisibleItemPosition())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
				break;
			case 8:
				ActionDialogFactory.createPlaylistDialog(requireContext(), playlist, PreferenceManager2.getUserScopedStoreR().getPlaylistOrder(playlist), layoutManager.findFirstCompletelyVisibleItemPosition())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
				break;
			case 10:
				ActionDialogFactory.newArtistActionDialog(requireContext(), getTracks(), layoutManager.findFirstCompletelyVisibleItemPosition())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
				break;
			default:
				// Type 0 and any other type without a case end up here.
				TrackListDialog.newInstanceForTracks(getTracks(), layoutManager.findFirstCompletelyVisibleItemPosition(), dataSourceType)
						.show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
		}
	}

	@Override
	protected void onSortClicked() {
		final BaseDialogFragment dialog = (BaseDialogFragment) requireActivity().getSupportFragmentManager()
				.findFragmentByTag("PlaylistSortDialog");
		if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
			return;
		}

		switch (dataSourceType) {
			case 1:
				ActionDialogFactory.createSortDialog(requireContext(), PreferenceManager2.getUserScopedStoreR().getAllTracksOrder())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistSortDialog");
				break;
			case 4:
				ActionDialogFactory.createTrackSortDialog(requireContext(), PreferenceManager2.getUserScopedStoreR().getDownloadedTracksOrder())
						.show(requireActivity().getSupportFragmentManager(), "PlaylistSortDialog");
				break;
			case 8:
				ActionDialogFactory.createSortDialog(requireContext(), playlist, PreferenceManager2.getUserScopedStoreR().getPlaylistOrder(playlist))
						.show(requireActivity().getSupportFragmentManager(), "PlaylistSortDialog");
				break;
		}
	}

	@Override
	protected void onSelectionModeChanged(boolean isSelectionMode) {
		// The swipe hint appears while selection mode is on and hides when it ends.
		setBottomBarVisible(isSelectionMode);
	}

	@Override
	protected void onSearchFocused() {
		// Opens the filter screen in place of this one, seeded with this list's tracks, media
		// source, history item and title.
		final SearchFilterFragment fragment = SearchFilterFragment.newInstance(1);
		fragment.setFilterState(createPlaybackParams());
		FragmentSwitcher.replaceFragmentWithOptions(requireActivity().getSupportFragmentManager(), fragment, false, true);
	}

	@Override
	public void onCollectionChanged(int type, @NonNull String id, boolean collected) {
		// The isAdded check keeps requireActivity() in refreshContent from failing while the
		// fragment is detached but still registered.
		if (type == 1 && isAdded()) {
			refreshContent();
		}
	}

	@Override
	protected void refreshHeader() {
		// Each header refresh also hides the swipe hint.
		super.refreshHeader();
		setBottomBarVisible(false);
	}

	@Override
	protected void onPrepare() {
		if (!getTracks().isEmpty()) {
			SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(getHostActivity(), 0.5f));
			AddPlaylistActivity.Companion.setTracks(getTracks());
			addPlaylistIntent = new Intent(getHostActivity(), AddPlaylistActivity.class);
			addPlaylistIntent.putExtra("new_playlist_name", getPlaylistDisplayName());

			if (getArguments() != null) {
                // Flags album-sourced tracks for AddPlaylistActivity.
                if (getArguments().getInt(DATA_SOURCE_TYPE_KEY) == 9) {
                    addPlaylistIntent.putExtra("is_album_tracks", true);
                }
			}

			addPlaylistIntent.putExtra("screen_name", getScreenName());
			getHostActivity().startActivityForResult(addPlaylistIntent, 1);
			getHostActivity().overridePendingTransition(0, 0);
		}
	}

	@Override
	protected TrackAdapter2 createAdapter() {
		// refreshContent relies on this choice when it casts the adapter for type 10.
		if (dataSourceType == 10) {
			return new SectionedSongAdapter(getHostActivity(), getTracks());
		}
		return super.createAdapter();
	}

	@Override
	protected void onAddTracks() {
		LocalPlaylistLog.INSTANCE.logAddAll();
	}

	@Override
	protected SearchItemClickListener createTrackListener() {
		// The click listener carries the playlist, which is null except for a loaded type-8 list.
		return super.createTrackListener().setObject(playlist);
	}

	@Override
	protected void onShuffle() {
		KKDebug.info(TAG, "sendPlayAllTrackingEvent");
		final PlayParams source = getMediaSource();

        LocalPlaylistLog.INSTANCE.logPlayAll(source.behaviorData.sourceType, source.behaviorData.sourceId);
	}

	@Override
	protected HistoryItem getHistoryType() {
		if (playlist != null) {
			return new LocalPlaylistHistoryItem(playlist);
		}
		return null;
	}

	@Override
	protected boolean isFilterVisible() {
		switch (dataSourceType) {
			case 1:
			case 4:
			case 8:
				return true;

			default:
				return false;
		}
	}

	@Override
	protected PlayParams getMediaSource() {
		if (mediaSource == null) {
			mediaSource = createMediaSource().build();
		}

		if (requireArguments().containsKey(UB_SOURCE_TYPE_KEY)) {
			mediaSource.ubEvent.withSourceType(
				requireArguments().getString(UB_SOURCE_TYPE_KEY));
		}

		KKDebug.debug(TAG, "dataSourceType = " + dataSourceType);
		switch (dataSourceType) {
			case 1:

				mediaSource.behaviorData.setSourceType("local-library-all-songs-song");
				mediaSource.behaviorData.setSourceId("");
				break;
			case 9:
				mediaSource.behaviorData.setSourceType("local-library-all-songs-album");
				mediaSource.behaviorData.setSourceId(getScreenName2());
				break;
			case 10:
				mediaSource.behaviorData.setSourceType("local-library-all-songs-artist");
				mediaSource.behaviorData.setSourceId("");
				break;
			case 7:
				mediaSource.behaviorData.setSourceType("local-library-play-history");
				mediaSource.behaviorData.setSourceId("");
				break;
			case 4:
				mediaSource.behaviorData.setSourceType("local-library-offline-songs");
				mediaSource.behaviorData.setSourceId("");
				break;
			case 5:
				mediaSource.behaviorData.setSourceType("local-library-offline-songs-downloading");
				mediaSource.behaviorData.setSourceId("");
				break;
			case 8:
                // With no library manager the id stays empty. A server id of "0" is replaced by
                // the display name, so such a playlist is logged by its name.
                String sourceId = "";
                if (KKApp.getUserController() != null) {
                    sourceId =
                            KKApp.getUserController().getPlaylist(
                                    requireArguments().getInt(PLAYLIST_ID_KEY)).serverId;
                }
                if (sourceId.equals("0")) {
                    sourceId = getPlaylistDisplayName();

                }
				mediaSource.behaviorData.setSourceType("local-library-local-playlist");
                mediaSource.behaviorData.setSourceId(sourceId);
				break;
		}

		if (requireArguments().containsKey(STREAM_END_SOURCE_TYPE_KEY)) {
			mediaSource.behaviorData.setSourceType(
				requireArguments().getString(STREAM_END_SOURCE_TYPE_KEY,
					mediaSource.behaviorData.sourceType));
		}
		if (requireArguments().containsKey(STREAM_END_SOURCE_ID_KEY)) {
			mediaSource.behaviorData.setSourceId(
				requireArguments().getString(STREAM_END_SOURCE_ID_KEY,
					mediaSource.behaviorData.sourceId));
		}

		return mediaSource;
    }

	@Override
	protected String getScreenName2() {
		// The id behind the list as a string: album or artist id from the arguments, or for type 8
		// the loaded playlist's id, which refreshContent may have recovered. Other types give "".
		switch (dataSourceType) {
			case 9:
				return String.valueOf(requireArguments().getInt("album_id"));
			case 10:
				return String.valueOf(requireArguments().getInt("artist_id"));
			case 8:
				if (playlist != null) {
					return String.valueOf(playlist.playlistId);
				} else {
					return String.valueOf(requireArguments().getInt(PLAYLIST_ID_KEY));
				}
		}

		return "";
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mainActivity = (MainActivity) requireActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		dataSourceType = requireArguments().getInt(DATA_SOURCE_TYPE_KEY);

        CollectionController.addListener(this);
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		if (mainActivityHandler != null) {
			mainActivityHandler.onMenuVisibilityChanged(!getTracks().isEmpty());
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		adapter.setSwipeEnabled(true);
		adapter.setActionType(dataSourceType);

		mainActivity.addBottomSheetCallback(bottomSheetCallback);

		switch (dataSourceType) {
			case 1:
				addToQueueButton.setVisibility(View.GONE);
				emptyView.setMyLibraryView(getString(ResourceIds.StringIds.empty_library_introduce));
				break;
			case 5:
				emptyView.setMyLibraryView(null);
				break;
			case 7:
				addToQueueButton.setVisibility(View.GONE);
				emptyView.setEmptySingleTextView(getString(ResourceIds.StringIds.empty_play_history_title));
				break;
			case 8:
			case 9:
			case 10:
				emptyView.setMyLibraryView(getString(ResourceIds.StringIds.empty_library_introduce));
				break;
		}

		// Download and downloading lists (4 and 5) hide the download-all button and its divider.
		if (dataSourceType == 5 || dataSourceType == 4) {
			downloadAllButton.setVisibility(View.GONE);
			downloadAllDivider.setVisibility(View.GONE);
		}

		headerIcon = headerView.findViewById(AppResources.Id.view_icon);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        CollectionController.removeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		KKApp.getDownloader().removeListener(musicDataListener);
		CPLController.INSTANCE.removeListener(loginStateListener);

		if (BRIVALORService.getCurrentPlayer() != null) {
			BRIVALORService.getCurrentPlayer().removeListener(playerEventListener);
		}

		if (mainActivityHandler != null) {
			mainActivityHandler.onMenuVisibilityChanged(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		KKPlayerMiddle player = BRIVALORService.getCurrentPlayer();
		if (player != null) {
			player.addListener(playerEventListener);
			if (player.getPlayerType() == 1) {
				scrollToNowPlaying();
			}
		}
		KKApp.getDownloader().addListener(musicDataListener);
		CPLController cplController = CPLController.INSTANCE;
		cplController.addListener(loginStateListener);
		cplController.refresh();
	}

	@Override
	protected ItemCallback createActionListener() {
		return new ItemCallback() {
			@Override
			public void onItemUpdated(int index, Track track) {
				final PlayParams source = getMediaSource();

				LocalPlaylistLog.INSTANCE.logPlay(
						track.id,
						index,
						source.behaviorData.sourceType,
						source.behaviorData.sourceId);
			}
		};
	}

	@Override
	protected int getSourceType() {
		switch (dataSourceType) {
			case 1:
				return 1;
			case 9:
				return 2;
			case 10:
				return 3;
			case 7:
				return 8;
			case 4:
				return 6;
			case 5:
				return 7;
			case 8:
				return 5;
		}
		return -1;
	}

	@Override
	public String toString() {
		if (getArguments() != null) {
			return String.format(
				"%s_%s_%s_%s_%s",
				this.getClass().getName(),
				Integer.valueOf(getArguments().getInt(DATA_SOURCE_TYPE_KEY, -1)),
				Integer.valueOf(getArguments().getInt(PLAYLIST_ID_KEY, -1)),
				Integer.valueOf(getArguments().getInt("album_id", -1)),
				Integer.valueOf(getArguments().getInt("artist_id", -1)));
		} else {
			return super.toString();
		}
	}


	@NonNull
	protected String getPlaylistDisplayName() {
		final LibraryManager userController = KKApp.getUserController();
		if (userController == null) {
			return "";
		}

		if (!getTracks().isEmpty()) {
			switch (dataSourceType) {
				case 1:
					return getString(ResourceIds.StringIds.all_tracks);
				case 4:
					return getString(ResourceIds.StringIds.offline_tracks);
				case 8:
					return userController.getPlaylist(requireArguments().getInt(PLAYLIST_ID_KEY)).name;
				case 7:
					return getString(ResourceIds.StringIds.play_history);
				case 9:
                    int albumId = requireArguments().getInt("album_id");
					return userController.getAlbum(albumId).artist.artistName + " - " + userController.getAlbum(albumId).name;
				case 10:
                    return (requireArguments().getString("artist_name") + " - "
							+ getString(ResourceIds.StringIds.all_tracks));
			}
		}
		return "";
	}

	@Override
	protected void updateTrackCount() {
		super.updateTrackCount();

		if (dataSourceType == 1) {
			int size = 0;
			final LibraryManager userController = KKApp.getUserController();
			if (userController != null) {
				size = userController.getLibraryTrackCount();
			}
			title = requireActivity().getString(ResourceIds.StringIds.all_tracks) + "(" + size + ")";
			if (getArguments() != null) {
				getArguments().putString("title", title);
			}
		}
	}
}
