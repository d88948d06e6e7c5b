/*
 * List row that carries one Artist, plus the sub-fragment routing fields from KKListItem.
 */
package com.brivalor.ui.listItem;

import com.brivalor.library.object.Artist;

public class ArtistListItem extends KKListItem {
	public Artist content;
}
