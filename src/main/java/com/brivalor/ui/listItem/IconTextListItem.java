/*
 * A TextListItem that also carries a public int iconRes field.
 */
package com.brivalor.ui.listItem;

public class IconTextListItem extends TextListItem {
	public int iconRes;
}
