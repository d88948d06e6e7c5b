/*
 * Base class whose single empty callback signals that database events have completed.
 */
package com.brivalor.library.listener;

public abstract class KKDBListener{
	
	public void onDBEventsCompleted() {  }
}
