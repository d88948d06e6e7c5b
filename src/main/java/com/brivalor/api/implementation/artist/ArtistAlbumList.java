/*
 * Fetches one page of an artist's albums and turns the JSON reply into a list of Album objects.
 * Callers set the artist id first, then call setOffset, which stores the page offset and ends by
 * calling start(). getRequestPath puts the id into the URL, and addExtraParams sends the offset
 * with the session id and private key value. parseEntity walks the nested data.album array and
 * copies each item's fields into a new Album.
 */
package com.brivalor.api.implementation.artist;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Artist;

import java.util.ArrayList;
import java.util.Map;

public class ArtistAlbumList extends ApiRequest<ArtistAlbumList, ArrayList<Album>> {
	/**
	 * Kept as text because it goes straight into the parameter map; the default of 0 asks for the
	 * first page.
	 */
	private String offset = "0";
	private String artistId = "";

	/**
	 * Gson targets that mirror the reply's nesting, data → album[] → item with album_photo_info
	 * and artist_role.
	 */
	private class AlbumListResponse {
		@SerializedName("data") public AlbumListData albumList;
		private class AlbumListData {
			@SerializedName("album") ArrayList<AlbumItem> albums;
			private class AlbumItem {
				@SerializedName("album_id") public int albumId;
				@SerializedName("album_name") public String albumName;
				private class AlbumPhotoInfo {
					@SerializedName("version") public int version;
					@SerializedName("url_template") public String urlTemplate;
					@SerializedName("url") public String url;
				}
				@SerializedName("album_photo_info") AlbumPhotoInfo photoInfo;
				@SerializedName("album_date") public String albumDate;
				@SerializedName("album_is_explicit") public boolean isExplicit;
				@SerializedName("album_audio_quality") public ArrayList<String> audioQualities;
				private class ArtistRole {
					@SerializedName("mainartist") ArrayList<String> mainArtists;
				}
				@SerializedName("artist_role") ArtistRole artistRole;
			}
		}
	}

	public ArtistAlbumList setArtistId(String artistId) {
		this.artistId = artistId;
		return this;
	}

	@Override
	protected ArrayList<Album> parseEntity(Gson parser, String json) throws Exception {
		AlbumListResponse response = parser.fromJson(json, AlbumListResponse.class);
		ArrayList<Album> albumList = new ArrayList<Album>();
		// Items keep the reply's order, and an empty album array yields an empty list.
		for (int i = 0; i < response.albumList.albums.size(); i++) {
			AlbumListResponse.AlbumListData.AlbumItem item = response.albumList.albums.get(i);
			Album album = new Album();
			album.id = item.albumId;
			album.name = item.albumName;
			album.photo.version = item.photoInfo.version;
			album.photo.url = item.photoInfo.url;
			album.photo.urlTemplate = item.photoInfo.urlTemplate;
			album.date = item.albumDate;
			album.isExplicit = item.isExplicit;
			// Audio quality is the one optional list here; when it is absent the copy is skipped.
			if (item.audioQualities != null) {
				album.audioQualities.addAll(item.audioQualities);
			}
			// Each pass replaces album.artist, so with main artists ["A", "B"] the album ends up
			// holding B.
			for (int j = 0; j < item.artistRole.mainArtists.size(); j++) {
				Artist artist = new Artist();
				artist.artistName = item.artistRole.mainArtists.get(j);
				album.artist = artist;
			}
			albumList.add(album);
		}
		return albumList;
	}

	@Override
	protected String getRequestPath() {
		// For artist id "123" this gives the request URL followed by /v2/artist/123/album.
		return getRequestUrl() + "/v2/artist/" + this.artistId + "/album";
	}

	public ArtistAlbumList setOffset(int o) {
		// Negative offsets are ignored and the previous value stays: setOffset(20) followed by
		// setOffset(-1) still sends offset 20.
		if (o >= 0) {
			offset = String.valueOf(o);
		}
		return start();
	}

	@Override
	protected int getEncryptionMode() {
		return 0;
	}

	@Override
	protected String getDomainType() {
		return "ds";
	}

	@Override
	protected void addExtraParams(Map<String, String> extraParams) {
		super.addExtraParams(extraParams);
		extraParams.put("oenc", "kc1");
		extraParams.put("sid", getSessionIdValue());
		extraParams.put("kkid", getPrivateKeyValue());
		if (!TextUtils.isEmpty(offset)) {
			extraParams.put("offset", offset);
		}
	}

	@Override
	public int getApiVersion() {
		return 0;
	}
}
