/*
 * Downloads the full server library alone, without playlists, and reconciles it with
 * BrivaLorService.library. parse turns each Library entry into a Track, reusing local objects and
 * noting preference changes and unknown status-0 entries. onAPIComplete sends tracks whose track
 * and album names are both empty to TrackInfoListAPI, and dispatchAPICompleted then syncs all
 * tracks and stores s_library_ver. parse must run before onAPIComplete, because both work on the
 * shared lists.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.TrackInfoListAPI;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLPullLibraryAllAPI extends BrivaLorAPIBase {

	private ArrayList<Track> 	tracks;
	private ArrayList<Track>	tracksToFetch;
	private ArrayList<Track> 	tracksToUpdate;
	private ArrayList<Track>	hdTracksToAdd;
	
	private int libraryVersion;
	
	private TrackInfoListAPI trackInfoListAPI;
	/**
	 * An error from TrackInfoListAPI goes straight to the base error handler, so nothing is synced
	 * and the library version stays unchanged.
	 */
	private final KKAPIListener trackInfoListAPIListener = new KKAPIListener() {
		
		@Override
		public void onAPIError(int error) {
			CPLPullLibraryAllAPI.super.onAPIError(error);
		}
		
		@Override
		public void onAPIComplete() {
			dispatchAPICompleted();
		}
	};
	
	private final static String APIUrl = "http://%s/1.5/library/pullfull";
	
	public CPLPullLibraryAllAPI(Context context) {
		super(context, false);
	}
	
	public void start() {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
		addCommonHttpGetParam(request);
		request.addGetParam("sid", sid);
		executeIfLogined(request);
	}
	
	@Override
	protected void onAPIComplete() {
		tracksToFetch = new ArrayList<Track>();
		
		for (Track track : tracks) {
			if (track.name.equals("") && track.album.name.equals("")) {
				tracksToFetch.add(track);
			}
		}
		
		// No progress listener is involved here; with nothing to fetch, the sync runs at once.
		if (tracksToFetch.size() > 0) {
			trackInfoListAPI = new TrackInfoListAPI(context);
			trackInfoListAPI.setAPIListener(trackInfoListAPIListener);
			trackInfoListAPI.start(tracksToFetch);
		} else {
			dispatchAPICompleted();
		}
	}
	
	@Override
	protected int parse(String result) {
		try {
			tracks			= new ArrayList<Track>();
			tracksToUpdate 	= new ArrayList<Track>();
			hdTracksToAdd	= new ArrayList<Track>();
			
			JSONObject jsonObject = new JSONObject(result);
			
			int cplStatus = jsonObject.getInt("status");
			switch(cplStatus) {
			case -6:
			case -1:
				return ErrorCode.UNKNOWN_ERROR;
			}
			
			libraryVersion = jsonObject.getInt("s_library_ver");
			
			// Library sits at the top level of the reply here, not under a pullfull object.
			JSONArray libraryArray = jsonObject.getJSONArray("Library");
			
			for(int libIndex=0; libIndex<libraryArray.length(); libIndex++) {
				Track target = new Track();
				
				target.parseCPLServerId(libraryArray.getJSONObject(libIndex).getString("song_id"));
				
				Track libraryTrack;
				// Status-0 entries are matched to local tracks by name and the rest by id. A match
				// keeps the local object and only updates its preference, queuing it in
				// tracksToUpdate when the value changed, for example from 1 to 4.
				if (target.status == 0)
					libraryTrack = BrivaLorService.library.getLibraryHDTrack(target.name);
				else
					libraryTrack = BrivaLorService.library.getLibraryTrack(target.id);
				
				int preference = libraryArray.getJSONObject(libIndex).getInt("song_preference");
				
				target.preference = preference;
				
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
			
			return 0;
		} catch(JSONException e) {
			// Any JSONException, including a missing status, s_library_ver or song_preference key,
			// yields -103 after the stack trace is logged.
			BrivaLorDebug.e(Log.getStackTraceString(e));
			return -103;
		}
	}
	
	private void dispatchAPICompleted() {
		// hdTracksToAdd are appended to the fetched tracks to form syncAllTracks' first list,
		// while tracks holds every entry from the reply.
		tracksToFetch.addAll(hdTracksToAdd);
		BrivaLorService.library.syncAllTracks(tracksToFetch, tracksToUpdate, tracks);
		BrivaLorService.library.updateLibraryVersion(libraryVersion);
		super.onAPIComplete();
	}
	
	static public class ErrorCode extends KKAPIBase.ErrorCode {
		final static public int UNKNOWN_ERROR = -1;
	}
}
