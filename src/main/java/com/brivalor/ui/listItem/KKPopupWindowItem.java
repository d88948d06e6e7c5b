/*
 * One entry of a popup menu: an id, two int resource references and the click listener for that
 * entry, all set by the single constructor.
 */
package com.brivalor.ui.listItem;

import android.view.View;

public class KKPopupWindowItem {
	public int id;
	public int resourceId;
	public int textId;
	public View.OnClickListener onClickListener;

	public KKPopupWindowItem(int id, int resourceId, int textId,
			View.OnClickListener onClickListener) {
		this.id = id;
		this.resourceId = resourceId;
		this.textId = textId;
		this.onClickListener = onClickListener;
	}

}
