/*
 * Drives a track ListView whose rows reflect each track's download and playback state as well as
 * the adapter's edit mode. getItemViewType classifies a track from the player, the downloader and
 * the track's own fields. getView inflates a layout chosen by mode and type, binds progress,
 * length, download buttons or authorization labels, then sets the name and info text and the album
 * cover. The adapter keeps its own copy of the tracks, attaches a downloader listener in the
 * constructor, detaches it in finalize, and shares progressViewIndex with that listener.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.media.KKMediaPlayer;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.listview.adapter.ReorderListAdapter;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listener.AlbumIconViewClickListener;
import com.brivalor.ui.listener.DownloadButtonClickListener;
import com.brivalor.ui.listener.TrackListItemMediaDownloaderListener;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TrackListAdapter extends MultiEditModeAdapter implements ReorderListAdapter {
	private BrivaLorActivity activity;
	private KKImageManager imageManager;
	private TrackListItemMediaDownloaderListener trackListItemMediaDownloaderListener;

	/**
	 * Maps each bound downloading row view to the id of the track it shows; put replaces the entry
	 * when a recycled view is bound again, and this same map instance is given to the downloader
	 * listener.
	 */
	private HashMap<View, Integer> progressViewIndex = new HashMap<View, Integer>();
	/**
	 * The adapter's own list: the constructor and refreshTracks copy the caller's tracks into it,
	 * so later changes to the caller's list are not seen here.
	 */
	protected ArrayList<Track> tracks = new ArrayList<Track>();
	private int playlistType = -1; //this field is for determining whether the list showed is the playing list
	private int playlistParameter = -1; //this field is for determining whether the list showed is the playing list
	
	public static class Mode extends MultiEditModeAdapter.Mode {
		public static final int REORDER = 2;
	}
	
	/**
	 * Row categories returned by getItemViewType; the values run from 0 to 7, matching the 8 that
	 * getViewTypeCount reports.
	 */
	public static class ListType {
	    public static final int NONE = 0;
	    public static final int DOWNLOADING = 1;
	    public static final int DOWNLOADED = 2;
	    public static final int PLAYING = 3;
	    public static final int NOT_AUTHORIZED = 4;
	    public static final int DOWNLOAD_FAILED = 5;
	    public static final int NO_TRACK_INFO = 6;
	    public static final int DOWNLOAD_PENDING = 7;
	}
	
	class ViewHolder {
		CheckBox checkBoxSelect;
		ImageView viewIcon;
		TextView labelTrackName;
		TextView labelInfo;
		ProgressBar progressBar;
		ImageView buttonDownload;
		TextView labelTrackLength;
		TextView labelNotAuthorized;
		ImageView viewExplicit;
		ImageView viewPlaying;
		TextView labelProgress;
		RelativeLayout layoutDownload;
		/**
		 * The type the row was inflated for, so getView can tell whether a recycled view fits the
		 * current position.
		 */
		int viewType;
	}
	
	public TrackListAdapter(BrivaLorActivity activity,ArrayList<Track> tracks,int mode) {
		super(mode, tracks.size());

		this.activity = activity;
		this.tracks.addAll(tracks);
		imageManager = new KKImageManager(activity, Crypto.getBitwiseComplementCipher());
		// The listener receives this adapter and the progress map, and it stays attached to the
		// shared downloader until finalize detaches it.
		trackListItemMediaDownloaderListener  = new TrackListItemMediaDownloaderListener(this, progressViewIndex);
		BrivaLorService.downloader.attachListener(trackListItemMediaDownloaderListener);
	}
	
	public TrackListAdapter(BrivaLorActivity activity,ArrayList<Track> tracks,int mode, int playlistType, int playlistParameter) {
		this(activity, tracks, mode);
		this.playlistType = playlistType;
		this.playlistParameter = playlistParameter;
	}
	
	/**
	 * Runs only when the garbage collector finalizes the adapter, so the listener stays attached
	 * for as long as the adapter has not been collected.
	 */
	@Override
	public void finalize(){
		BrivaLorService.downloader.detachListener(trackListItemMediaDownloaderListener);
	}
	
	/**
	 * Replaces the contents of the internal copy in place, keeping the same list object that
	 * getTracks returns.
	 */
	public void refreshTracks(ArrayList<Track> tracks) {
		this.tracks.clear();
		this.tracks.addAll(tracks);
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final Track track=(Track)getItem(position);
		int itemType=getItemViewType(position);
		ViewHolder viewHolder;
		
		// A recycled view is inflated again when its holder type differs from this position's
		// type, because each layout fills only the holder fields its branch looks up, and binding
		// reads those fields.
		if (view == null || ((ViewHolder) view.getTag()).viewType!=itemType) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			viewHolder=new ViewHolder();
			
			// In mode 1 and in reorder mode the layout only varies between normal and no-info
			// rows; other modes pick one of eight layouts by type.
			if(mode==1){
				if (itemType==ListType.NO_TRACK_INFO) {
					view = inflater.inflate(R.layout.listview_item_delete_track_no_info, parent, false);
				} else {
					view = inflater.inflate(R.layout.listview_item_delete_track, parent, false);
				}
				
				viewHolder.checkBoxSelect = (CheckBox)view.findViewById(R.id.checkbox_select);
			} else if(mode==Mode.REORDER) {
				if (itemType==ListType.NO_TRACK_INFO) {
					view = inflater.inflate(R.layout.listview_item_reorder_track_no_info, parent, false);
				} else {
					view = inflater.inflate(R.layout.listview_item_reorder_track, parent, false);
				}
			} else {
		    	if (itemType==ListType.DOWNLOADED) {
		    		view = inflater.inflate(R.layout.listview_item_track_tracklength, parent, false);
					viewHolder.labelTrackLength = (TextView)view.findViewById(R.id.label_track_length);
				} else if (itemType==ListType.DOWNLOADING) {
					view = inflater.inflate(R.layout.listview_item_track_progressbar, parent, false);
					viewHolder.labelProgress = (TextView)view.findViewById(R.id.label_progress);
					viewHolder.progressBar = (ProgressBar)view.findViewById(R.id.progress_download);
				} else if (itemType==ListType.NONE) {
					view = inflater.inflate(R.layout.listview_item_track_download, parent, false);
					viewHolder.buttonDownload = (ImageView)view.findViewById(R.id.button_download);
				} else if (itemType==ListType.PLAYING) {
					view = inflater.inflate(R.layout.listview_item_track_playing, parent, false);
					viewHolder.viewPlaying = (ImageView)view.findViewById(R.id.view_playing);
				} else if (itemType==ListType.NO_TRACK_INFO) {
					view = inflater.inflate(R.layout.listview_item_track_no_info, parent, false);
				} else if (itemType==ListType.NOT_AUTHORIZED) {
					view = inflater.inflate(R.layout.listview_item_track_not_authorized, parent, false);
					viewHolder.labelNotAuthorized = (TextView)view.findViewById(R.id.label_not_authorized);
				} else if (itemType==ListType.DOWNLOAD_FAILED) {
					view = inflater.inflate(R.layout.listview_item_track_download_failed, parent, false);
					viewHolder.layoutDownload = (RelativeLayout)view.findViewById(R.id.download_status);
				} else if (itemType==ListType.DOWNLOAD_PENDING) {
					view = inflater.inflate(R.layout.listview_item_track_pending, parent, false);
				}
			}

			viewHolder.viewIcon = (ImageView)view.findViewById(R.id.view_icon);
			viewHolder.labelTrackName = (TextView)view.findViewById(R.id.label_track_name);
			viewHolder.labelInfo = (TextView)view.findViewById(R.id.label_info);
			viewHolder.viewExplicit = (ImageView)view.findViewById(R.id.view_explicit);
			viewHolder.viewType=itemType;
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		if(mode==1){
			// Selection is indexed by getItemId, which is the position here, and the checkbox tag
			// carries the same index.
			viewHolder.checkBoxSelect.setChecked(selectStatus.get((int)getItemId(position)));
			viewHolder.checkBoxSelect.setTag((int)getItemId(position));
		} else if(mode!=Mode.REORDER){
	    	if (itemType==ListType.DOWNLOADED) {
				// A length of 0 or less shows the placeholder instead of a formatted time.
				if (track.length > 0) {
					viewHolder.labelTrackLength.setText(KKMediaPlayer.getNiceCurrentPosition(track.length));
				} else {
					viewHolder.labelTrackLength.setText("--:--");
				}
			} else if (itemType==ListType.DOWNLOADING) {
			    Track currentTrack = BrivaLorService.downloader.getCurrentTrack();
				// Only the track the downloader is currently on shows live progress; other
				// downloading rows show the waiting text at 0.
				if (currentTrack != null && currentTrack.id == track.id) {
					viewHolder.labelProgress.setText(BrivaLorService.downloader.getCurrentTrackProgress() + "%");
					viewHolder.progressBar.setProgress(BrivaLorService.downloader.getCurrentTrackProgress());
				} else {
					viewHolder.labelProgress.setText(R.string.waiting);
					viewHolder.progressBar.setProgress(0);
				}
				// Records this view as showing this track, overwriting whatever track the recycled
				// view showed before.
				progressViewIndex.put(view, track.id);
			} else if (itemType==ListType.NONE) {
				// A new click listener is attached on every bind so a recycled button acts on the
				// current track.
				viewHolder.buttonDownload.setOnClickListener(new DownloadButtonClickListener(this, track, activity));
			} else if (itemType==ListType.DOWNLOAD_FAILED) {
				viewHolder.layoutDownload.setOnClickListener(new DownloadButtonClickListener(this, track, activity));
			} else if (itemType==ListType.NOT_AUTHORIZED) {
				// downloadException 2 gets one text color and every other value, including 1, gets
				// the other; the label then reads streaming only for 1 and unauthorized for 2.
				if (track.downloadException == 2){
					viewHolder.labelTrackName.setTextColor(0xffb8b8b8);
					viewHolder.labelInfo.setTextColor(0xffb8b8b8);
				}else{
					viewHolder.labelTrackName.setTextColor(0xff4d4d4d);
					viewHolder.labelInfo.setTextColor(0xff4d4d4d);
				}

				if (track.downloadException == 1) {
					viewHolder.labelNotAuthorized.setText(R.string.streaming_only);
				} else if (track.downloadException == 2) {
					viewHolder.labelNotAuthorized.setText(R.string.unauthorized);
				}
			}
		}
		
		// Outside mode 1 the icon opens the album; this reads track.album.id for every track,
		// no-info rows included, so album must be set.
		if(mode!=1){
			viewHolder.viewIcon.setOnClickListener(new AlbumIconViewClickListener(track.album.id, activity));
		}
		
		if (itemType != ListType.NO_TRACK_INFO) {
			viewHolder.labelTrackName.setText(track.name);
			viewHolder.labelInfo.setText(track.album.artist.name + " - " + track.album.name);

			if(mode!=Mode.REORDER){
				if (track.isExplicit) {
					viewHolder.viewExplicit.setVisibility(View.VISIBLE);
				} else {
					viewHolder.viewExplicit.setVisibility(View.GONE);
				}
			}
			// The cover is looked up in the cache first, by the cover URL built with 80 and the
			// album cover path; a hit is set directly and handed to
			// autoRecycleViewBackgroundBitmap.
			Bitmap bitmap = imageManager.loadCache(BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 80),
					CacheUtils.getAlbumCoverPath(track.album.id, false));
			
			if (bitmap != null) {
				viewHolder.viewIcon.setBackgroundDrawable(new BitmapDrawable(bitmap));
				KKImageManager.autoRecycleViewBackgroundBitmap(viewHolder.viewIcon);
			} else {
			    // On a cache miss, a track with a positive id that the library holds is loaded
			    // through the variant that also saves; any other track is loaded without saving,
			    // both with the small album drawable as the fallback.
			    if (track.id > 0 && BrivaLorService.library.getLibraryTrack(track.id) != null) {
			        imageManager.updateViewBackgroundAndSave(viewHolder.viewIcon, BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 80),
					        CacheUtils.getAlbumCoverPath(track.album.id, false),
					        R.drawable.icon_default_album_small, null);
			    } else {
				    imageManager.updateViewBackground(viewHolder.viewIcon, BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 80),
						        CacheUtils.getAlbumCoverPath(track.album.id, false),
						        R.drawable.icon_default_album_small);
			    }
			}
		} else {
			// No-info rows with status 0 show the name after the last backslash, so
			// Music\Song.flac becomes Song.flac; with no backslash lastIndexOf gives -1 and the
			// whole name stays.
			if (track.status == 0) {
				viewHolder.labelTrackName.setText(track.name.substring(track.name.lastIndexOf("\\") + 1));
				viewHolder.labelInfo.setText(activity.getString(R.string.alert_hd_track));
				viewHolder.viewIcon.setBackgroundResource(R.drawable.icon_default_hd_track);

				viewHolder.labelTrackName.setTextColor(0xffb8b8b8);
				viewHolder.labelInfo.setTextColor(0xffb8b8b8);
			} else {
				// Other no-info rows, such as an empty name with a status other than 0, read as
				// unauthorized with a blank info line.
				viewHolder.labelTrackName.setText(activity.getString(R.string.unauthorized));
				viewHolder.labelInfo.setText("");
				viewHolder.viewIcon.setBackgroundResource(R.drawable.icon_default_album_small);
			}
		}

		return view;
	}
	
	@Override
	public Object removeAtPosition(int position) {
		// The removed track is returned so the reorder interface can insert it elsewhere; remove
		// and add each notify the list.
		Track track = tracks.remove(position);
		notifyDataSetChanged();
		return track;
	}

	@Override
	public void addAtPosition(int position, Object track) {
		tracks.add(position,(Track)track);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tracks.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return tracks.get(position);
	}

	/**
	 * The checks run in order and the first match wins: the playing check comes first, and
	 * downloadException is tested before status, so a track with exception 3 and status 3 is
	 * DOWNLOAD_FAILED, not DOWNLOADED.
	 */
	@Override
	public int getItemViewType(int position) {
		final Track track = (Track)getItem(position);
		
		// The item is the playing one when the player is not stopped, this list is the playing list and the index matches
		if (BrivaLorService.player.getPlayStatus() != 0
                && BrivaLorService.player.isCurrentPlayingList(playlistType, playlistParameter, tracks)
                && getItemId(position) == BrivaLorService.player.getCurrentTrackIndex()) {
			return ListType.PLAYING;
		} else if (track.name.equals("")) {
			return ListType.NO_TRACK_INFO;
		} else if (track.downloadException == 2) {
			return ListType.NOT_AUTHORIZED;
		} else if (track.downloadException == 3) {
			return ListType.DOWNLOAD_FAILED;
		} else if (track.downloadException == 1) {
			return ListType.NOT_AUTHORIZED;
		} else if (track.status == 3) {
			return ListType.DOWNLOADED;
		} else if (track.status == 2) {
			// Status 2 splits on whether the downloader is running: DOWNLOADING if it is,
			// DOWNLOAD_PENDING otherwise.
			if (BrivaLorService.downloader.isDownloaderRunning()){
				return ListType.DOWNLOADING;
			}else{
				return ListType.DOWNLOAD_PENDING;
			}
		} else if (track.status == 0) {
			//HD track
			return ListType.NO_TRACK_INFO;
		} else {
			// Any other status, for example 1, falls through to NONE, the row that gets a download
			// button.
			return ListType.NONE;
		}
	}
	
	@Override
	public int getViewTypeCount() {
		return 8;
	}
	
	@Override
	public boolean isEmpty() {
		return (tracks.size() == 0);
	}
	
	/**
	 * Returns the internal list itself, so changes made through it skip notifyDataSetChanged.
	 */
	public ArrayList<Track> getTracks(){
		return tracks;
	}
}
