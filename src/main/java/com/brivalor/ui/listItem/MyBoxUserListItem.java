/*
 * List row that carries one MyBoxUser, plus the sub-fragment routing fields from KKListItem.
 */
package com.brivalor.ui.listItem;

import com.brivalor.library.object.MyBoxUser;

public class MyBoxUserListItem extends KKListItem {
	public MyBoxUser content;
}
