/*
 * List row with an icon URL, a text string and a flag, plus the sub-fragment routing fields from
 * KKListItem.
 */
package com.brivalor.ui.listItem;

public class SpecialListItem extends KKListItem {
	public String iconUrl;
	public String content;
	public boolean isNew;
}
