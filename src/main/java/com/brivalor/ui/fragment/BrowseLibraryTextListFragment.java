/*
 * Lists the artists for one genre, index type and index under five tabs that filter one fetched
 * list. onLoadData starts ArtistListByTypeAPI once, using the arguments sent by
 * BrowseLibraryFragment. On completion, the listener builds items and a parallel artistTypeList,
 * filters them into subItems for the current tab, and hands them to the newest TextListFragment.
 * onRequestTabFragment creates each tab's fragment and fills it right away if data already exists.
 * onPause cancels a running request.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.network.api.ArtistListByTypeAPI;
import com.brivalor.library.object.Artist;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.toolkit.ui.KKTabFragment;
import com.brivalor.ui.listItem.TextListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class BrowseLibraryTextListFragment extends KKTabFragment {
	private TextListFragment fragment;
	
	private ArtistListByTypeAPI artistListByTypeAPI;

	/**
	 * items and artistTypeList run in parallel: artistTypeList.get(i) is the type of items.get(i).
	 * items stays null until a response arrives, which is how onLoadData decides whether to fetch.
	 */
	private ArrayList<TextListItem> items;
	private ArrayList<TextListItem> subItems;
	private ArrayList<Integer> artistTypeList = new ArrayList<Integer>();
	/**
	 * Selected tab index: 0 shows every item, and 1 to 4 keep only artists whose type equals the
	 * index.
	 */
	private int currentType = 0;
	
	/**
	 * The order is significant: tab i gets label i, and generateSubItems treats tab i as artist
	 * type i.
	 */
	private int[] buttonTextResourcetId = new int[5];
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(com.brivalor.library.R.layout.fragment_tabs, container, false);
		
		buttonTextResourcetId[0] = R.string.browse_all;
		buttonTextResourcetId[1] = R.string.browse_male;
		buttonTextResourcetId[2] = R.string.browse_female;
		buttonTextResourcetId[3] = R.string.browse_group;
		buttonTextResourcetId[4] = R.string.browse_other;
	
		initView(view, buttonTextResourcetId, false, 0);
		
		getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The field is null only before the first load attempt.
		if (artistListByTypeAPI != null) {
			artistListByTypeAPI.cancel();
		}
	}

	@Override
	public void onLoadData() {
		// Fetches once per instance; later loads reuse items.
		if (items == null) {
			startFetchData();
			artistListByTypeAPI = new ArtistListByTypeAPI(getKKActivity());
			artistListByTypeAPI.setAPIListener(artistListByTypeAPIListener);
			artistListByTypeAPI.start(this.getArguments().getInt("genre_id"), this.getArguments().getInt("index_type"), this.getArguments().getInt("index"));
		}
		
	}
	
	@Override
	protected void onLoadUI() {
		// Rebuilds subItems for currentType before the base class builds the UI.
		generateSubItems();
		super.onLoadUI();
	}

	@Override
	protected KKFragment onRequestTabFragment(int index, Bundle arguments) {
		// The field always points at the most recently requested tab fragment, which is the one
		// onAPIComplete fills.
		fragment = new TextListFragment();
		arguments.putString("title", this.getArguments().getString("title"));
		currentType = index;
		// data already loaded: fill the new tab fragment right away
		if (items != null) {
			generateSubItems();
			fragment.setListItems(subItems);
		}
		return fragment;
	}
	
	private void generateSubItems() {
		// Case 0 shares the items list itself instead of copying it; the other cases copy matching
		// entries by position. For example, types [1, 2, 1] with currentType 1 give items 0 and 2.
		// A currentType outside 0 to 4 leaves the list empty.
		subItems = new ArrayList<TextListItem>();
		switch(currentType) {
		case 0:
			subItems = items;
			break;
		case 1:
			for (int i = 0; i < artistTypeList.size(); i++) {
				if (artistTypeList.get(i) == 1) {
					subItems.add(items.get(i));
				}
			}
			break;
		case 2:
			for (int i = 0; i < artistTypeList.size(); i++) {
				if (artistTypeList.get(i) == 2) {
					subItems.add(items.get(i));
				}
			}
			break;
		case 3:
			for (int i = 0; i < artistTypeList.size(); i++) {
				if (artistTypeList.get(i) == 3) {
					subItems.add(items.get(i));
				}
			}
			break;
		case 4:
			for (int i = 0; i < artistTypeList.size(); i++) {
				if (artistTypeList.get(i) == 4) {
					subItems.add(items.get(i));
				}
			}
			break;
		}
		
	}

	private final KKAPIListener artistListByTypeAPIListener = new KKAPIListener() {
		
		@Override
		public void onAPIError(int errorCode) {
			fetchDataFailed();
		}
		
		@Override
		public void onAPIComplete() {
			// Each artist becomes an item that opens sub fragment type 6 with data source 11, the
			// artist id, the genre id and a title of the name plus the album overview string.
			ArrayList<Artist> artists = artistListByTypeAPI.getArtists();
			
			items = new ArrayList<TextListItem>();
			artistTypeList = new ArrayList<Integer>();
			for (Artist artist : artists) {
				TextListItem textListItem = new TextListItem();
				textListItem.title = artist.name;
				artistTypeList.add(artist.type);
				textListItem.subFragmentType = 6;
				textListItem.subFragmentArguments.putString("title", textListItem.title + " " + getString(R.string.title_explore_album_overview));
				textListItem.subFragmentArguments.putInt("data_source_type", 11);
				textListItem.subFragmentArguments.putInt("artist_id", artist.id);
				textListItem.subFragmentArguments.putInt("genre_id", getArguments().getInt("genre_id"));
				items.add(textListItem);
			}
			
			// Filters for the current tab, fills the latest tab fragment, then reports the fetch
			// finished.
			generateSubItems();
			fragment.setListItems(subItems);
			
			finishFetchData();
		}
	};

}
