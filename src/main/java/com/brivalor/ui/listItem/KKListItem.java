/*
 * Base for list rows: an int type code and a Bundle that click listeners hand as arguments to the
 * fragment they open.
 */
package com.brivalor.ui.listItem;

import android.os.Bundle;

public abstract class KKListItem {
	/**
	 * Starts at 0, and AlbumListItemClickListener checks only 6 and 2, so a row left at 0 gets no
	 * album or track fragment.
	 */
	public int subFragmentType = 0;
	/**
	 * Each row gets its own Bundle, and listeners may write into it. AlbumListItemClickListener
	 * adds "title" here, so the key stays on the row for later clicks.
	 */
	public Bundle subFragmentArguments = new Bundle();
}
