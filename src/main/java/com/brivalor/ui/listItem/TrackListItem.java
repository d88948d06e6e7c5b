/*
 * List row that carries one Track, plus the sub-fragment routing fields from KKListItem.
 */
package com.brivalor.ui.listItem;

import com.brivalor.library.object.Track;

public class TrackListItem extends KKListItem {
	public Track content;
}
