/*
 * Per-row hooks with do-nothing defaults: no update action, every row disabled and no title, for
 * subclasses to override.
 */
package com.brivalor.ui.listener;

import com.brivalor.service.object.Track;

public class ItemCallback {

	public void onItemUpdated(int position, Track track) { }

	public boolean isItemEnabled(int position) { return false; }

	public String getTitle(int position) { return null; }

}
