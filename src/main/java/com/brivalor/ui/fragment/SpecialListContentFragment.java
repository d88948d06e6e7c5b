/*
 * Shows the contents of one special list: a header with an icon, body text and an optional
 * more-info button, above a list that holds either tracks or albums. onLoadData starts
 * SpecialListContentAPI only while neither list is loaded. The listener copies the header fields
 * and, depending on data_source_type, the tracks or the albums, then calls finishFetchData.
 * onLoadUI builds the matching adapter and click listeners and fills the header. The header views
 * are created in onCreateView and must exist before the API callback runs, because the listener
 * sets buttonMoreInfo's visibility directly.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.R;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.SpecialListContentAPI;
import com.brivalor.library.object.Album;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKDownloadTrackListFragment;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.brivalor.ui.listItem.AlbumListItem;
import com.brivalor.ui.listener.AlbumListItemClickListener;
import com.brivalor.ui.listener.TrackListItemClickListener;
import com.brivalor.ui.listener.TrackListItemLongClickListener;
import com.brivalor.ui.listview.adapter.AlbumListAdapter;
import com.brivalor.ui.listview.adapter.TrackListAdapter;

import java.util.ArrayList;

public class SpecialListContentFragment extends KKDownloadTrackListFragment {
    /**
     * Filled by the API listener and read by onLoadUI and the button click; an empty articleUrl
     * hides the more-info button.
     */
    private String title, bodyText, iconUrl, articleUrl;
    /**
     * Stays null until a fetch succeeds; together with the inherited tracks field it decides
     * whether onLoadData fetches or just redraws.
     */
    private ArrayList<Album> albums;

    private SpecialListContentAPI specialListContentAPI;

    private ImageView viewIcon;
    private TextView labelText;
    private Button buttonMoreInfo;

    private KKImageManager imageManager;
    private KKPopupWindow kkPopupWindow;

    private final KKAPIListener apiListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            title = specialListContentAPI.getTitle();
            bodyText = specialListContentAPI.getBodyText();
            iconUrl = specialListContentAPI.getIconUrl();
            articleUrl = specialListContentAPI.getArticleUrl();
            // The same visibility rule is applied again in onLoadUI, so a redraw from
            // already-loaded data shows the button the same way.
            if(!articleUrl.equals("")) buttonMoreInfo.setVisibility(View.VISIBLE);
            else buttonMoreInfo.setVisibility(View.GONE);
            // A data_source_type of 27 stores the result in the inherited tracks field; any other
            // value stores albums, so each fetch fills only one of the two lists.
            if (getArguments().getInt("data_source_type") == 27)
                tracks = specialListContentAPI.getTracks();
            else {
                albums = specialListContentAPI.getAlbums();
            }
            // Called only after every field is stored, so whatever the base class does next sees
            // complete data.
            finishFetchData();
        }

        @Override
        public void onAPIError(int resultCode) {
            // Nothing is stored on failure, so tracks and albums stay null and the next onLoadData
            // fetches again.
            fetchDataFailed();
        }
    };

    /**
     * Opens articleUrl with ACTION_VIEW and lets the system choose the app; the button is visible
     * only when articleUrl is non-empty.
     */
    private final View.OnClickListener buttonMoreInfoClcikListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(articleUrl));
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view, true, true);

        // The header comes from the app's R class, while the list layout and label_text come from
        // the library's R class.
        View headerView = inflater.inflate(com.tortenia.brivalor.android.R.layout.layout_special_list_header, null, false);
        viewIcon = (ImageView) headerView.findViewById(com.tortenia.brivalor.android.R.id.view_icon);
        labelText = (TextView) headerView.findViewById(R.id.label_text);
        buttonMoreInfo = (Button) headerView.findViewById(com.tortenia.brivalor.android.R.id.button_more_info);
        buttonMoreInfo.setOnClickListener(buttonMoreInfoClcikListener);
        // The header is added here, before onLoadUI sets any adapter, which older ListView
        // versions require.
        getKKListView().addHeaderView(headerView);

        // Loads the header icon; the cipher from Crypto is passed to the image manager.
        imageManager = new KKImageManager(getKKActivity(), Crypto.getBitwiseComplementCipher());

        // One popup window is created per view and shared with the track long-click listener.
        kkPopupWindow = new KKPopupWindow(getKKActivity());

        return view;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Stops a pending request when the fragment pauses; because no list was stored, the next
        // onLoadData starts a new fetch.
        if(specialListContentAPI != null)
            specialListContentAPI.cancel();
    }

    @Override
    public void onLoadData() {
        // If either list is already loaded, for example after the view is rebuilt, the network is
        // skipped and the UI is redrawn from the fields.
        if (tracks == null && albums == null) {
            startFetchData();
            specialListContentAPI = new SpecialListContentAPI(getKKActivity());
            specialListContentAPI.setAPIListener(apiListener);
            // A "parameter" string takes priority; otherwise topic_id and article_id are used, and
            // Bundle.getInt returns 0 for a missing key.
            if (getArguments().containsKey("parameter"))
                specialListContentAPI.start(getArguments().getString("parameter"));
            else
                specialListContentAPI.start(getArguments().getInt("topic_id"), getArguments().getInt("article_id"));

        } else
            onLoadUI();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the track variant gets a menu; the delete and reorder items are removed from the
        // shared track-list menu.
        if (getArguments().getInt("data_source_type") == 27) {
            inflater.inflate(com.tortenia.brivalor.android.R.menu.fragment_tracklist, menu);
            menu.removeItem(com.tortenia.brivalor.android.R.id.delete_tracks_menu);
            menu.removeItem(com.tortenia.brivalor.android.R.id.reorder_tracks_menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Add-to-playlist is handled here; every other item goes to the base class.
        if (item.getItemId() == com.tortenia.brivalor.android.R.id.menu_add_to_playlist) {
            addToPlaylist();

            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onLoadUI() {
        // Tracks are checked before albums, although a single fetch sets only one of them.
        if (tracks != null) {
            // The track list is passed to the service library before the adapter is built from it.
            BrivaLorService.library.exchangeLibraryTracks(tracks);
            BrivaLorService.library.syncUnAuthorizedTracks(tracks);

            // Stored in the inherited adapter field, and the same instance is given to the
            // long-click listener.
            adapter = new TrackListAdapter((BrivaLorActivity) getKKActivity(), tracks, 0);
            getKKListView().setAdapter(adapter);

            getKKListView().setOnItemClickListener(new TrackListItemClickListener((BrivaLorActivity) getKKActivity(), tracks, true));
            getKKListView().setOnItemLongClickListener(new TrackListItemLongClickListener(kkPopupWindow, tracks, (BrivaLorActivity) getKKActivity(), adapter));
        } else if (albums != null) {
            // Each album becomes an item whose subFragmentType 6 and arguments (data_source_type
            // 10 and the album id) are consumed by AlbumListItemClickListener when tapped.
            ArrayList<AlbumListItem> items = new ArrayList<AlbumListItem>();

            AlbumListItem item;
            for (Album album : albums) {
                item = new AlbumListItem();
                item.content = album;
                item.subFragmentType = 6;
                item.subFragmentArguments.putInt("data_source_type", 10);
                item.subFragmentArguments.putInt("album_id", album.id);

                items.add(item);
            }

            // This adapter is declared locally, so the inherited adapter field is not set in the
            // album case.
            AlbumListAdapter adapter = new AlbumListAdapter(getKKActivity(), items, 0, 0);
            getKKListView().setAdapter(adapter);
            getKKListView().setOnItemClickListener(new AlbumListItemClickListener((BrivaLorActivity) getKKActivity()));
        } else
            getKKListView().setAdapter(null);

        // The title and header are refreshed in every branch, including the one with no list.
        getKKActivity().getSupportActionBar().setTitle(title);
        imageManager.updateViewBackground(viewIcon, iconUrl, null, com.tortenia.brivalor.android.R.drawable.icon_default_album_big);
        labelText.setText(bodyText);
        if(!articleUrl.equals("")) buttonMoreInfo.setVisibility(View.VISIBLE);
        else buttonMoreInfo.setVisibility(View.GONE);
        super.onLoadUI();
    }

    private void addToPlaylist() {
        if (tracks != null) {
            Intent intent = new Intent(getKKActivity(), AddPlaylistActivity.class);
            // Tracks reach AddPlaylistActivity through a static setter after conversion with
            // Track.toServiceTracks, not as intent extras.
            AddPlaylistActivity.Companion.setTracks(com.brivalor.library.object.Track.toServiceTracks(tracks));
            // Passes the scroll state along; for example, first visible row 5 and top child at -30
            // px send scroll_index 5 and scroll_position_to_top -30.
            intent.putExtra("scroll_index", getKKListView().getFirstVisiblePosition());
            if (tracks != null && !tracks.isEmpty())
                intent.putExtra("scroll_position_to_top", getKKListView().getChildAt(0).getTop());
            intent.putExtra("is_library_tracks", false);
            // The special list's title is offered as the name for the new playlist.
            intent.putExtra("new_playlist_name", title);

            startActivity(intent);
            // Passing 0 for both transitions turns off the activity switch animation.
            getKKActivity().overridePendingTransition(0, 0);
        }
    }
}
