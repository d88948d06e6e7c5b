/*
 * Callback interface that reports an operation's total progress and its total step count.
 */
package com.brivalor.library.listener;

public interface KKAPIProgressListener {

	public void onProgressUpdate(int totalProgress);
	
	public void onTotalStepUpdate(int totalStep);
}
