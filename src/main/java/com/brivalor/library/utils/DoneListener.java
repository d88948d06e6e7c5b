/*
 * Callback run once an OrderedTaskRunner has emptied its queue.
 */
package com.brivalor.library.utils;

public interface DoneListener {
	void onDone();
}
