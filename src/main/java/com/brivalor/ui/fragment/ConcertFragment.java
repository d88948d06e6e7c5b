/*
 * Shows one concert as a list page. Three header views hold a banner or a map, the title, and the
 * time, location and action buttons; below them come artist and playlist cards. loadData asks
 * ConcertApi for the id that newInstance stored under "concert_id". concertListener then fills the
 * concert and tracks fields, which refreshContent, every click listener and MapBridge read without
 * null checks, so those need a successful load first. onCreateView binds the header fields that
 * refreshContent writes to, and onPause cancels the pending request.
 */
package com.brivalor.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivalor.library.api.ApiCallback;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.utils.DateFormatter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.network.api.ConcertApi;
import com.brivalor.service.object.ContentRef;
import com.brivalor.service.object.LiveConcert;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.util.SessionErrorHelper;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.MixedCardAdapter;
import com.brivalor.ui.customUI.BaseListFragment;
import com.brivalor.ui.listItem.ListItem;
import com.brivalor.ui.listItem.SelectableListItem;
import com.brivalor.ui.listItem.TitleListItem;
import com.brivalor.ui.listener.TrackLoadClickListener;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ShareUtils;
import com.brivalor.ui.util.WebBrowserUtil;
import com.brivalor.lanrivex.listener.SubscribeListener;
import com.tortenia.brivalor.android.AppResources;

import app.ui.list.ArtistPageArgs;
import app.ui.list.ItemGroup;
import app.ui.list.PlaylistListItem;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConcertFragment extends BaseListFragment {
    /**
     * Local asset page loaded into mapView when the concert has no banner. Its script can read the
     * coordinates through the MapBridge registered as "android".
     */
    private static final String MAP_URL = "file:///android_asset/googleMap.html";
    private ImageView bannerView;
    private FrameLayout mapLayout;
    private TextView titleLabel;
    private TextView timeLabel;
    private TextView locationLabel;
    private View kktixButton;
    private View subscribeButton;
    private View shareButton;
    private View calendarButton ;
    private WebView mapView;
    /**
     * Stays null until concertListener.onSuccess stores the API result. Each later load replaces
     * it.
     */
    private LiveConcert concert;
    /**
     * Rows for the card adapter. Each non-empty group adds a title item and then one ItemGroup, so
     * two artists and no playlists give exactly two rows.
     */
    private ArrayList<ListItem> tracks;
    private ConcertApi concertApi;
    private final UserInfo viewModel = KoinJavaComponent.get(UserInfo.class);

    /**
     * The id goes into the arguments bundle rather than a field, so it survives the fragment being
     * re-created, and loadData reads it back from there.
     */
    public static ConcertFragment newInstance(int concertId) {
        Bundle bundle = new Bundle();
        bundle.putInt("concert_id", concertId);
        ConcertFragment fragment = new ConcertFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        onDataUpdated();
        // Cancels any request still held from an earlier call before a new one replaces the field.
        if (concertApi != null) {
            concertApi.cancel();
        }
        // Without arguments no request is made, and the page never gets a concert.
        if (getArguments() != null) {
            concertApi = new ConcertApi(getActivity(), viewModel, SessionErrorHelper.createShowDialogRunnable());
            concertApi.setCallback(concertListener);
            concertApi.requestConcert(getArguments().getInt("concert_id"));
        }
    }

    @Override
    protected void refreshContent() {
        // A new adapter is built over the current tracks on every refresh, so a reload shows the
        // rebuilt list.
        getListView().setAdapter(new MixedCardAdapter(getHostActivity(), tracks));
        titleLabel.setText(concert.title);
        // concertTime is in seconds. The L literal keeps the product in long, so 1,700,000,000 s
        // gives 1,700,000,000,000 ms instead of overflowing int.
        timeLabel.setText(DateFormatter.formatDateTime(getHostActivity(), concert.concertTime * 1000L));
        locationLabel.setText(concert.location);
        // Both views are hidden first and then exactly one is shown: the banner when its URL is
        // non-empty, otherwise the map. TextUtils.isEmpty counts null as empty.
        mapLayout.setVisibility(View.INVISIBLE);
        bannerView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(concert.banner)) {
            bannerView.setVisibility(View.VISIBLE);
            GlideImageLoader.forContext(KKApp.getAppContext())
                    .load(concert.banner)
                    .build()
                    .loadInto(bannerView);
        } else {
            mapLayout.setVisibility(View.VISIBLE);
            mapView.loadUrl(MAP_URL);
        }

        // Share and subscribe are set to GONE on every refresh, while the kktix button's
        // visibility follows the concert's isKktix flag.
        shareButton.setVisibility(View.GONE);
        kktixButton.setVisibility(concert.isKktix ? View.VISIBLE : View.GONE);

        subscribeButton.setVisibility(View.GONE);
        // subscribeParams may be absent. The selected state is set from its enabled flag only when
        // it exists.
        if (concert.subscribeParams != null) {
            subscribeButton.setSelected(concert.subscribeParams.enabled);
        }

        // The focus request runs 600 ms later on the UI thread. focusKktixButton still checks that
        // the button is shown at that point.
        kktixButton.postDelayed(this::focusKktixButton, 600);
        super.refreshContent();
    }

    /**
     * Result handler for ConcertApi. Success builds the card rows; error code -1 queues a dialog,
     * and any other code marks the load as failed.
     */
    private final ApiCallback concertListener = new ApiCallback() {
        @Override
        public void onSuccess() {
            concert = concertApi.getConcertInfo();
            tracks = new ArrayList<>();
            // Each artist is wrapped in an ArtistPageArgs inside a single ItemGroup, keeping the
            // API's order.
            if (!concert.artists.isEmpty()) {
                TitleListItem artistTitle = new SelectableListItem();
                artistTitle.title = getString(ResourceIds.StringIds.artist);
                tracks.add(artistTitle);
                ItemGroup artists = new ItemGroup();
                artists.items = new ArrayList<>();
                for (int artistIndex = 0; artistIndex < concert.artists.size(); artistIndex++) {
                    ArtistPageArgs item = new ArtistPageArgs(getHostActivity(), concert.artists.get(artistIndex));
                    artists.items.add(item);
                }
                tracks.add(artists);
            }

            // The playlist section follows the artist section. Each card opens the playlist on
            // click and loads its tracks on long click.
            if (!concert.playlists.isEmpty()) {
                TitleListItem playlistTitle = new SelectableListItem();
                playlistTitle.title = getString(ResourceIds.StringIds.playlists);
                tracks.add(playlistTitle);
                ItemGroup playlists = new ItemGroup();
                playlists.items = new ArrayList<>();
                for (int playlistIndex = 0; playlistIndex < concert.playlists.size(); playlistIndex++) {
                    UserPlaylist playlist = concert.playlists.get(playlistIndex);
                    PlaylistListItem item = new PlaylistListItem(playlist);
                    // The lambda captures this loop's playlist and item, so every card opens its
                    // own playlist.
                    item.clickListener = v -> onPlaylistClick(playlist, item, v);
                    // The PlayParams are passed as a lambda, so they are not built while the list
                    // is assembled.
                    item.longClickListener = new TrackLoadClickListener(ConcertFragment.this.getActivity(), playlist.getPlaylistId(), null, () -> buildPlayParams(playlist));
                    playlists.items.add(item);
                }
                tracks.add(playlists);
            }
            // Called only after both sections are in tracks, so a refresh never sees a half-built
            // list.
            finishLoading();
        }

        // Opens the playlist's track list, using the card's title, in place of the current
        // fragment in the parent fragment manager.
        private void onPlaylistClick(UserPlaylist playlist, PlaylistListItem item, View v) {
            UserTrackListFragment fragment = new UserTrackListFragment.Builder(playlist.getPlaylistId())
                .setTitle(item.title)
                .build();
            FragmentSwitcher.replaceFragment(getParentFragmentManager(), fragment);
        }

        private static PlayParams buildPlayParams(UserPlaylist playlist) {
            return new PlayParams(13, playlist.getPlaylistId(), playlist.getName()).build();
        }

        @Override
        public void onError(final int errorCode) {
            // For -1, a dialog shows the API's message, and both dismiss and cancel leave the
            // page. Other codes show the load failure.
            if (errorCode == -1) {
                KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_api_error)
                        .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                        .setMessage(concertApi.getErrorMessage())
                        .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.dismiss), new DialogManager.ClickCallback() {
                            @Override
                            public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
                                // The dialog can be answered after the fragment has left its
                                // activity. Without this check getActivity() could be null.
                                if (isAdded() && getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }
                        })
                        .setCancelListener(new DialogManager.CancelCallback() {
                            @Override
                            public void onCancelled(@NotNull Context context, @Nullable DialogInterface dialog) {
                                if (isAdded() && getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }
                        })
                        .build());
            } else {
                onLoadFailed();
            }
        }
    };

    /**
     * Builds a geo URI and hands it to the browser helper. For lat 25.03, lon 121.56 and location
     * "Hall A", the query "25.03,121.56(Hall A)" becomes "25.03%2C121.56(Hall%20A)", because
     * Uri.encode escapes the comma and the space but leaves the parentheses.
     */
    private final View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            double latitude = concert.latitude;
            double longitude = concert.longitude;
            String label = concert.location;
            String uriBegin = "geo:" + latitude + "," + longitude;
            String query = latitude + "," + longitude + "(" + label + ")";
            String encodedQuery = Uri.encode(query);
            String uriString = uriBegin + "?q=" + encodedQuery;
            WebBrowserUtil.INSTANCE.browseSimple(getHostActivity(), uriString);
        }
    };

    /**
     * Opens an event editor pre-filled with the concert. The title also serves as the description.
     */
    private final View.OnClickListener calendarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent calendarIntent = new Intent(Intent.ACTION_EDIT);
                calendarIntent.setDataAndType(CalendarContract.Events.CONTENT_URI, "vnd.android.cursor.item/event");
                calendarIntent.putExtra(CalendarContract.Events.TITLE, concert.title);
                calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, concert.title);
                calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, concert.concertTime * 1000L);//in milliseconds
                calendarIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, concert.location);
                startActivity(calendarIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getHostActivity(), "Google Calendar Not installed.", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Gives SubscribeListener the concert's subscribeParams as its content reference and mirrors
     * each change in subscription state onto the button's selected state.
     */
    private final View.OnClickListener subscribeListener = new SubscribeListener() {
        @NotNull
        @Override
        public ContentRef getContentRef() {
            return concert.subscribeParams;
        }

        @Override
        public void onSubscribeChanged(boolean isSubscribed) {
            subscribeButton.setSelected(isSubscribed);
        }
    };

    /**
     * Opens the concert's kktixLink in the browser helper.
     */
    private final View.OnClickListener kktixClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WebBrowserUtil.INSTANCE.browseSimple(getHostActivity(), concert.kktixLink);
        }
    };

    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShareUtils.shareText(getActivity(), getString(ResourceIds.StringIds.share_live), concert.webUrl);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three header views are inflated separately with no parent, and are later added in
        // front of the cards as list headers.
        View rootView = inflater.inflate(AppResources.Layout2.fragment_listview_cards, container, false);
        addListPadding(rootView, true, true);

        View headerImage = View.inflate(requireContext(), AppResources.Layout2.listview_header_concert_image, null);
        bannerView = headerImage.findViewById(AppResources.Id.view_banner);
        mapLayout = headerImage.findViewById(AppResources.Id.layout_google_map);
        mapView = headerImage.findViewById(AppResources.Id.google_map);
        // JavaScript is needed for the map page to call MapBridge. LOAD_CACHE_ELSE_NETWORK uses a
        // cached copy whenever one exists, even an expired one.
        mapView.getSettings().setJavaScriptEnabled(true);
        mapView.getSettings().setSupportZoom(true);
        mapView.getSettings().setBuiltInZoomControls(true);
        mapView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mapView.addJavascriptInterface(new MapBridge(), "android");
        // The map WebView is drawn in software rather than with hardware acceleration.
        mapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        View headerTitle = View.inflate(requireContext(), AppResources.Layout2.layout_concert_title, null);
        titleLabel = headerTitle.findViewById(AppResources.Id.label_title);

        View headerInfo = View.inflate(requireContext(), AppResources.Layout2.listview_header_concert_info, null);
        timeLabel = headerInfo.findViewById(AppResources.Id.label_time);
        locationLabel = headerInfo.findViewById(AppResources.Id.label_location);
        calendarButton = headerInfo.findViewById(AppResources.Id.button_calendar);
        calendarButton.setOnClickListener(calendarClickListener);
        subscribeButton = headerInfo.findViewById(AppResources.Id.button_subscribe);
        subscribeButton.setOnClickListener(subscribeListener);
        shareButton = headerInfo.findViewById(AppResources.Id.button_share);
        shareButton.setOnClickListener(shareClickListener);
        kktixButton = headerInfo.findViewById(AppResources.Id.button_kktix);
        kktixButton.setOnClickListener(kktixClickListener);

        // Hide the calendar button when no app can insert calendar events
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        // The check uses MATCH_DEFAULT_ONLY, so only activities that accept the default category
        // count as able to handle it.
        if (getHostActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            calendarButton.setVisibility(View.GONE);
        }

        headerImage.findViewById(AppResources.Id.button_google_map).setOnClickListener(mapClickListener);
        // The action bar can be absent, so the title is set only when it exists.
        if (getHostActivity().getSupportActionBar() != null) {
            getHostActivity().getSupportActionBar().setTitle(ResourceIds.StringIds.concert);
        }
        // This order fixes the header layout: image, then title, then info, then the cards.
        getListView().addHeaderView(headerImage);
        getListView().addHeaderView(headerTitle);
        getListView().addHeaderView(headerInfo);
        // Lets focusable children inside list rows, such as the header buttons, take focus.
        getListView().setItemsCanFocus(true);
        getListView().setDividerHeight(0);
        return rootView;
    }

    @Override
    protected String getScreenName() {
        return "Tour Schedule";
    }

    @Override
    protected String getDefaultScreenName() {
        return "Concert";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending concert request, and asks apiFacade to cancel whatever it holds for
        // this fragment. A later loadData creates a new request.
        if (concertApi != null) {
            concertApi.cancel();
        }
        KKApp.apiFacade.cancelAll(this);
    }

    private void focusKktixButton() {
        // isShown is false when the button or any ancestor is not visible, so a hidden kktix
        // button never takes focus.
        if (kktixButton.isShown()) {
            kktixButton.requestFocus();
        }
    }

    // Exposes the concert's coordinates to the map page's JavaScript
    private class MapBridge {
        @JavascriptInterface
        public double getLatitude() {
            return concert.latitude;
        }

        @JavascriptInterface
        public double getLongitude() {
            return concert.longitude;
        }
    }
}
