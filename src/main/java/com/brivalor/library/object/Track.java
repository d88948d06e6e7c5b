/*
 * Models a playable track with its album, genre, download state and play statistics. It is filled
 * from server JSON, saved as ContentValues, and converted to and from the service layer's track
 * type. update and updateOnlyDBField share a private parser for the stored columns; update also
 * reads the two URL fields and uses the album's fuller update. getCPLServerId and parseCPLServerId
 * encode a track as its numeric id, or as its name when it is an HD track, and decode such a
 * string back.
 */
package com.brivalor.library.object;

import android.content.ContentValues;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.media.KKAbstractTrack;

import org.json.JSONObject;

public class Track extends KKAbstractTrack implements Cloneable {
	public Album album;
	public Genre genre;
	public int preference;
	public int indexInAlbum;
	public int status;
	public String introUrl;
	public String facebookTickerUrl;
	public int syncFlag;
	public int tapgameLevel;
	public int playTimes;
	public int mtime;
	public long lastPlayTime;
    public boolean isExplicit;
	public int downloadException;

	public static class Status {
		public static final int HD_TRACK = 0, NOT_DOWNLOADED = 1, DOWNLOADING = 2, DOWNLOADED = 3;
	}

	public static class DownloadException {
		public static final int NONE = 0, STREAMING_ONLY = 1, NO_AUTH = 2, FAILED = 3;
	}
	
	public Track(){
		super();
		album = new Album();
		genre = new Genre();
		preference = 0;
		indexInAlbum = 0;
		status = Status.NOT_DOWNLOADED;
		introUrl = "";
		facebookTickerUrl = "";
		mtime = -1;
		lastPlayTime = 0;
		downloadException = DownloadException.NONE;
        isExplicit = false;
		syncFlag = -1;
	}
	
	public Track(JSONObject JSONData){
		this();
		update(JSONData);
	}

	/**
	 * The library's copy of a service track, for the download queue and the library that keep
	 * this model.
	 */
	public static Track fromServiceTrack(com.brivalor.service.object.Track source){
		Track track = new Track();
		// The id is narrowed with an int cast. Genre, facebookTickerUrl, tapgameLevel and the
		// album fields other than id, name and artist keep their defaults.
		track.id = (int) source.id;
		track.name = source.name;
		track.length = source.length;
		track.album.id = source.album.id;
		track.album.name = source.album.name;
		track.album.artist.id = source.album.artist.artistId;
		track.album.artist.name = source.album.artist.artistName;
		track.preference = source.preference;
		track.indexInAlbum = source.indexInAlbum;
		track.status = source.status;
		track.introUrl = source.introUrl;
		track.mtime = source.mtime;
		track.lastPlayTime = source.lastPlayTime;
		track.downloadException = source.downloadException;
		track.isExplicit = source.isExplicit;
		track.syncFlag = source.syncFlag;
		track.playTimes = source.playTimes;
		return track;
	}

	/**
	 * The reverse of fromServiceTrack, for this library's screens that hand tracks to the app's.
	 */
	public static java.util.ArrayList<com.brivalor.service.object.Track> toServiceTracks(java.util.List<Track> tracks) {
		java.util.ArrayList<com.brivalor.service.object.Track> result = new java.util.ArrayList<>();
		for (Track source : tracks) {
			// Makes one new service track per input, in input order; an empty list gives an empty
			// result.
			com.brivalor.service.object.Track track = new com.brivalor.service.object.Track();
			track.id = source.id;
			track.name = source.name;
			track.length = source.length;
			track.album.id = source.album.id;
			track.album.name = source.album.name;
			track.album.artist.artistId = source.album.artist.id;
			track.album.artist.artistName = source.album.artist.name;
			track.preference = source.preference;
			track.indexInAlbum = source.indexInAlbum;
			track.status = source.status;
			track.introUrl = source.introUrl;
			track.mtime = source.mtime;
			track.lastPlayTime = source.lastPlayTime;
			track.downloadException = source.downloadException;
			track.isExplicit = source.isExplicit;
			track.syncFlag = source.syncFlag;
			track.playTimes = source.playTimes;
			result.add(track);
		}
		return result;
	}

	@Override
	public Track clone(){
		Track track;
		try{
			// If the superclass refuses to clone, a fresh default Track is returned instead of a
			// copy.
			track = (Track) super.clone();
		}catch(CloneNotSupportedException e){
			track = new Track();
		}
		return track;
	}
	
	public void updateOnlyDBField(JSONObject JSONData){
		parseDBFieldJSONData(JSONData);
		// The album is touched only when the JSON carries album_id; otherwise its previous values
		// stay.
		if(JSONData.has("album_id"))
			album.updateOnlyDBField(JSONData);
	}
	
	public void update(JSONObject JSONData){
		parseDBFieldJSONData(JSONData);
		// optString gives an empty string for a missing key, so these URLs are cleared, not kept.
		introUrl = JSONData.optString("song_more_url_s");
		facebookTickerUrl = JSONData.optString("fb_ticker_ogurl");
		if(JSONData.has("album_id"))
			album.update(JSONData);
	}
	
	public ContentValues getContentValue(){
		ContentValues contentValues = new ContentValues();
		contentValues.put("song_id", id);
		contentValues.put("song_name", name);
		contentValues.put("song_length", length);
		contentValues.put("album_id", album.id);
		contentValues.put("album_name", album.name);
		contentValues.put("album_cover_version", album.coverVersion);
		contentValues.put("artist_id", album.artist.id);
		contentValues.put("artist_name", album.artist.name);
		contentValues.put("song_status", status);
		contentValues.put("song_idx", indexInAlbum);
		contentValues.put("preference", preference);
		contentValues.put("genre_id", genre.id);
		contentValues.put("play_times", playTimes);
		// The explicit flags are stored as the integers 1 or 0.
		if(isExplicit)
			contentValues.put("song_is_explicit", 1);
		else
			contentValues.put("song_is_explicit", 0);
		if(album.isExplicit)
			contentValues.put("album_is_explicit", 1);
		else
			contentValues.put("album_is_explicit", 0);
		return contentValues;
	}

	public String getCPLServerId(){
		// An HD track is identified by its name, any other track by its id as decimal text, e.g.
		// 4521 becomes "4521".
		return status == Status.HD_TRACK ? name : String.valueOf(id);
	}


	public void parseCPLServerId(String serverId){
		try{
			// A numeric string sets only id. Any other string gets a new id from
			// generateNewHDSongId, is kept as the name and marks the track HD, so getCPLServerId
			// returns it unchanged.
			id = Integer.parseInt(serverId);
		}catch(NumberFormatException e){
			id = BrivaLorService.db.generateNewHDSongId();
			name = serverId;
			status = Track.Status.HD_TRACK;
		}
	}
	
	private void parseDBFieldJSONData(JSONObject JSONData){
		id = JSONData.optInt("song_id");
        // song_name wins over text; with neither key the name is left as it was.
        if(JSONData.has("song_name"))
			name = JSONData.optString("song_name");
		else if(JSONData.has("text"))
			name = JSONData.optString("text");
        // A missing flag reads as 0 and so clears isExplicit.
        if(JSONData.optInt("song_is_explicit") == 0)
            isExplicit = false;
        else
            isExplicit = true;
		indexInAlbum = JSONData.optInt("song_idx");
		length = JSONData.optInt("song_length") * 1000; // BrivaLor server gives us seconds, we need ms.
		genre.id = JSONData.optInt("genre_id");
	}
}
