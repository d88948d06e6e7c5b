/*
 * Gson-mapped pair holding one playlist's id and name as JSON strings.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.annotations.SerializedName;

class PlaylistNameItem {
	@SerializedName("playlist_id")
	public String playlistId;

	@SerializedName("playlist_name")
	public String playlistName;
}
