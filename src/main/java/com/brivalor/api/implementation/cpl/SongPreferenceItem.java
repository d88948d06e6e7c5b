/*
 * Gson-mapped pair of a song id string and its integer preference value.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.annotations.SerializedName;

class SongPreferenceItem {
	@SerializedName("song_id")
	public String songId;

	@SerializedName("song_preference")
	public int songPreference;
}
