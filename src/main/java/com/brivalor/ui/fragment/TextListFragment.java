/*
 * Shows a list of text rows whose source is chosen by the integer "data_source_type" argument: 5
 * builds rows from the local library's artists, 12 fetches channel categories with their channels
 * nested under them, and 14 fetches music-video channels. onLoadData starts the matching work. The
 * two network cases turn results into TextListItem rows inside their API listeners and then call
 * finishFetchData, while the library case goes straight to onLoadUI. Each row carries the
 * sub-fragment type and arguments to open when it is clicked. In the library case a CPL sync
 * listener is attached while the fragment is resumed and rebuilds the rows when the library
 * changes, and a delete menu item opens DeleteListItemsActivity.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.R;
import com.brivalor.library.listener.CPLListener;
import com.brivalor.library.network.api.ChannelCategoryListAPI;
import com.brivalor.library.network.api.MVChannelAPI;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.Category;
import com.brivalor.library.object.Channel;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.activity.DeleteListItemsActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.TextListItem;
import com.brivalor.ui.listener.TextListItemClickListener;
import com.brivalor.ui.listview.adapter.TextListAdapter;

import java.util.ArrayList;

public class TextListFragment extends BrivaLorListFragment {
    /**
     * Rows shown by the adapter. Every load replaces the whole list instead of editing it, and it
     * stays null until the first load or a call to setListItems.
     */
    protected ArrayList<TextListItem> items;

    /**
     * At most one of the two API objects is created per fragment, because onLoadData picks by the
     * fixed data_source_type argument. They are kept as fields so the listeners can read the
     * results and onPause can cancel the request.
     */
    private MVChannelAPI mvChannelAPI;
    /**
     * Set only in the library case by onCreateOptionsMenu and null otherwise, which is why each
     * use checks it for null.
     */
    private MenuItem menuItemDelete;
    private ChannelCategoryListAPI channelCategoryListAPI;

    /**
     * Lets a caller supply ready-made rows instead of fetching them, and hands off through
     * finishFetchData the same way the network listeners do.
     */
    public void setListItems(ArrayList<TextListItem> items) {
        this.items = items;
        finishFetchData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the delete item inflated in onCreateOptionsMenu would never be shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);

        // Data source type 5 lists the artists of the user's library
        if (getArguments().getInt("data_source_type") == 5)
            initView(view, false, true);
        else
            initView(view, true, true);

        getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));

        // The library case shows an introduction with a playlist icon, and the other cases show a
        // single default message. setEmptyView lets the list switch to this view whenever it has
        // no rows.
        BRIVALORMessageView viewEmpty = (BRIVALORMessageView) view.findViewById(R.id.view_empty);
        if (getArguments().getInt("data_source_type") == 5) {
            viewEmpty.setMyLibraryView(getString(com.tortenia.brivalor.android.R.string.empty_library_introduce),
                    com.tortenia.brivalor.android.R.drawable.icon_empty_playlist);
        } else {
            viewEmpty.setEmptySingleTextView(getString(com.tortenia.brivalor.android.R.string.empty_default_message));
        }

        getKKListView().setEmptyView(viewEmpty);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // A plain else is enough here because no more than one API field can be non-null.
        if (channelCategoryListAPI != null)
            channelCategoryListAPI.cancel();
        else
        if (mvChannelAPI != null)
            mvChannelAPI.cancel();

        // Undoes the attach in onResume, so sync results do not rebuild the list while the
        // fragment is paused.
        if (getArguments().getInt("data_source_type") == 5)
            BrivaLorService.cplController.detachCPLListener(cplListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getArguments().getInt("data_source_type") == 5) {
            inflater.inflate(com.tortenia.brivalor.android.R.menu.fragment_mylibrary_album_artist, menu);
            menuItemDelete = menu.findItem(com.tortenia.brivalor.android.R.id.menu_delete);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides delete when there is nothing to delete. onLoadUI applies the same rule again,
        // because the rows may arrive after the menu was prepared.
        boolean hasItems = (items != null && !items.isEmpty());

        if (menuItemDelete != null)
            menuItemDelete.setVisible(hasItems);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean hasItems = (items != null && !items.isEmpty());
        boolean isHandled = true;
        if (item.getItemId() == com.tortenia.brivalor.android.R.id.menu_delete) {
            Intent deleteIntent = new Intent(getKKActivity(), DeleteListItemsActivity.class);
            deleteIntent.putExtra("data_source_type", getArguments().getInt("data_source_type"));
            // The first visible index, plus the pixel offset of the top child, lets the delete
            // screen open at the same scroll spot. getChildAt(0) is read only when there are rows,
            // because an empty list has no child view.
            deleteIntent.putExtra("scroll_index", getKKListView().getFirstVisiblePosition());

            if (hasItems)
                deleteIntent.putExtra("scroll_position_to_top", getKKListView().getChildAt(0).getTop());

            getKKActivity().startActivity(deleteIntent);
            // Zero animation resources make the switch to the delete screen appear without a
            // transition.
            getKKActivity().overridePendingTransition(0, 0);
        }
        else
            isHandled = false;

        // Any other menu item is reported as not handled, without being passed to super.
        return isHandled;
    }

    @Override
    public void onLoadData() {
        switch (getArguments().getInt("data_source_type")) {
            // The library case builds its rows locally, so no fetch is started.
            case 5: {
                onLoadUI();
                break;
            }

            // startFetchData comes before the request. The listener fills items and then calls
            // finishFetchData.
            case 12: {
                startFetchData();
                channelCategoryListAPI = new ChannelCategoryListAPI(getKKActivity());
                channelCategoryListAPI.setAPIListener(channelCategoryListAPIListener);
                channelCategoryListAPI.start();

                break;
            }

            case 14: {
                startFetchData();
                mvChannelAPI = new MVChannelAPI(getKKActivity());
                mvChannelAPI.setAPIListener(mvChannelAPIListener);
                mvChannelAPI.start();

                break;
            }

            // Any other type loads nothing here and relies on setListItems.
            default:
                break;
        }
    }

    @Override
    protected void onLoadUI() {
        if (getArguments().getInt("data_source_type") == 5) {
            // Rebuilt from the library on every call, including after each sync that reports a
            // change.
            ArrayList<Artist> libraryArtists = BrivaLorService.library.getLibraryArtists();
            items = new ArrayList<TextListItem>();

            for (Artist artist : libraryArtists) {
                TextListItem item = new TextListItem();
                item.title = artist.name;
                item.subFragmentType = 3;
                // A click opens data source 8 with "artist_id" and "artist_name", the same keys
                // TrackListOrderedByAlbumsFragment reads.
                item.subFragmentArguments.putInt("data_source_type", 8);
                item.subFragmentArguments.putInt("artist_id", artist.id);
                item.subFragmentArguments.putString("artist_name", artist.name);
                items.add(item);
            }
        }

        getKKListView().setAdapter(new TextListAdapter(getKKActivity(), items, 0));
        // The "nested_in_tab" flag decides whether the click listener is built on the activity or
        // on this fragment's manager.
        if (getArguments().getBoolean("nested_in_tab")){
            getKKListView().setOnItemClickListener(new TextListItemClickListener((BrivaLorActivity) getKKActivity()));
        }
        else{
            getKKListView().setOnItemClickListener(new TextListItemClickListener(getFragmentManager()));
        }

        if (menuItemDelete != null)
            menuItemDelete.setVisible(!items.isEmpty());

        super.onLoadUI();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getArguments().getInt("data_source_type") == 5) {
            // Attaches first so the result of this sync is delivered. A completed sync with a
            // change calls onLoadUI.
            BrivaLorService.cplController.attachCPLListener(cplListener);
            BrivaLorService.cplController.sync(false);
        }
    }

    private final KKAPIListener mvChannelAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            ArrayList<Channel> channels = mvChannelAPI.getChannels();
            items = new ArrayList<TextListItem>();

            for (Channel channel : channels) {
                TextListItem item = new TextListItem();
                item.title = channel.name;
                // Each channel becomes a flat row that opens sub-fragment 8 with data source 15
                // and the channel id.
                item.subFragmentType = 8;
                item.subFragmentArguments.putInt("data_source_type", 15);
                item.subFragmentArguments.putInt("channel_id", channel.id);
                items.add(item);
            }

            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode) {
            // Every error code leads to the same failure path, and items keeps its previous value.
            fetchDataFailed();
        }
    };

    private final KKAPIListener channelCategoryListAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            ArrayList<Category> categories = channelCategoryListAPI.getCategories();
            items = new ArrayList<TextListItem>();

            for (Category category : categories) {
                TextListItem parent = new TextListItem();
                parent.title = category.name;

                // Example: category A with 3 channels and category B with none give two top-level
                // rows. A has three children and B has none, but B is still listed with type 5 and
                // its title.
                if (category.channels.size() > 0) {
                    for (Channel channel : category.channels) {
                        TextListItem child = new TextListItem();
                        child.title = channel.name;
                        child.subFragmentType = 1;
                        child.subFragmentArguments.putInt("data_source_type", 13);
                        child.subFragmentArguments.putString("title", channel.name);
                        child.subFragmentArguments.putInt("channel_id", channel.id);
                        parent.children.add(child);
                    }
                }

                parent.subFragmentArguments.putString("title", category.name);
                parent.subFragmentType = 5;
                items.add(parent);
            }

            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode) {
            // Every error code leads to the same failure path, and items keeps its previous value.
            fetchDataFailed();
        }
    };

    private final CPLListener cplListener = new CPLListener() {
        @Override
        public void onSyncCompleted(boolean isChanged) {
            // A sync that changed nothing skips the rebuild.
            if (isChanged) {
                onLoadUI();
            }
        }
    };
}
