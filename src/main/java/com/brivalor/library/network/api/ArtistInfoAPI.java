/*
 * Loads an artist page from artist_more.php with the KKT cipher. start remembers the requested
 * artist id and sends it with the genre. parse builds the artist, a subscription flag and five
 * lists: albums, top 20 tracks, highlight tracks, related artists and user entries. Albums and
 * tracks are linked back to the parsed artist; related artists and user entries are not. The
 * getters return whatever the last parse left, including partial results when parsing stopped
 * early.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtistInfoAPI extends BrivaLorAPIBase{
	private static final String APIUrl = "http://%s:%s/artist_more.php";

	private ArrayList<Album> albums;
	private Artist artist;
	private ArrayList<Artist> relatedArtists;
	private boolean isSubscribed;
	private ArrayList<Track> highlightsTracks;
	private ArrayList<MyBoxUser> myBoxUserInfos;
	private ArrayList<Track> top20Tracks;
	/**
	 * Set by start and written into the parsed artist, so the artist's id follows the request
	 * rather than the reply; parse relies on start having run first.
	 */
	private int artistID;

	public ArtistInfoAPI(Context context) {
		super(context);
	}
	
	public ArrayList<Album> getAlbums() {
		return albums;
	}

	public Artist getArtist() {
		return artist;
	}
	
	public ArrayList<Artist> getRelatedArtists() {
		return relatedArtists;
	}
	
	public ArrayList<Track> getHighlightTracks() {
		return highlightsTracks;
	}
	
	public ArrayList<Track> getTop20Tracks() {
		return top20Tracks;
	}
	
	public ArrayList<MyBoxUser> getMyBoxUserInfos() {
		return myBoxUserInfos;
	}
	
	public boolean isSubscribed() {
		return isSubscribed;
	}

	public void start(int genre, int artistID) {
		this.artistID = artistID;
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		request.addGetParam("artist", String.valueOf(artistID));
		request.addGetParam("genre", String.valueOf(genre));
		
		executeIfLogined(request);
	}

	protected int parse(String content) {
		int errorCode = -103;
		try {
			JSONObject object = new JSONObject(content);
			
			JSONObject artistInfoObject = object.getJSONObject("artist_info");
			// The flag changes only when the key is present; otherwise it keeps its previous
			// value, which is false on a new instance. It becomes true only for the value 2.
			if (artistInfoObject.has("subscription_status")) {
				isSubscribed = artistInfoObject.optInt("subscription_status") == 2;
			}
			artist = new Artist(artistInfoObject);
			// Done before the lists are built, because each album and track is linked to this
			// object.
			artist.id = artistID;
			
			JSONObject albumListObject = object.optJSONObject("album_list");
			// Each section gets a fresh list and treats a missing object or array as empty. A bad
			// entry in any section throws, so the later sections keep their old lists and the call
			// returns -103.
			albums = new ArrayList<Album>();
			if (albumListObject != null) {
				JSONArray albumArray = albumListObject.optJSONArray("album");
				if (albumArray != null) {
					for (int i = 0; i < albumArray.length(); i++) {
						Album album = new Album(albumArray.getJSONObject(i));
						album.artist = artist;
						albums.add(album);
					}
				}
			}
			JSONObject songListObject = object.optJSONObject("top20_song_list");
			top20Tracks = new ArrayList<Track>();
			if (songListObject != null) {
				JSONArray songArray = songListObject.optJSONArray("top20_song");
				if (songArray != null) {
					for (int i = 0; i < songArray.length(); i++) {
						Track track = new Track(songArray.getJSONObject(i));
						// Points the album built for each track at this artist, so every track
						// shares the page's one Artist instance.
						track.album.artist = artist;
						top20Tracks.add(track);
					}
				}
			}
			JSONObject highlightsListObject = object.optJSONObject("song_highlight_list");
			highlightsTracks = new ArrayList<Track>();
			if (highlightsListObject != null) {
				JSONArray songArray = highlightsListObject.optJSONArray("song_highlight");
				if (songArray != null) {
					for (int i = 0; i < songArray.length(); i++) {
						Track track = new Track(songArray.getJSONObject(i));
						track.album.artist = artist;
						highlightsTracks.add(track);
					}
				}
			}
			
			JSONObject relatedArtistsListObject = object.optJSONObject("related_artist_list");
			relatedArtists = new ArrayList<Artist>();
			if (relatedArtistsListObject != null) {
				JSONArray relatedArtistArray = relatedArtistsListObject.optJSONArray("related_artist");
				if (relatedArtistArray != null) {
					for (int i = 0; i < relatedArtistArray.length(); i++) {
						// Only the main artist has its id overwritten here; related artists keep
						// whatever their own JSON gives.
						relatedArtists.add(new Artist(relatedArtistArray.getJSONObject(i)));
					}
				}
			}
			
			JSONObject myboxUserInfoListObject = object.optJSONObject("mybox_user_info_list");
			myBoxUserInfos = new ArrayList<MyBoxUser>();
			if (myboxUserInfoListObject != null) {
				JSONArray myboxUserInfoJsonArray = myboxUserInfoListObject.optJSONArray("mybox_user_info");
				if (myboxUserInfoJsonArray != null) {
					for (int i = 0; i < myboxUserInfoJsonArray.length(); i++) {
						myBoxUserInfos.add(new MyBoxUser(myboxUserInfoJsonArray.getJSONObject(i)));
					}
				}
			}
			
			errorCode = 0;
		} catch (JSONException e) {
		}
		return errorCode;
	}
}
