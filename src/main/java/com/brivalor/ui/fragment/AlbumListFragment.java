/*
 * Shows a list of albums whose source depends on the "data_source_type" argument: type 6 reads the
 * local library, types 11, 17 and 22 each start one network request, and setAlbums lets a caller
 * supply the list directly. onLoadData chooses the source; network results arrive in apiListener,
 * which stores them in albums and calls finishFetchData, while the library path goes straight to
 * onLoadUI. onLoadUI turns albums into AlbumListItem rows, sets the adapter and click listener,
 * and shows the delete menu entry only when rows exist. For type 6, onResume attaches cplListener
 * and starts a sync, and onPause detaches it, so a sync that reports new tracks or playlists
 * rebuilds the list.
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
import com.brivalor.library.network.api.AlbumListByTypeAPI;
import com.brivalor.library.network.api.ArtistInfoAPI;
import com.brivalor.library.network.api.mybox.MyBoxUserAlbumCollectionAPI;
import com.brivalor.library.object.Album;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.activity.DeleteListItemsActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.AlbumListItem;
import com.brivalor.ui.listener.AlbumListItemClickListener;
import com.brivalor.ui.listview.adapter.AlbumListAdapter;

import java.util.ArrayList;

public class AlbumListFragment extends BrivaLorListFragment {
		
	private ArtistInfoAPI artistInfoAPI;
	private AlbumListByTypeAPI albumListByTypeAPI;
	private MyBoxUserAlbumCollectionAPI myBoxUserAlbumCollectionAPI;
	
	/**
	 * Filled by setAlbums, by apiListener or, for type 6, by onLoadUI from the library; onLoadUI
	 * iterates it, so it must be set before that runs.
	 */
	protected ArrayList<Album> albums;
	/**
	 * Null until onLoadUI builds it and set back to null when the delete screen opens; the delete
	 * entry's visibility is read from it.
	 */
	private ArrayList<AlbumListItem> items;
	
	public void setAlbums(ArrayList<Album> albums) {
		this.albums = albums;
		finishFetchData();
	}
	
	/**
	 * Stays null unless the type 6 menu was inflated, so the visibility checks are no-ops for the
	 * other types.
	 */
	private MenuItem menuItemDelete;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listview, container, false);
		
		getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
		
		// Only the library source (type 6) passes false as the first flag; the others pass true.
		if(getArguments().getInt("data_source_type") == 6)
			initView(view, false, true);
		else
			initView(view, true, true);
		
		BRIVALORMessageView messageView = (BRIVALORMessageView) view.findViewById(R.id.view_empty);
		if(getArguments().getInt("data_source_type") == 6)
			messageView.setMyLibraryView(getString(com.tortenia.brivalor.android.R.string.empty_library_introduce));
		else if(getArguments().getInt("data_source_type") == 22) {
			// A missing "msno" reads as 0, so the text for the signed-in user shows only when the
			// argument equals BrivaLorService.user.msno.
			if(getArguments().getInt("msno") == BrivaLorService.user.msno)
				messageView.setMultiTextView(getString(com.tortenia.brivalor.android.R.string.empty_all_album_title), getString(com.tortenia.brivalor.android.R.string.empty_all_album_introduce));
			else
				messageView.setMultiTextView(getString(com.tortenia.brivalor.android.R.string.empty_no_collected_albums), "");
		} else
			messageView.setEmptySingleTextView(getString(com.tortenia.brivalor.android.R.string.empty_default_message));
		getKKListView().setEmptyView(messageView);
		getKKListView().setOnItemClickListener(new AlbumListItemClickListener(getFragmentManager()));
		return view;
	}
	
	@Override 
	public void  onPause() {
		super.onPause();
		
		// Each source type creates at most one of these request objects, so the else-if chain
		// cancels whichever one exists.
		if(artistInfoAPI != null)
			artistInfoAPI.cancel();
		else if(albumListByTypeAPI != null)
			albumListByTypeAPI.cancel();
		else if(myBoxUserAlbumCollectionAPI != null)
			myBoxUserAlbumCollectionAPI.cancel();
		
		// Mirrors the attach in onResume so the sync listener is registered only while this
		// fragment is resumed.
		if(getArguments().getInt("data_source_type") == 6)
			BrivaLorService.cplController.detachCPLListener(cplListener);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		if(getArguments().getInt("data_source_type") == 6) {
			inflater.inflate(com.tortenia.brivalor.android.R.menu.fragment_mylibrary_album_artist, menu);
			menuItemDelete = menu.findItem(com.tortenia.brivalor.android.R.id.menu_delete);						
		}
		
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	public void onPrepareCompatOptionsMenu(Menu menu) {
		if(menuItemDelete != null) {
			// Hidden both before the first load (items null) and when the list is empty.
			boolean hasItem = items != null && !items.isEmpty();	
			menuItemDelete.setVisible(hasItem);
		}			
		
		super.onPrepareOptionsMenu(menu);		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = false;
		
		if(item.getItemId() == com.tortenia.brivalor.android.R.id.menu_delete) {
			Intent intent = new Intent(getKKActivity(), DeleteListItemsActivity.class);	
			// The scroll index and the first child's top offset are passed so the delete screen
			// can open at the same scroll position.
			intent.putExtra("data_source_type", getArguments().getInt("data_source_type"));
			intent.putExtra("scroll_index", getKKListView().getFirstVisiblePosition());
			intent.putExtra("scroll_position_to_top", getKKListView().getChildAt(0).getTop());
			// Clearing items keeps the delete entry hidden on the next menu prepare until onLoadUI
			// rebuilds the list.
			items = null;				
			startActivity(intent);
			// Passing 0 and 0 turns off the activity transition animation.
			getKKActivity().overridePendingTransition(0,0);
			isHandled = true;
		}			
		
		return isHandled;
	}
	
	@Override
	public void onLoadData() {						
		if(getArguments().getInt("data_source_type") == 6) {
			onLoadUI();
		} else if(getArguments().getInt("data_source_type") == 11) {
			startFetchData();
			
			artistInfoAPI = new ArtistInfoAPI(getKKActivity());
			artistInfoAPI.setAPIListener(apiListener);
			// A missing "genre_id" is sent as -1 here, whereas type 17 below sends the Bundle
			// default of 0.
			artistInfoAPI.start(getArguments().getInt("genre_id", -1), getArguments().getInt("artist_id"));
		} else if(getArguments().getInt("data_source_type") == 17) {
			startFetchData();
			
			albumListByTypeAPI = new AlbumListByTypeAPI(getKKActivity());
			albumListByTypeAPI.setAPIListener(apiListener);
			albumListByTypeAPI.start(getArguments().getInt("genre_id"), getArguments().getInt("artist_id"));
		} else if(getArguments().getInt("data_source_type") == 22) {
			startFetchData();
			
			myBoxUserAlbumCollectionAPI = new MyBoxUserAlbumCollectionAPI(getKKActivity());
			myBoxUserAlbumCollectionAPI.setAPIListener(apiListener);
			myBoxUserAlbumCollectionAPI.start(getArguments().getInt("msno"), 0, 50);	
		}
	}
		
	@Override
	protected void onLoadUI() {
		
		if(getArguments().getInt("data_source_type") == 6) {
			// The library source is read again on every call, which is what lets cplListener
			// refresh the list by calling this method.
			albums = BrivaLorService.library.getLibraryAlbums();
		}

		items = new ArrayList<AlbumListItem>();
		for(Album album : albums) {
			AlbumListItem albumListItem = new AlbumListItem();
			albumListItem.content = album;
			// Library rows open sub-fragment type 2 with data_source_type 7; all other rows open
			// type 6 with data_source_type 10. Every row also carries its album id.
			if(getArguments().getInt("data_source_type") == 6) {
				albumListItem.subFragmentType = 2;
				albumListItem.subFragmentArguments.putInt("data_source_type", 7);
			} else {
				albumListItem.subFragmentType = 6;
				albumListItem.subFragmentArguments.putInt("data_source_type", 10);
			}
			albumListItem.subFragmentArguments.putInt("album_id", album.id);
			items.add(albumListItem);
		}						
		
		int subTextType = 0;
		// The containsKey test is separate because getInt returns 0 for a missing key. For
		// example, 11 or 17 gives subTextType 1, 22 gives 2, and 6 gives 0.
		if(getArguments().getInt("data_source_type") == 11 || getArguments().getInt("data_source_type") == 17 || !getArguments().containsKey("data_source_type"))
			subTextType = 1;
		else if(getArguments().getInt("data_source_type") == 22)
			subTextType = 2;
		getKKListView().setAdapter(new AlbumListAdapter(getKKActivity(), items, 0, subTextType));
		
		// Inside a tab, clicks go through the hosting activity; otherwise they use the fragment
		// manager, like the listener set in onCreateView.
		if(getArguments().getBoolean("nested_in_tab"))
			getKKListView().setOnItemClickListener(new AlbumListItemClickListener((BrivaLorActivity) getKKActivity()));
		else
			getKKListView().setOnItemClickListener(new AlbumListItemClickListener(getFragmentManager()));
		
		if(menuItemDelete != null)
			menuItemDelete.setVisible(!items.isEmpty());
		
		super.onLoadUI();
	}	
		
	private final KKAPIListener apiListener = new KKAPIListener() {
		
		@Override
		public void onAPIComplete() {
			// Any type other than 11 or 17 reads from the collection request, which is only
			// created for type 22.
			if(getArguments().getInt("data_source_type") == 11) {
				albums = artistInfoAPI.getAlbums();
			} else if(getArguments().getInt("data_source_type") == 17) {
				albums = albumListByTypeAPI.getAlbums();
			} else {
				albums = myBoxUserAlbumCollectionAPI.getAlbums();
			}
			finishFetchData();
		}   
		
		@Override
		public void onAPIError(int errorCode) {
			fetchDataFailed();
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		if(getArguments().getInt("data_source_type") == 6) {
			BrivaLorService.cplController.attachCPLListener(cplListener);
			// Sync runs after attaching so its completion reaches cplListener.
			BrivaLorService.cplController.sync(false);
		}
	}
	
	private final CPLListener cplListener = new CPLListener() {
		
		@Override
		public void onSyncCompleted(boolean hasNewTracksOrPlaylists) {
			if(hasNewTracksOrPlaylists)
				onLoadUI();
		}
	};
}
