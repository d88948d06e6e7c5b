/*
 * Callback interface that is notified when the login status changes to offline.
 */
package com.brivalor.library.listener;

public interface LoginStatusChangeListener {
	
	public void onOffline();
}
