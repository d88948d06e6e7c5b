/*
 * Shows one playlist's details above its track list and offers shuffle play and copying the tracks
 * into a new playlist. onLoadData fetches the playlist by the "playlist_id" argument only when
 * none is cached. The listener stores the playlist, points the inherited tracks field at its
 * tracks after passing them to exchangeLibraryTracks, and calls finishFetchData. onLoadUI then
 * fills the header labels, cover, rating and track-count footer, and binds an adapter plus click
 * and long-click listeners that all share that tracks list. onCreateView must run first, because
 * onLoadUI writes into the views it looks up.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.mybox.MyBoxUserPlaylistInfoAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.MyBoxPlaylist;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKDownloadTrackListFragment;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.brivalor.ui.listener.TrackListItemClickListener;
import com.brivalor.ui.listener.TrackListItemLongClickListener;
import com.brivalor.ui.listview.adapter.TrackListWithoutIconAdapter;
import com.tortenia.brivalor.android.R;

public class MyBoxPlaylistInfoFragment extends KKDownloadTrackListFragment {
  /**
   * Null until the info request completes; onLoadUI and both button listeners use it without a
   * check.
   */
  private MyBoxPlaylist myBoxPlaylist;
  private TrackListWithoutIconAdapter adapter;
  private KKPopupWindow kkPopupWindow;

  private MyBoxUserPlaylistInfoAPI myBoxUserPlaylistInfoAPI;

  // views
  private ImageView viewCover;
  private RatingBar ratingBar;
  private Button buttonShuffle;
  private Button buttonAdd;
  private TextView labelName;
  private TextView labelGenre;
  private TextView labelArtistName;
  private TextView labelReleaseDate;
  private TextView labelDescription;
  private TextView labelTrackCount;

  private final KKAPIListener myBoxUserPlaylistInfoAPIListener = new KKAPIListener() {
    @Override
    public void onAPIComplete() {
      myBoxPlaylist = myBoxUserPlaylistInfoAPI.getPlaylist();
      // tracks is inherited from KKDownloadTrackListFragment; this same list object is later
      // shared by the adapter and the item listeners.
      tracks = myBoxPlaylist.tracks;
      BrivaLorService.library.exchangeLibraryTracks(tracks);

      finishFetchData();
    }

    @Override
    public void onAPIError(int brivaLorErrorId) {
      fetchDataFailed();
    }
  };

  private final View.OnClickListener buttonShuffleClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      // follow mode 2: currently following another user
      if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
        BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
            R.id.notification_stop_follow_to_continue, null, new DialogNotificationPostExecutionListener() {
              @Override
              public void onNotificationExecuted(Bundle dialogNotificationCustomData) {
                BrivaLorService.followMeController.unfollow();
                playSongShuffle();
              }
            }));
      } else if (myBoxPlaylist.tracks.isEmpty()) {
        // This empty check applies only outside follow mode 2, since that branch is tested first.
        return;
      } else if (myBoxPlaylist.tracks.get(0).status != 3 && BrivaLorService.user.loginStatus == 0) {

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
      BrivaLorService.player.setTrackList(myBoxPlaylist.tracks, -1, -1);
      // Random mode is turned on after the list is set and before playAtIndex(0), so playback
      // starts with it already active.
      BrivaLorService.player.setRandomMode(true);
      BrivaLorService.player.playAtIndex(0);

      startActivity(new Intent(getKKActivity(), NowPlayingActivity.class));
      // Passing 0 for both animations shows NowPlayingActivity without a transition animation.
      getKKActivity().overridePendingTransition(0, 0);
    }
  };

  private final View.OnClickListener buttonAddClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Intent intent = new Intent(getKKActivity(), AddPlaylistActivity.class);
      // The tracks reach AddPlaylistActivity through a static setter; only the flags and the
      // suggested name travel as intent extras.
      AddPlaylistActivity.Companion.setTracks(com.brivalor.library.object.Track.toServiceTracks(myBoxPlaylist.tracks));
      intent.putExtra("is_library_tracks", false);
      intent.putExtra("is_album_tracks", false);
      intent.putExtra("new_playlist_name", myBoxPlaylist.name);
      MyBoxPlaylistInfoFragment.this.startActivity(intent);
    }
  };

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_album_info, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(com.brivalor.library.R.layout.fragment_listview, container, false);

    initView(view, true, true);

    // Inflated without a parent because the list view takes it as a header.
    View playlistInfoView = inflater.inflate(R.layout.listview_header_mybox_playlist_info, null, false);

    viewCover = (ImageView) playlistInfoView.findViewById(R.id.view_cover);
    labelName = (TextView) playlistInfoView.findViewById(R.id.label_name);
    labelGenre = (TextView) playlistInfoView.findViewById(R.id.label_genre);
    labelReleaseDate = (TextView) playlistInfoView.findViewById(R.id.label_release_date);
    labelArtistName = (TextView) playlistInfoView.findViewById(R.id.button_artist_name);
    ratingBar = (RatingBar) playlistInfoView.findViewById(R.id.rating_bar);
    labelDescription = (TextView) playlistInfoView.findViewById(com.brivalor.library.R.id.label_description);

    buttonShuffle = (Button) playlistInfoView.findViewById(R.id.button_shuffle);
    buttonShuffle.setOnClickListener(buttonShuffleClickListener);
    buttonAdd = (Button) playlistInfoView.findViewById(R.id.button_add);
    buttonAdd.setOnClickListener(buttonAddClickListener);

    // Header and footer are attached here, before onLoadUI sets any adapter.
    getKKListView().addHeaderView(playlistInfoView);

    View albumTrackCountView = inflater.inflate(R.layout.listview_header_section_title, null, false);
    labelTrackCount = (TextView) albumTrackCountView.findViewById(R.id.label_title);
    labelTrackCount.setGravity(Gravity.CENTER);

    getKKListView().addFooterView(albumTrackCountView);

    kkPopupWindow = new KKPopupWindow(getKKActivity());

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();

    // The API object is null until onLoadData has started a fetch.
    if (myBoxUserPlaylistInfoAPI != null) {
      myBoxUserPlaylistInfoAPI.cancel();
    }
  }

  @Override
  public void onLoadData() {
    if (myBoxPlaylist == null) {
      myBoxUserPlaylistInfoAPI = new MyBoxUserPlaylistInfoAPI(getKKActivity());
      myBoxUserPlaylistInfoAPI.setAPIListener(myBoxUserPlaylistInfoAPIListener);
      myBoxUserPlaylistInfoAPI.start(getArguments().getInt("playlist_id"));
    } else {
      onLoadUI();
    }
  }

  @Override
  protected void onLoadUI() {
    getKKActivity().getSupportActionBar().setTitle(myBoxPlaylist.name);

    // This runs on every UI load, including loads that reuse a cached playlist.
    BrivaLorService.library.syncUnAuthorizedTracks(tracks);

    labelName.setText(myBoxPlaylist.name);
    labelGenre.setText(myBoxPlaylist.genre.name);
    labelReleaseDate.setText(CryptoUtils.formatDate(myBoxPlaylist.date, "yyyy-MM-dd"));
    labelArtistName.setText(myBoxPlaylist.publisherNickname);
    // The rating is scaled by the star count; for example, 0.6 with 5 stars shows 3 stars.
    ratingBar.setRating(myBoxPlaylist.rating * ratingBar.getNumStars());
    labelDescription.setText(myBoxPlaylist.description);
    // Example: a playlist of 12 tracks shows the count, a space and the "songs" string.
    labelTrackCount.setText(String.valueOf(tracks.size()) + " " + getKKActivity().getString(R.string.songs));

    // A new image manager is made on each UI load to set the cover background, with a default
    // album drawable as the fallback.
    KKImageManager imageManager = new KKImageManager(getKKActivity(), Crypto.getBitwiseComplementCipher());
    imageManager.updateViewBackground(viewCover, myBoxPlaylist.imageUrl140, null, R.drawable.icon_default_album_big);

    adapter = new TrackListWithoutIconAdapter((BrivaLorActivity) getKKActivity(), tracks);

    getKKListView().setAdapter(adapter);
    getKKListView()
        .setOnItemClickListener(new TrackListItemClickListener((BrivaLorActivity) getKKActivity(), tracks, true));
    // The long-click listener also gets the popup window and the adapter, alongside the same
    // tracks list.
    getKKListView().setOnItemLongClickListener(
        new TrackListItemLongClickListener(kkPopupWindow, tracks, (BrivaLorActivity) getKKActivity(), adapter));

    super.onLoadUI();
  }

}
