/*
 * Callback base whose dialog event methods all do nothing by default, so a subclass overrides only
 * the events it cares about.
 */
package com.brivalor.ui.listener;

public abstract class DialogListener {
	public void onPositiveButtonClicked() {
	}
	public void onNeutralButtonClicked() {
	}
	public void onNegativeButtonClicked() {
	}
	public void onCancel() {
	}
	public void onSelectedItemClicked(int selectedIndex) {
	}
	public void onEditPlaylistNameDialogConfirmed(String editText) {
	}

}
