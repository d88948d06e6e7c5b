/*
 * Applies the server's library changes since the local library version, received as a list of add,
 * del and update commands. start posts the local version and the target version, and parse turns
 * each entry of pulldiff's Library into a Command. onAPIComplete collapses commands for the same
 * track so only the net effect remains, and fetches details via TrackInfoListAPI for added tracks
 * whose status is not 0. dispatchAPICompleted then splits the commands into added, updated and
 * deleted lists for syncTracks before storing s_library_ver.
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

public class CPLPullLibraryDiffAPI extends BrivaLorAPIBase {
	/**
	 * Holds the commands in server order; onAPIComplete edits the list in place and
	 * dispatchAPICompleted reads the result.
	 */
	private ArrayList<Command> commandList;
	
	private int libraryVersion;
	
	private TrackInfoListAPI trackInfoListAPI;
	private final KKAPIListener trackInfoListAPIListener = new KKAPIListener() {
		
		@Override
		public void onAPIError(int error) {
			CPLPullLibraryDiffAPI.super.onAPIError(error);
		}
		
		@Override
		public void onAPIComplete() {
			dispatchAPICompleted();
		}
	};
	
	private final static String APIUrl = "http://%s/1.5/library/pulldiff";
	
	public CPLPullLibraryDiffAPI(Context context) {
		super(context, false);
	}
	
	/**
	 * c_library_ver is the local version read from the library, and up_to_ver is the caller's
	 * target version sent as a string.
	 */
	public void start(int libraryVersion) {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
		addCommonHttpGetParam(request);
		request.addGetParam("sid", sid);
		
		try {
			JSONObject postObject = new JSONObject();
			postObject.put("c_library_ver", BrivaLorService.library.getLibraryVersion());
			postObject.put("up_to_ver", String.valueOf(libraryVersion));
			
			request.addGZIPPostParam("json_input", postObject.toString());	
		} catch (JSONException jsone) {
			BrivaLorDebug.e(jsone.toString());	
		}
		
		executeIfLogined(request);
	}
	
	@Override
	protected void onAPIComplete() {
		// With no commands the base completion runs directly, so updateLibraryVersion is not
		// called.
		if (commandList.size() == 0)
			super.onAPIComplete();
		else {
		
			/* 如果遇到 del 的指令，則將同個 track 之前的指令都刪除 */
			int i, j;
			int trackId;
			
			// Walking backwards lets each later command absorb earlier ones for the same track.
			// Every removal at an index j below i is matched by i--, so i keeps pointing at the
			// same command. For [ADD 5, DEL 5, ADD 5], the last ADD turns DEL into UPDATE and is
			// removed; that UPDATE then passes its preference to the first ADD and is removed too,
			// leaving one ADD.
			for(i=commandList.size()-1; i>=0; i--) {
				
				if (commandList.get(i).type == CPLCommandType.DELETE) {
					trackId = commandList.get(i).track.id;
					for(j=i-1; j>=0; j--) {
						if (commandList.get(j).track.id == trackId) {
							commandList.remove(j);
							i--;
						}
					}
				}else if (commandList.get(i).type == CPLCommandType.UPDATE) {
					// An update after an add only carries its preference into the add, and earlier
					// updates for the same track are dropped.
					trackId = commandList.get(i).track.id;
					for(j=i-1; j>=0; j--) {
						Command command = commandList.get(j);
						if (command.track.id == trackId && command.type == CPLCommandType.ADD) {
							command.track.preference = commandList.get(i).track.preference;
							commandList.remove(i);
							break;
						}else if (command.track.id == trackId && command.type == CPLCommandType.UPDATE) {
							commandList.remove(j);
							i--;
						}
					}
				}else if (commandList.get(i).type == CPLCommandType.ADD) {
					// An add after a delete turns the delete into an update carrying the add's
					// preference.
					trackId = commandList.get(i).track.id;
					for(j=i-1; j>=0; j--) {
						Command command = commandList.get(j);
						if (command.track.id == trackId && command.type == CPLCommandType.DELETE) {
							command.type = CPLCommandType.UPDATE;
							command.track.preference = commandList.get(i).track.preference;
							commandList.remove(i);
							break;
						}
					}
				}
			}
			
			/* 新增的非 HD track 需要取得 track 資訊 */
			ArrayList<Track> tracksToFetch = new ArrayList<Track>();
			
			for (Command command : commandList) {
				if (command.type == CPLCommandType.ADD && command.track.status != 0)
					tracksToFetch.add(command.track);
			}
			
			if (tracksToFetch.size() > 0) {
				trackInfoListAPI = new TrackInfoListAPI(context);
				trackInfoListAPI.setAPIListener(trackInfoListAPIListener);
				trackInfoListAPI.start(tracksToFetch);
			} else {
				dispatchAPICompleted();
			}
		
		}
	}
	
	@Override
	protected int parse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			
			int cplStatus = jsonObject.getInt("status");
			switch(cplStatus) {
			case -6:
			case -1:
				return ErrorCode.UNKNOWN_ERROR;
			}
			
			libraryVersion = jsonObject.getInt("s_library_ver");
			commandList = new ArrayList<Command>();
			
			JSONArray libraryArray = jsonObject.getJSONObject("pulldiff").getJSONArray("Library");
			
			for(int index=0; index<libraryArray.length(); index++) {
				JSONObject commandObject = libraryArray.getJSONObject(index);
				Command command = new Command();
				command.track.parseCPLServerId(libraryArray.getJSONObject(index).getString("song_id"));
				
				// A status-0 entry resolves by name to a local track. If none exists, it reuses
				// the id of an earlier command with the same name, so the collapsing step treats
				// both as one track.
				if (command.track.status == 0) {
					Track track = BrivaLorService.library.getLibraryHDTrack(command.track.name);
					if (track == null){
						for (Command possibleCommand : commandList) {
							if (command.track.name.equals(possibleCommand.track.name)) {
								command.track.id = possibleCommand.track.id;
								break;
							}
						}
					} else {
						command.track = track;
					}
				}
				
				/* preference 是 optional */
				command.track.preference = commandObject.optInt("song_preference");
				
				// An unrecognised cmd leaves type at its default 0, which is ADD; a missing
				// song_preference has already left preference at 0 through optInt.
				String cplCommand = commandObject.getString("cmd");
				
				if (cplCommand.equals("add"))
					command.type = CPLCommandType.ADD;
				else if (cplCommand.equals("del"))
					command.type = CPLCommandType.DELETE;
				else if (cplCommand.equals("update"))
					command.type = CPLCommandType.UPDATE;
				
				commandList.add(command);
			}
			
			return 0;
		} catch(JSONException e) {
			BrivaLorDebug.e(Log.getStackTraceString(e));
			return -103;
		}
	}
	
	/**
	 * Commands are grouped by type in list order and passed to syncTracks before the library
	 * version is stored.
	 */
	private void dispatchAPICompleted() {
		ArrayList<Track> addedTracksList = new ArrayList<Track>();
		ArrayList<Track> updatedTracksList = new ArrayList<Track>();
		ArrayList<Track> deletedTracksList = new ArrayList<Track>();
		
		for (Command command : commandList) {
			switch(command.type) {
			case CPLCommandType.ADD:
				addedTracksList.add(command.track);
				break;
			case CPLCommandType.DELETE:
				deletedTracksList.add(command.track);
				break;
			case CPLCommandType.UPDATE:
				updatedTracksList.add(command.track);
				break;
			}
		}
		BrivaLorService.library.syncTracks(addedTracksList, updatedTracksList, deletedTracksList);
		BrivaLorService.library.updateLibraryVersion(libraryVersion);
		super.onAPIComplete();
	}
	
	/**
	 * Pairs a track with its command type; type starts at 0 (ADD) and track at an empty Track
	 * until parse fills it.
	 */
	private class Command {
		public Track track = new Track();
		public int type;
	}
	
	private static class CPLCommandType {
		final static public int ADD = 0;
		final static public int DELETE = 1;
		final static public int UPDATE = 2;
	}

	static public class ErrorCode extends KKAPIBase.ErrorCode {
		final static public int UNKNOWN_ERROR = -1;
	}
}
