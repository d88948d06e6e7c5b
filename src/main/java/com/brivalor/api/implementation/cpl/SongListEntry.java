/*
 * Gson-mapped song list record: its parent value, its version string and its item strings in JSON
 * order.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class SongListEntry {
	@SerializedName("songlist_parent")
	public String songListParent;

	@SerializedName("songlist_ver")
	public String songListVer;

	@SerializedName("songlist_items")
	public List<String> songListItems;
}
