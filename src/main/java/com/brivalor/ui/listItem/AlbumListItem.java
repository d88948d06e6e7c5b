/*
 * List row that carries one Album, plus the sub-fragment routing fields from KKListItem.
 */
package com.brivalor.ui.listItem;

import com.brivalor.library.object.Album;

public class AlbumListItem extends KKListItem {
	public Album content;
}
