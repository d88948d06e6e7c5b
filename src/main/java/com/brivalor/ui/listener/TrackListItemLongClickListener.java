/*
 * Builds the quick-action popup shown when a track row is long-pressed. The constructors create
 * one click listener per action, all sharing the same popup and track list. onItemLongClick wraps
 * those listeners in popup items, picks one download-related item from the track's status, and
 * filters the items by the track's data and by dataSourceType before showing the popup. The
 * delete-song item exists only after a listener is supplied through its setter, and the
 * add-to-playlist listener can also be replaced after construction.
 */
package com.brivalor.ui.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.brivalor.library.object.Track;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.brivalor.ui.listItem.KKPopupWindowItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class TrackListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	private KKPopupWindow kkPopupWindow;
	/**
	 * Indexed by the adapter row id in onItemLongClick, so every row id passed in must be a valid
	 * index into this list.
	 */
	private ArrayList<Track> tracks;
	/**
	 * Stays null unless the setter is called; while null, the popup gets no delete-song item.
	 */
	private View.OnClickListener quickActionDeleteSongClickListener;
	private QuickActionAddToPlaylistClickListener quickActionAddToPlaylistClickListener;
	private QuickActionAlbumInfoClickListener quickActionAlbumInfoClickListener;
	private QuickActionArtistInfoClickListener quickActionArtistInfoClickListener;
	private QuickActionShareClickListener quickActionShareClickListener;
	private QuickActionDownloadClickListener quickActionDownloadClickListener;
	private QuickActionCancelDownloadClickListener quickActionCancelDownloadClickListener;
	private QuickActionDeleteDownloadClickListener quickActionDeleteDownloadClickListener;
	/**
	 * Stays 0 unless the five-argument constructor is used; the values 19 and 2 suppress the
	 * download item.
	 */
	private int dataSourceType = 0;
	
	public TrackListItemLongClickListener(KKPopupWindow kkPopupWindow, ArrayList<Track> tracks, BrivaLorActivity activity, BaseAdapter adapter) {
		init(kkPopupWindow, tracks, activity, adapter);
		quickActionAddToPlaylistClickListener = new QuickActionAddToPlaylistClickListener(kkPopupWindow, tracks, activity, false);
	}
	
	public TrackListItemLongClickListener(KKPopupWindow kkPopupWindow, ArrayList<Track> tracks, BrivaLorActivity activity,
			BaseAdapter adapter, int dataSourceType) {
		this.dataSourceType = dataSourceType;
		init(kkPopupWindow, tracks, activity, adapter);
		quickActionAddToPlaylistClickListener = new QuickActionAddToPlaylistClickListener(kkPopupWindow, tracks, activity, false);
	}
	
	/**
	 * Passes the playlist name on to the add-to-playlist listener; the other two constructors
	 * build that listener without it.
	 */
	public TrackListItemLongClickListener(KKPopupWindow kkPopupWindow, ArrayList<Track> tracks, BrivaLorActivity activity, BaseAdapter adapter, String playListName) {
		init(kkPopupWindow, tracks, activity, adapter);
		quickActionAddToPlaylistClickListener = new QuickActionAddToPlaylistClickListener(kkPopupWindow, tracks, activity, false, playListName);
	}
	
	/**
	 * Creates the listeners common to all constructors; each constructor builds the
	 * add-to-playlist listener itself because its arguments differ.
	 */
	private void init(KKPopupWindow kkPopupWindow, ArrayList<Track> tracks, BrivaLorActivity activity,
			BaseAdapter adapter) {
		this.kkPopupWindow = kkPopupWindow;
		this.tracks = tracks;
		quickActionAlbumInfoClickListener = new QuickActionAlbumInfoClickListener(kkPopupWindow, tracks, activity);
		quickActionArtistInfoClickListener = new QuickActionArtistInfoClickListener(kkPopupWindow, tracks, activity);
		quickActionShareClickListener = new QuickActionShareClickListener(kkPopupWindow, tracks, activity);
		quickActionCancelDownloadClickListener = new QuickActionCancelDownloadClickListener(kkPopupWindow, tracks, adapter);
		quickActionDeleteDownloadClickListener = new QuickActionDeleteDownloadClickListener(kkPopupWindow, tracks, adapter);
		quickActionDownloadClickListener = new QuickActionDownloadClickListener(kkPopupWindow, tracks, adapter, activity);
		
	}

	public void setQuickActionDeleteSongClickListener(View.OnClickListener quickActionDeleteSongClickListener) {
		this.quickActionDeleteSongClickListener = quickActionDeleteSongClickListener;
	}

	/**
	 * Replaces the listener built by the constructor; it takes effect on the next long press
	 * because the popup items are rebuilt on every call.
	 */
	public void setQuickActionAddSongClickListener(QuickActionAddToPlaylistClickListener quickActionAddSongClickListener) {
		this.quickActionAddToPlaylistClickListener =  quickActionAddSongClickListener;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// For id -1 nothing is shown, and false is returned, so the press is not consumed.
		if (id != -1) {
			
			// The row id, not the position, selects the track, and the same id is what the popup
			// is shown with.
			Track track = tracks.get((int)id);
			
			KKPopupWindowItem addItem = new KKPopupWindowItem(R.id.popup_add_to_play_list, R.drawable.selector_button_quick_action_add_playlist, R.string.add_to, quickActionAddToPlaylistClickListener);
			KKPopupWindowItem albumInfoItem = new KKPopupWindowItem(R.id.popup_album_info, R.drawable.selector_button_quick_action_album_info, R.string.album_info, quickActionAlbumInfoClickListener);
			KKPopupWindowItem artistInfoItem = new KKPopupWindowItem(R.id.popup_artist_info, R.drawable.selector_button_quick_action_artist_info, R.string.artist_info, quickActionArtistInfoClickListener);
			KKPopupWindowItem shareItem = new KKPopupWindowItem(R.id.popup_share, R.drawable.selector_button_quick_action_share, R.string.share_to, quickActionShareClickListener);
			KKPopupWindowItem downloadItem;
			
			// Only one download-related item is built: status 2 gives cancel, status 3 gives
			// delete file, and any other status gives download.
			if(track.status == 2){
				downloadItem = new KKPopupWindowItem(R.id.popup_cancel_download, R.drawable.selector_button_quick_action_cancel_download, R.string.cancel, quickActionCancelDownloadClickListener);
			} else if(track.status == 3){
				downloadItem = new KKPopupWindowItem(R.id.popup_delete_file, R.drawable.selector_button_quick_action_delete_file, R.string.del_file, quickActionDeleteDownloadClickListener);
			} else{
				downloadItem = new KKPopupWindowItem(R.id.popup_download, R.drawable.selector_button_quick_action_download, R.string.download, quickActionDownloadClickListener);
			}
			
            KKPopupWindowItem deleteItem = null;
            
            if( quickActionDeleteSongClickListener != null ){
                deleteItem = new KKPopupWindowItem(R.id.popup_delete_track, R.drawable.selector_button_quick_action_delete, R.string.del_song, quickActionDeleteSongClickListener);
            }
            
            ArrayList<KKPopupWindowItem> kkPopupWindowItems = new ArrayList<KKPopupWindowItem>();
			// The full menu needs a non-empty name and a nonzero status. For example, a named
			// track with status 3 gets add, the optional delete, album info, artist info, share
			// and delete file.
			if ( !track.name.equals("") && track.status != 0 ) {


				kkPopupWindowItems.add(addItem);
                if( deleteItem != null )
                    kkPopupWindowItems.add(deleteItem);
				kkPopupWindowItems.add(albumInfoItem);
				kkPopupWindowItems.add(artistInfoItem);
				kkPopupWindowItems.add(shareItem);

				// Data source types 19 and 2 get no download item.
				if(dataSourceType != 19 && dataSourceType != 2){
					kkPopupWindowItems.add(downloadItem);
				}

                kkPopupWindow.show((int)id, view, kkPopupWindowItems);

                
			} else {
                // Track without name or status: only the add and delete items
                kkPopupWindowItems.add(addItem);
                if( deleteItem != null )
                    kkPopupWindowItems.add(deleteItem);
                kkPopupWindow.show((int)id, view, kkPopupWindowItems);
			}	
		}
		// Reports the long press as consumed when a popup was shown.
		return id != -1;
	}

}
