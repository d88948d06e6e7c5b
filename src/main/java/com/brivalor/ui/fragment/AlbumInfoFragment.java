/*
 * Shows one album: a list header with cover, names, date, Facebook like count and action buttons,
 * then the track list and a centred track-count footer. onCreateView builds the header, footer,
 * popup and like API. onLoadData starts AlbumInfoAPI with "album_id", and its listener stores
 * tracks and album before finishFetchData. onLoadUI then reads album and tracks, so it depends on
 * that fetch having completed. Likes are optimistic: the UI flips isLiked first and reverts it if
 * the like request fails.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.AlbumInfoAPI;
import com.brivalor.library.network.api.FacebookLikeAPI;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.FragmentContentActivity;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.activity.SnsShareActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKDownloadTrackListFragment;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.brivalor.ui.listener.TrackListItemClickListener;
import com.brivalor.ui.listener.TrackListItemLongClickListener;
import com.brivalor.ui.listview.adapter.TrackListWithoutIconAdapter;
import com.tortenia.brivalor.android.R;

public class AlbumInfoFragment extends KKDownloadTrackListFragment {
	/**
	 * Null until the album request completes; onLoadUI and every click listener dereference it.
	 */
	private Album album;
	private AlbumInfoAPI albumInfoAPI;
	private FacebookLikeAPI facebookLikeAPI;

	private TextView labelAlbumName;
	private TextView labelGenreName;
	private TextView labelReleaseDate;
	private TextView labelFacebookLikeCount;
	private TextView labelAlbumIntroText;
	private TextView buttonAlbumIntro;
	private TextView labelTrackCount;
	private TextView buttonArtistName;
	private Button buttonFacebookLike;
	private Button buttonFacebookUnlike;
	private ImageView viewIcon;
	private KKPopupWindow kkPopupWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(com.brivalor.library.R.layout.fragment_listview, container, false);
		initView(view, true, true);

		getKKActivity().getSupportActionBar().setTitle(getString(R.string.album_info));

		// header
		View albumInfoView = inflater.inflate(R.layout.listview_header_album_info, null, false);
		viewIcon = (ImageView) albumInfoView.findViewById(R.id.view_icon);
		labelAlbumName = (TextView) albumInfoView.findViewById(R.id.label_album_name);
		labelGenreName = (TextView) albumInfoView.findViewById(R.id.label_genre_name);
		labelReleaseDate = (TextView) albumInfoView.findViewById(R.id.label_release_date);

		buttonFacebookLike = (Button) albumInfoView.findViewById(R.id.button_facebook_like);
		buttonFacebookLike.setOnClickListener(buttonFacebookLikeClickListener);

		buttonFacebookUnlike = (Button) albumInfoView.findViewById(R.id.button_facebook_unlike);
		buttonFacebookUnlike.setOnClickListener(buttonFacebookUnlikeClickListener);

		labelFacebookLikeCount = (TextView) albumInfoView.findViewById(R.id.label_facebook_like_count);
		buttonArtistName = (TextView) albumInfoView.findViewById(R.id.label_artist_name);
		buttonArtistName.setOnClickListener(buttonArtistNameClickListener);

		labelAlbumIntroText = (TextView) albumInfoView.findViewById(R.id.label_album_intro_text);
		buttonAlbumIntro = (TextView) albumInfoView.findViewById(R.id.label_album_intro);
		buttonAlbumIntro.setOnClickListener(buttonAlbumIntroClickListener);

		Button buttonShuffle = (Button) albumInfoView.findViewById(R.id.button_shuffle);
		buttonShuffle.setOnClickListener(buttonShuffleClickListener);

		Button buttonAddPlaylist = (Button) albumInfoView.findViewById(R.id.button_add_to_playlist);
		buttonAddPlaylist.setOnClickListener(buttonAddPlaylistClickListener);

		View buttonShare = albumInfoView.findViewById(R.id.button_share);
		buttonShare.setOnClickListener(buttonShareClickListener);
		getKKListView().addHeaderView(albumInfoView);

		// track count footer
		View albumTrackCountView = inflater.inflate(R.layout.listview_header_section_title, null, false);
		labelTrackCount = (TextView) albumTrackCountView.findViewById(R.id.label_title);
		labelTrackCount.setGravity(Gravity.CENTER);
		getKKListView().addFooterView(albumTrackCountView);

		kkPopupWindow = new KKPopupWindow(getKKActivity());

		// Created with the view so the like buttons and onReceiveMessage always have an API to
		// start.
		facebookLikeAPI = new FacebookLikeAPI(getKKActivity());
		facebookLikeAPI.setAPIListener(facebookLikeAPIListener);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels requests still in flight when pausing. albumInfoAPI stays null until onLoadData
		// has run.
		if (albumInfoAPI != null) {
			albumInfoAPI.cancel();
		}
		if (facebookLikeAPI != null) {
			facebookLikeAPI.cancel();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_album_info, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onLoadData() {
		// Pairs with finishFetchData or fetchDataFailed in albumInfoAPIListener.
		startFetchData();
		albumInfoAPI = new AlbumInfoAPI(getKKActivity());
		albumInfoAPI.setAPIListener(albumInfoAPIListener);
		// Bundle.getInt returns 0 when "album_id" is absent.
		albumInfoAPI.start(getArguments().getInt("album_id"));
	}

	@Override
	protected void onLoadUI() {
		labelAlbumName.setText(album.name);
		labelGenreName.setText(album.genre.name);
		labelReleaseDate.setText(album.date);
		// Concatenating with "" turns the int into text, e.g. 42 becomes "42".
		labelFacebookLikeCount.setText(album.totalLikedCount + "");
		refreshFacebookLike();

		buttonArtistName.setText(album.artist.name);
		buttonAlbumIntro.setText(album.description);
		// Whitespace-only descriptions count as empty, e.g. "  " trims to "" and hides both intro
		// views.
		if (album.description.trim().equals("")) {
			labelAlbumIntroText.setVisibility(View.GONE);
			buttonAlbumIntro.setVisibility(View.GONE);
		} else {
			labelAlbumIntroText.setVisibility(View.VISIBLE);
			buttonAlbumIntro.setVisibility(View.VISIBLE);
		}

		BrivaLorService.library.exchangeLibraryTracks(tracks);
		BrivaLorService.library.syncUnAuthorizedTracks(tracks);
		// For example, 12 tracks gives "12 " followed by the localized songs string.
		labelTrackCount.setText(String.valueOf(tracks.size()) + " " + getKKActivity().getString(R.string.songs));

		KKImageManager imageManager = new KKImageManager(getKKActivity(), Crypto.getBitwiseComplementCipher());
		// Cover at size 300, read through the album's cache path, with the big default album icon
		// as fallback.
		imageManager.updateViewSource(
				viewIcon,
				BrivaLorAPIBase.getAlbumCoverUrl(album.id, 300),
				CacheUtils.getAlbumCoverPath(album.id, true),
				R.drawable.icon_default_album_big);

		// The adapter and both item listeners share the same tracks list, and the long-click
		// listener also gets the adapter.
		adapter = new TrackListWithoutIconAdapter((BrivaLorActivity) getKKActivity(), tracks);
		getKKListView().setAdapter(adapter);
		getKKListView().setOnItemClickListener(
				new TrackListItemClickListener((BrivaLorActivity) getKKActivity(), tracks, true));
		getKKListView().setOnItemLongClickListener(
				new TrackListItemLongClickListener(kkPopupWindow, tracks, (BrivaLorActivity) getKKActivity(), adapter));
		// Called last, after the adapter and listeners are in place.
		super.onLoadUI();
	}

	/**
	 * Liked: count turns blue, like is hidden with INVISIBLE (keeping its space) and unlike is
	 * shown. Not liked: count is gray, like is shown and unlike is GONE.
	 */
	private void refreshFacebookLike() {
		if (album.isLiked) {
			labelFacebookLikeCount.setTextColor(getResources().getColor(R.color.blue));
			buttonFacebookLike.setVisibility(View.INVISIBLE);
			buttonFacebookUnlike.setVisibility(View.VISIBLE);
		} else {
			labelFacebookLikeCount.setTextColor(getResources().getColor(R.color.text_infomation_gray));
			buttonFacebookLike.setVisibility(View.VISIBLE);
			buttonFacebookUnlike.setVisibility(View.GONE);
		}
	}

	private final KKAPIListener facebookLikeAPIListener = new KKAPIListener() {
		@Override
		public void onAPIComplete() {
			// The server's count replaces the local one only on success.
			album.totalLikedCount = facebookLikeAPI.getLikeCount();
			labelFacebookLikeCount.setText(album.totalLikedCount + "");
		}

		@Override
		public void onAPIError(int statusCode) {
			// Reverts the optimistic toggle the click made. For example, isLiked false, tap like
			// sets true, an error sets it back to false and redraws.
			album.isLiked = !album.isLiked;
			refreshFacebookLike();
		}
	};

	private final OnClickListener buttonFacebookLikeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without a Facebook token the user is sent to log in and the like state is left
			// unchanged.
			if (TextUtils.isEmpty(BrivaLorService.user.facebookToken)) {
				((BrivaLorActivity) getKKActivity()).loginFacebook();
				return;
			}
			// State and buttons change before the request returns; the API listener undoes this on
			// error.
			album.isLiked = true;
			refreshFacebookLike();
			facebookLikeAPI.start(FacebookLikeAPI.ActionType.LIKE, BrivaLorService.user.facebookToken, album.introUrl);
		}
	};

	private final OnClickListener buttonFacebookUnlikeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (TextUtils.isEmpty(BrivaLorService.user.facebookToken)) {
				((BrivaLorActivity) getKKActivity()).loginFacebook();
				return;
			}
			album.isLiked = false;
			refreshFacebookLike();
			facebookLikeAPI.start(FacebookLikeAPI.ActionType.CANCEL_LIKE, BrivaLorService.user.facebookToken,
					album.introUrl);
		}
	};

	private final KKAPIListener albumInfoAPIListener = new KKAPIListener() {
		@Override
		public void onAPIComplete() {
			// Both fields are set before finishFetchData so the UI step finds them filled.
			tracks = albumInfoAPI.getTracks();
			album = albumInfoAPI.getAlbum();

			finishFetchData();
		}

		@Override
		public void onAPIError(int statusCode) {
			fetchDataFailed();
		}
	};

	private final OnClickListener buttonShareClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Trial users get an upgrade notification instead of the share screen.
			if (BrivaLorService.user.isTrial()) {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
						R.id.notification_need_upgrade_to_premium_member, null, null));
			} else {
				Intent intent = new Intent(getKKActivity(), SnsShareActivity.class);
				Bundle bundle = new Bundle();
				// Order is album name, then artist name.
				String[] titleInfo = { album.name, album.artist.name };
				bundle.putStringArray("title_info", titleInfo);
				bundle.putString("share_link", album.introUrlShort);
				bundle.putString("image_url", BrivaLorAPIBase.getAlbumCoverUrl(album.id, 300));
				bundle.putInt("default_image", R.drawable.icon_default_album_big);
				bundle.putInt("album_id", album.id);
				bundle.putInt("artist_id", album.artist.id);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	private final OnClickListener buttonArtistNameClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens ArtistInfoFragment inside FragmentContentActivity, named by "fragment_name"
			// and fed by "fragment_arguments".
			Intent intent = new Intent(getKKActivity(), FragmentContentActivity.class);
			Bundle fragmentArguments = new Bundle();
			fragmentArguments.putInt("artist_id", album.artist.id);
			fragmentArguments.putString("title", album.artist.name);
			intent.putExtra("fragment_arguments", fragmentArguments);
			intent.putExtra("fragment_name", ArtistInfoFragment.class.getName());
			startActivity(intent);
		}
	};

	private final OnClickListener buttonAlbumIntroClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// No "is_artist" is passed, so AlbumArtistIntroFragment loads the cover with the
			// default album image.
			Intent intent = new Intent(getKKActivity(), FragmentContentActivity.class);
			Bundle fragmentArguments = new Bundle();
			fragmentArguments.putString("image_url", BrivaLorAPIBase.getAlbumCoverUrl(album.id, 300));
			fragmentArguments.putInt("default_image", R.drawable.icon_default_album_big);
			fragmentArguments.putString("title", album.name);
			fragmentArguments.putString("intro", album.description);
			intent.putExtra("fragment_arguments", fragmentArguments);
			intent.putExtra("fragment_name", AlbumArtistIntroFragment.class.getName());
			startActivity(intent);
		}
	};

	private final OnClickListener buttonShuffleClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// In follow-me mode 2, shuffling waits for the user to confirm a notification. Its
			// callback unfollows first, then shuffles.
			if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
						R.id.notification_stop_follow_to_continue, null, new DialogNotificationPostExecutionListener() {

							@Override
							public void onNotificationExecuted(Bundle arguments) {
								BrivaLorService.followMeController.unfollow();
								playSongShuffle();
							}
						}));
				return;
			}

			// Only the first track's status is checked. If it is not 3 and loginStatus is 0,
			// playback stops and the login dialog runs the shuffle as its continuation.
			if (tracks.get(0).status != 3
					&& BrivaLorService.user.loginStatus == 0) {
				BrivaLorService.player.stopAllPlayBack();
				((BrivaLorActivity) getKKActivity()).showNeedLoginDialog(new Runnable() {
					@Override
					public void run() {
						playSongShuffle();
					}
				});
			} else {
				playSongShuffle();
			}
		}

		public void playSongShuffle() {
			// Random mode is set before playAtIndex(0). NowPlayingActivity then opens with no
			// transition animation.
			BrivaLorService.player.setTrackList(tracks, -1, -1);
			BrivaLorService.player.setRandomMode(true);
			BrivaLorService.player.playAtIndex(0);
			startActivity(new Intent(getKKActivity(), NowPlayingActivity.class));
			getKKActivity().overridePendingTransition(0, 0);
		}
	};

	private final OnClickListener buttonAddPlaylistClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getKKActivity(), AddPlaylistActivity.class);
			// Tracks are handed over through the companion's static setter, not the intent. The
			// extras mark them as album tracks and propose the album name for a new playlist.
			AddPlaylistActivity.Companion.setTracks(com.brivalor.library.object.Track.toServiceTracks(tracks));
			intent.putExtra("is_library_tracks", false);
			intent.putExtra("is_album_tracks", true);
			intent.putExtra("new_playlist_name", album.name);
			startActivity(intent);
		}
	};

	@Override
	public void onReceiveMessage(Bundle message) {
		if (message.getInt("ui_message") == 0) {
			// The action is picked from the current state before it is flipped. For example,
			// isLiked true sends CANCEL_LIKE, then isLiked becomes false. The token is not checked
			// on this path.
			facebookLikeAPI.start(album.isLiked ? FacebookLikeAPI.ActionType.CANCEL_LIKE : FacebookLikeAPI.ActionType.LIKE,
					BrivaLorService.user.facebookToken, album.introUrl);
			album.isLiked = !album.isLiked;
			refreshFacebookLike();
		}
	}
}
