/*
 * Shows one artist's page. onLoadData starts ArtistInfoAPI, and its listener copies the artist,
 * albums, top and highlight tracks, related artists, MyBox users and subscription flag into
 * fields, then calls finishFetchData so onLoadUI can fill the views. The section buttons pass
 * those cached lists to other fragments through switchToFragment. Subscribe and Facebook like or
 * unlike change the on-screen state at the same moment they start their request, and their error
 * listeners flip the flag back. The fetch is skipped while artist is already set, so returning to
 * the page reuses the loaded data.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.ArtistInfoAPI;
import com.brivalor.library.network.api.FacebookLikeAPI;
import com.brivalor.library.network.api.mybox.MyBoxSubscriptionAPI;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.ui.activity.SnsShareActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.brivalor.library.utils.BitmapUtils;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class ArtistInfoFragment extends BrivaLorFragment {
    private ImageView viewIcon;
    private TextView buttonArtistIntro;
    private TextView labelArtistName;
    private TextView labelFacebookLikeCount;
    private Button buttonFacebookLike;
    private Button buttonFacebookUnlike;
    private Button buttonSubscription;
    private Button buttonAllAlbums;
    private Button buttonTopHits;
    private Button buttonHightLights;
    private Button buttonLanriVex;
    private Button buttonSimilarArtists;

    /**
     * Null until the info request succeeds. onLoadData tests it to decide whether to fetch, and
     * every click listener that reads it runs only on a loaded page.
     */
    private Artist artist;
    private ArrayList<Album> albums;
    private ArrayList<Track> top20Tracks;
    private ArrayList<Track> highlightsTracks;
    private ArrayList<Artist> relatedArtists;
    private ArrayList<MyBoxUser> myBoxUsers;
    /**
     * Starts as the server value from the info request. Each subscription click flips it locally,
     * and a failed subscription request flips it back.
     */
    private boolean isSubscribed;

    private ArtistInfoAPI artistInfoAPI;
    private FacebookLikeAPI facebookLikeAPI;
    /**
     * Created on the first subscribe or unsubscribe click by a non-trial user, then reused for
     * later clicks.
     */
    private MyBoxSubscriptionAPI subscriptionAPI;

    /**
     * Shared by the like button, the unlike button and onReceiveMessage, which all set isLiked
     * before starting the request.
     */
    private final KKAPIListener facebookLikeAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // On success the displayed count comes from the server reply rather than a local +1 or
            // -1, so it agrees with what the request changed.
            artist.totalLikedCount = facebookLikeAPI.getLikeCount();
            labelFacebookLikeCount.setText("" + artist.totalLikedCount);
        }

        @Override
        public void onAPIError(int errorCode) {
            // The click already changed isLiked, so a failure inverts it back and redraws the
            // buttons. The count label is left as it was.
            artist.isLiked = !artist.isLiked;
            refreshFacebookLike();
        }
    };
    private final KKAPIListener artistInfoAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // All results are copied out of the API object before finishFetchData, because
            // onLoadUI and the click listeners read only these fields.
            albums = artistInfoAPI.getAlbums();
            artist = artistInfoAPI.getArtist();
            relatedArtists = artistInfoAPI.getRelatedArtists();
            top20Tracks = artistInfoAPI.getTop20Tracks();
            highlightsTracks = artistInfoAPI.getHighlightTracks();
            myBoxUsers = artistInfoAPI.getMyBoxUserInfos();
            isSubscribed = artistInfoAPI.isSubscribed();
            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode) {
            // artist stays null here, so the next onLoadData call starts the request again.
            fetchDataFailed();
        }
    };

    private final KKAPIListener subscriptionAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
        }

        @Override
        public void onAPIError(int errorCode) {
            // Undoes the optimistic toggle made before the request, so the button matches the
            // server state again.
            isSubscribed = !isSubscribed;
            buttonSubscription.setText(isSubscribed ? R.string.unsubscribe_social : R.string.subscribe);
        }
    };

    private final View.OnClickListener buttonSubscriptionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Trial users get an upgrade notification and no request is sent.
            if (BrivaLorService.user.isTrial()) {
                BrivaLorService.dialogNotificationManager.addNotification(
                        new DialogNotification(R.id.notification_need_upgrade_to_premium_member, null, null)
                );
            } else {
                if (subscriptionAPI == null) {
                    subscriptionAPI = new MyBoxSubscriptionAPI(getKKActivity());
                    subscriptionAPI.setAPIListener(subscriptionAPIListener);
                }

                // Example: with isSubscribed true, a click sends the unsubscribe request, shows
                // the subscribe text and sets the flag false. If that request fails, the error
                // listener restores true and the unsubscribe text. The id comes from the fragment
                // arguments, not from the loaded artist.
                if (isSubscribed) {
                    subscriptionAPI.unsubscribeArtist(getArguments().getInt("artist_id"));
                    buttonSubscription.setText(R.string.subscribe);
                    isSubscribed = false;
                } else {
                    subscriptionAPI.subscribeArtist(getArguments().getInt("artist_id"));
                    buttonSubscription.setText(R.string.unsubscribe_social);
                    isSubscribed = true;
                }
            }
        }
    };

    private final View.OnClickListener buttonShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BrivaLorService.user.isTrial()) {
                BrivaLorService.dialogNotificationManager.addNotification(
                        new DialogNotification(R.id.notification_need_upgrade_to_premium_member, null, null)
                );
            } else {
                // SnsShareActivity receives the name as a one-element title array, the short intro
                // link, the image URL, the default people icon and the artist id.
                Intent intent = new Intent(getKKActivity(), SnsShareActivity.class);
                Bundle bundle = new Bundle();
                String[] titleInfo = {artist.name};
                bundle.putStringArray("title_info", titleInfo);
                bundle.putString("share_link", artist.introUrlShort);
                bundle.putString("image_url", artist.imageUrl);
                bundle.putInt("default_image", R.drawable.icon_default_people_big);
                bundle.putInt("artist_id", artist.id);
                intent.putExtras(bundle);
                getKKActivity().startActivity(intent);
            }
        }
    };

    private final View.OnClickListener buttonFacebookLikeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a Facebook token the host activity is asked to log in, and nothing is liked
            // on this click. The cast requires the host to be a BrivaLorActivity.
            if (TextUtils.isEmpty(BrivaLorService.user.facebookToken)) {
                ((BrivaLorActivity) getKKActivity()).loginFacebook();
            } else {
                // The buttons change before the request; facebookLikeAPIListener reverses this if
                // the request fails.
                artist.isLiked = true;
                refreshFacebookLike();
                facebookLikeAPI.start(FacebookLikeAPI.ActionType.LIKE, BrivaLorService.user.facebookToken, artist.introUrl);
            }
        }
    };

    private final View.OnClickListener buttonFacebookUnlikeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(BrivaLorService.user.facebookToken)) {
                ((BrivaLorActivity) getKKActivity()).loginFacebook();
            } else {
                artist.isLiked = false;
                refreshFacebookLike();
                facebookLikeAPI.start(FacebookLikeAPI.ActionType.CANCEL_LIKE, BrivaLorService.user.facebookToken, artist.introUrl);
            }
        }
    };

    private final View.OnClickListener buttonArtistIntroClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The intro fragment is told it shows an artist and gets the artist's default image as
            // a fallback.
            AlbumArtistIntroFragment albumArtistIntroFragment = new AlbumArtistIntroFragment();
            Bundle args = new Bundle();
            args.putBoolean("is_artist", true);
            args.putString("title", artist.name);
            args.putString("image_url", artist.imageUrl);
            args.putInt("default_image", R.drawable.icon_default_artist_big);
            args.putString("intro", artist.intro);
            switchToFragment(albumArtistIntroFragment, args);
        }
    };

    private final View.OnClickListener buttonLanriVexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // More than one user opens a list of them, and otherwise the single user's profile
            // opens by msno. onLoadUI hides this button when the list is empty, so get(0) is
            // reached only with exactly one user.
            if (myBoxUsers.size() > 1) {
                MyBoxUserListFragment myBoxUserListFragment = new MyBoxUserListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", artist.name + " " + getString(R.string.choose_artists));
                myBoxUserListFragment.setList(myBoxUsers);
                switchToFragment(myBoxUserListFragment, bundle);
            } else {
                PeopleInfoFragment peopleInfoFragment = new PeopleInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("msno", myBoxUsers.get(0).msno);
                bundle.putString("title", artist.name);
                switchToFragment(peopleInfoFragment, bundle);
            }
        }
    };

    private final View.OnClickListener buttonAlbumsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cached album list is passed by reference to the album list fragment.
            AlbumListFragment albumsListFragment = new AlbumListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", artist.name + " " + getString(R.string.all_albums));
            albumsListFragment.setAlbums(albums);
            switchToFragment(albumsListFragment, bundle);
        }
    };

    private final View.OnClickListener buttonTopHitsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnlineTrackListFragment trackListFragment = new OnlineTrackListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", artist.name + " " + getString(R.string.top_hits));
            bundle.putString("new_playlist_name", artist.name + " - " + getString(R.string.top_hits));
            // The cached tracks are converted with Track.toServiceTracks before handing over. The
            // title joins name and label with a space, while the new-playlist name uses " - ".
            trackListFragment.setTracks(com.brivalor.library.object.Track.toServiceTracks(top20Tracks));
            switchToFragment(trackListFragment, bundle);
        }
    };

    private final View.OnClickListener buttonHightLightsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same flow as top hits, using the highlight track list.
            OnlineTrackListFragment trackListFragment = new OnlineTrackListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", artist.name + " " + getString(R.string.song_highlights));
            bundle.putString("new_playlist_name", artist.name + " - " + getString(R.string.song_highlights));
            trackListFragment.setTracks(com.brivalor.library.object.Track.toServiceTracks(highlightsTracks));
            switchToFragment(trackListFragment, bundle);
        }
    };

    private final View.OnClickListener buttonSimilarArtistsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArtistListFragment artistListFragment = new ArtistListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", artist.name + " " + getString(R.string.similar_artists));
            // The related artists list is handed to ArtistListFragment, whose setArtists also
            // marks its data as fetched.
            artistListFragment.setArtists(relatedArtists);
            switchToFragment(artistListFragment, bundle);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_artist_info, container, false);
        initView(rootView, true, true);

        // Provisional title built from the argument until onLoadUI replaces it with the loaded
        // artist name.
        getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title") + " " + getActivity().getString(R.string.artist_info));

        labelArtistName = (TextView) rootView.findViewById(R.id.label_artist_name);
        viewIcon = (ImageView) rootView.findViewById(R.id.view_icon);

        buttonSubscription = (Button) rootView.findViewById(R.id.button_subscription);
        buttonSubscription.setOnClickListener(buttonSubscriptionClickListener);
        rootView.findViewById(R.id.button_share).setOnClickListener(buttonShareClickListener);

        buttonFacebookLike = (Button) rootView.findViewById(R.id.button_facebook_like);
        buttonFacebookLike.setOnClickListener(buttonFacebookLikeClickListener);
        buttonFacebookUnlike = (Button) rootView.findViewById(R.id.button_facebook_unlike);
        buttonFacebookUnlike.setOnClickListener(buttonFacebookUnlikeClickListener);

        labelFacebookLikeCount = (TextView) rootView.findViewById(R.id.label_facebook_like_count);

        buttonArtistIntro = (TextView) rootView.findViewById(R.id.label_artist_intro);
        buttonArtistIntro.setOnClickListener(buttonArtistIntroClickListener);

        buttonLanriVex = (Button)rootView. findViewById(R.id.button_listen_with);
        buttonLanriVex.setOnClickListener(buttonLanriVexClickListener);

        buttonAllAlbums = (Button) rootView.findViewById(R.id.button_all_albums);
        buttonAllAlbums.setOnClickListener(buttonAlbumsClickListener);

        buttonTopHits = (Button) rootView.findViewById(R.id.button_top_hits);
        buttonTopHits.setOnClickListener(buttonTopHitsClickListener);

        buttonHightLights = (Button) rootView.findViewById(R.id.button_song_highlights);
        buttonHightLights.setOnClickListener(buttonHightLightsClickListener);

        buttonSimilarArtists = (Button)rootView.findViewById(R.id.button_similar_artists);
        buttonSimilarArtists.setOnClickListener(buttonSimilarArtistsClickListener);

        // One like API per view, shared by both like buttons and the message handler; it must
        // exist before any of them fires.
        facebookLikeAPI = new FacebookLikeAPI(getKKActivity());
        facebookLikeAPI.setAPIListener(facebookLikeAPIListener);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending info and like requests are cancelled when paused. The info API exists only after
        // onLoadData, hence the null check.
        if (artistInfoAPI != null) {
            artistInfoAPI.cancel();
        }
        if (facebookLikeAPI != null) {
            facebookLikeAPI.cancel();
        }
    }

    @Override
    public void onLoadData() {
        // Also repeats after a failed fetch, since failure leaves artist null.
        if (artist == null) {
            startFetchData();
            artistInfoAPI = new ArtistInfoAPI(getActivity());
            artistInfoAPI.setAPIListener(artistInfoAPIListener);
            artistInfoAPI.start(-1, getArguments().getInt("artist_id"));
        }
    }

    @Override
    protected void onLoadUI() {

        // Replaces the provisional title with the name from the server.
        getKKActivity().getSupportActionBar().setTitle(artist.name + " " + getActivity().getString(R.string.artist_info));

        labelArtistName.setText(artist.name);
        buttonArtistIntro.setText(artist.intro);
        labelFacebookLikeCount.setText("" + artist.totalLikedCount);
        refreshFacebookLike();

        // A blank intro, for example "   ", trims to empty and hides the intro label.
        if (artist.intro.trim().equals("")) {
            buttonArtistIntro.setVisibility(View.GONE);
        } else {
            buttonArtistIntro.setVisibility(View.VISIBLE);
        }

        // Each section button is hidden when its list is empty, so its click listener only ever
        // runs with at least one item.
        if (albums.size() == 0) {
            buttonAllAlbums.setVisibility(View.GONE);
        } else {
            buttonAllAlbums.setVisibility(View.VISIBLE);
        }

        if (top20Tracks.size() == 0) {
            buttonTopHits.setVisibility(View.GONE);
        } else {
            buttonTopHits.setVisibility(View.VISIBLE);
        }

        if (myBoxUsers.size() == 0) {
            buttonLanriVex.setVisibility(View.GONE);
        } else {
            buttonLanriVex.setVisibility(View.VISIBLE);
        }

        if (relatedArtists.size() == 0) {
            buttonSimilarArtists.setVisibility(View.GONE);
        } else {
            buttonSimilarArtists.setVisibility(View.VISIBLE);
        }

        // The button text offers the opposite of the current state.
        if (isSubscribed) {
            buttonSubscription.setText(R.string.unsubscribe_social);
        } else {
            buttonSubscription.setText(R.string.subscribe);
        }

        if (highlightsTracks.size() == 0) {
            buttonHightLights.setVisibility(View.GONE);
        } else {
            buttonHightLights.setVisibility(View.VISIBLE);
        }

        // The image manager is given the cipher from Crypto and loads the remote artist picture
        // below.
        KKImageManager imageManager = new KKImageManager(getKKActivity(), Crypto.getBitwiseComplementCipher());
        // The default artist icon is shown rounded at once; the decoded source is recycled after
        // its rounded version is on the view.
        Bitmap tmpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_artist_big);
        viewIcon.setImageBitmap(BitmapUtils.createRoundedCornerBitmap(tmpBitmap));
        tmpBitmap.recycle();

        // When the remote image arrives it replaces the default with a rounded copy, and the
        // received bitmap is then recycled.
        imageManager.loadBitmap(new KKImageListener() {
            @Override
            public void onReceiveBitmap(Bitmap receivedBitmap) {
                viewIcon.setImageBitmap(BitmapUtils.createRoundedCornerBitmap(receivedBitmap));
                KKImageManager.autoRecycleViewSourceBitmap(viewIcon);
                receivedBitmap.recycle();
            }
        }, artist.imageUrl, null);

        // The base class is called after every view has been filled.
        super.onLoadUI();
    }

    /**
     * When liked, the like button goes INVISIBLE so it keeps its layout space while unlike shows.
     * When not liked, unlike goes GONE and the count turns gray.
     */
    private void refreshFacebookLike() {
        if (artist.isLiked) {
            labelFacebookLikeCount.setTextColor(getResources().getColor(R.color.blue));
            buttonFacebookLike.setVisibility(View.INVISIBLE);
            buttonFacebookUnlike.setVisibility(View.VISIBLE);
        } else {
            labelFacebookLikeCount.setTextColor(getResources().getColor(R.color.text_infomation_gray));
            buttonFacebookLike.setVisibility(View.VISIBLE);
            buttonFacebookUnlike.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiveMessage(Bundle data) {
        // Message 0 toggles the like. The action is chosen from the current flag before flipping
        // it: isLiked false sends LIKE, then isLiked becomes true. Other message values are
        // ignored.
        switch (data.getInt("ui_message")) {
            case 0:
                facebookLikeAPI.start(artist.isLiked ?
                                FacebookLikeAPI.ActionType.CANCEL_LIKE :
                                FacebookLikeAPI.ActionType.LIKE,
                        BrivaLorService.user.facebookToken,
                        artist.introUrl);
                artist.isLiked = !artist.isLiked;
                refreshFacebookLike();
                break;
        }
    }

}
