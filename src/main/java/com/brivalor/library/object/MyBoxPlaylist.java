/*
 * Builds a shared playlist record from a server JSON object. The no-argument constructor gives
 * every field a non-null default. The JSON constructor calls it first, then overwrites fields from
 * named keys and appends one Track per song-list entry.
 */
package com.brivalor.library.object;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBoxPlaylist {
	public int id;
	public String name;
	public int msno;
	public String publisherNickname;
	public String imageUrl70;
	public String imageUrl140;
	public int rating;
	public int ratingCount;
	public long date;
	public String description;
	public Genre genre;
	public ArrayList<Track> tracks;
	
	public MyBoxPlaylist(){
		id = -1;
		name = "";
		msno = -1;
		publisherNickname = "";
		imageUrl70 = "";
		imageUrl140 = "";
		rating = 0;
		ratingCount = 0;
		date = 0;
		description = "";
		genre = new Genre();
		tracks = new ArrayList<Track>();
	}
	
	/**
	 * Keys missing from the JSON read as 0 or empty through the opt getters, so a missing ma_id
	 * leaves id at 0, not the default -1.
	 */
	public MyBoxPlaylist(JSONObject JSONData){
		this();
		id = JSONData.optInt("ma_id");
		name = JSONData.optString("ma_name");
		msno = JSONData.optInt("msno");
		publisherNickname = JSONData.optString("nickname");
		description = JSONData.optString("ma_descr");
		// Scaled by 1000, so ma_first 1200 becomes 1200000; a missing key gives 0.
		date = JSONData.optLong("ma_first") * 1000;
		rating = JSONData.optInt("ma_rate_avg");
		ratingCount = JSONData.optInt("ma_rate_times");
		imageUrl70 = JSONData.optString("ma_photo_url_s");
		imageUrl140 = JSONData.optString("ma_photo_url");
		if(JSONData.has("album_genre"))
			genre.update(JSONData);
		if(JSONData.has("song_list")){
			JSONArray trackListObject = JSONData.optJSONArray("song_list");
			if(trackListObject!=null){
				for(int i=0;i<trackListObject.length();i++)
					tracks.add(new Track(trackListObject.optJSONObject(i)));
			}
		}
	}
}
