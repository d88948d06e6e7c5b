/*
 * Base callback whose success and error hooks do nothing unless a subclass overrides them.
 */
package com.brivalor.library.api;

public abstract class ApiCallback {
	public void onSuccess () {
		
	}
	
	public void onError (int statusCode) {
		
	}
}
