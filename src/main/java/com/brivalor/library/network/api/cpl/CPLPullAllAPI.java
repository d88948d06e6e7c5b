/*
 * Downloads the full server library and playlists, reconciles them with BrivaLorService.library
 * and applies the result. start sends the pull request, and parse fills the working lists tracks,
 * tracksToUpdate, hdTracksToAdd and playlists from the reply. onAPIComplete then collects entries
 * whose track and album names are both empty and, if there are any, runs TrackInfoListAPI on them
 * before dispatchAPICompleted writes everything to the library and records both server versions.
 * These fields are shared between the steps, so parse must run before onAPIComplete, and one
 * instance serves one pull at a time.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.KKAPIProgressListener;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.TrackInfoListAPI;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLPullAllAPI extends BrivaLorAPIBase {
	
	/**
	 * Holds every Library entry of the last reply in server order; an entry already in the local
	 * library is that local object, otherwise a new Track.
	 */
	private ArrayList<Track> 	tracks;
	private ArrayList<Track>	tracksToFetch;
	private ArrayList<Track> 	tracksToUpdate;
	private ArrayList<Playlist> playlists;
	private ArrayList<Track>	hdTracksToAdd;
	
	private int libraryVersion;
	private int playlistListVersion;
	
	/**
	 * Set when at least one playlist item in the reply matched no entry in tracks; such items are
	 * left out of the parsed playlist.
	 */
	private boolean playlistsToCorrect;
	
	private KKAPIProgressListener progressListener;
	
	private TrackInfoListAPI trackInfoListAPI;
	/**
	 * Routes the TrackInfoListAPI outcome back: an error is passed on without syncing anything or
	 * storing versions, and success finishes the sync.
	 */
	private final KKAPIListener trackInfoListAPIListener = new KKAPIListener() {
		
		@Override
		public void onAPIError(int error) {
			dispatchAPIError(error);
		}
		
		@Override
		public void onAPIComplete() {
			dispatchAPICompleted();
		}
	};
	
	private final static String APIUrl = "http://%s/1.5/all/pull";
	
	public CPLPullAllAPI(Context context) {
		super(context, false);
	}

	public boolean getPlaylistsToCorrect() {
		return playlistsToCorrect;
	}
	
	public void start() {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
		addCommonHttpGetParam(request);
		request.addGetParam("sid", sid);
		executeIfLogined(request);
	}
	
	/**
	 * Must be set before the request completes, because onAPIComplete calls the listener without a
	 * null check.
	 */
	public void setProgressListener(KKAPIProgressListener listener) {
		this.progressListener = listener;
	}
	
	@Override
	protected void onAPIComplete() {
		tracksToFetch = new ArrayList<Track>();
		
		for (Track track : tracks) {
			if (track.name.equals("") && track.album.name.equals("")) {
				tracksToFetch.add(track);
			}
		}
		
		// Progress is counted in steps: with tracks to fetch, the total is their count and
		// TrackInfoListAPI reports into the same listener; otherwise a single step is reported as
		// both total and done.
		if (tracksToFetch.size() > 0) {
			progressListener.onTotalStepUpdate(tracksToFetch.size());
			trackInfoListAPI = new TrackInfoListAPI(context);
			trackInfoListAPI.setProgressListener(progressListener);
			trackInfoListAPI.setAPIListener(trackInfoListAPIListener);
			trackInfoListAPI.start(tracksToFetch);
		} else {
			progressListener.onTotalStepUpdate(1);
			progressListener.onProgressUpdate(1);
			dispatchAPICompleted();
		}
	}
	
	@Override
	protected int parse(String result) {
		try {
			tracks			= new ArrayList<Track>();
			tracksToUpdate 	= new ArrayList<Track>();
			playlists 		= new ArrayList<Playlist>();
			hdTracksToAdd	= new ArrayList<Track>();
			
			JSONObject jsonObject = new JSONObject(result);
			
			int cplStatus = jsonObject.getInt("status");
			switch(cplStatus) {
			case -6:
			case -1:
				return ErrorCode.UNKNOWN_ERROR;
			}
			
			libraryVersion		= jsonObject.getInt("s_library_ver");
			playlistListVersion = jsonObject.getInt("s_playlist_ver");
			
			JSONArray libraryArray = jsonObject.getJSONObject("pullfull").getJSONArray("Library");
			
			for(int libIndex=0; libIndex<libraryArray.length(); libIndex++) {
				Track target = new Track();
				
				target.parseCPLServerId(libraryArray.getJSONObject(libIndex).getString("song_id"));
				
				Track libraryTrack;
				// Entries with status 0 are looked up locally by name, all others by numeric id.
				if (target.status == 0)
					libraryTrack = BrivaLorService.library.getLibraryHDTrack(target.name);
				else
					libraryTrack = BrivaLorService.library.getLibraryTrack(target.id);
				
				int preference = libraryArray.getJSONObject(libIndex).getInt("song_preference");
				
				target.preference = preference;
				
				// A known track only has its preference changed, and it is queued in
				// tracksToUpdate only if the value differs (local 2 vs server 5 sets 5 and queues
				// it). Unknown status-0 entries go to hdTracksToAdd, while unknown others go only
				// to tracks.
				if (libraryTrack != null) {
					if (libraryTrack.preference != preference) {
						libraryTrack.preference = preference;
						tracksToUpdate.add(libraryTrack);
					}
					target = libraryTrack;
				} else if (target.status == 0) {
					hdTracksToAdd.add(target);
				}
				
				tracks.add(target);
			}
			
			JSONArray playlistArray = jsonObject.getJSONObject("pullfull").getJSONArray("Playlist");
			
			playlistsToCorrect = false;
			
			for(int playlistIndex=0; playlistIndex<playlistArray.length(); playlistIndex++) {
				Playlist target = new Playlist();
				target.serverId = playlistArray.getJSONObject(playlistIndex).getInt("playlist_id");
				target.name     = playlistArray.getJSONObject(playlistIndex).getString("playlist_name");
				target.version  = playlistArray.getJSONObject(playlistIndex).getInt("songlist_ver");
				// order is the playlist's position in the reply, starting at 0.
				target.order 	= playlistIndex;
				
				JSONArray trackArray = playlistArray.getJSONObject(playlistIndex).getJSONArray("songlist_items");
				
				for (int trackIndex=0; trackIndex<trackArray.length(); trackIndex++) {
					
					Track trackToAdd = null;
					String trackIdStr = trackArray.getString(trackIndex);
					
					// Items are matched only against this reply's Library entries, so the Library
					// must be parsed first; the first match wins.
					try {
						int trackId = Integer.parseInt(trackIdStr);
						
						for (Track track : tracks) {
							if (trackId == track.id) {
								trackToAdd = track;
								break;
							}
						}
						
					} catch (NumberFormatException e) {
						// non-numeric ids are matched by track name
						for (Track track : tracks) {
							if (trackIdStr.equals(track.name)) {
								trackToAdd = track;
								break;
							}
						}
					}
					
					if (trackToAdd == null) {
						playlistsToCorrect = true;
					} else {
						target.tracks.add(trackToAdd);
						// Each kept item takes the playlist's next maxIndex value, so skipped
						// items leave no gaps in the indices.
						target.trackIndex.add(target.maxIndex++);
					}
				}
				
				playlists.add(target);
			}
			
			return 0;
		} catch(JSONException e) {
			BrivaLorDebug.e(Log.getStackTraceString(e));
			return -103;
		}
	}
	
	private void dispatchAPICompleted() {
		// New status-0 tracks are appended to the fetched ones to form syncAllTracks' first list;
		// the versions are stored only after both syncs.
		tracksToFetch.addAll(hdTracksToAdd);
		BrivaLorService.library.syncAllTracks(tracksToFetch, tracksToUpdate, tracks);
		BrivaLorService.library.syncAllPlaylists(playlists);
		BrivaLorService.library.updateLibraryVersion(libraryVersion);
		BrivaLorService.library.updatePlaylistListVersion(playlistListVersion);
		super.onAPIComplete();
	}
	
	private void dispatchAPIError(int errorCode) {
		super.onAPIError(errorCode);
	}
	
	static public class ErrorCode extends KKAPIBase.ErrorCode {
		final static public int UNKNOWN_ERROR = -1;
	}
}
