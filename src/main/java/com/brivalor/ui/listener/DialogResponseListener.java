/*
 * Callback base whose back-key hook returns false unless a subclass overrides it.
 */
package com.brivalor.ui.listener;

public abstract class DialogResponseListener {
	public boolean onBackKey() {
		return false;
	}
}
