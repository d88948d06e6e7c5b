/*
 * Base class with empty callbacks for a comet connection: connection state, API errors, remote
 * playback commands with track IDs and positions, follower counts, notifications and received
 * messages. Subclasses override only what they need.
 */
package com.brivalor.library.listener;

import com.brivalor.library.object.MyBoxMessage;

public abstract class KKCometAPIListener {

	public void onAPIError(int error) {   }

	public void onConnected() {  }
	
	public void onDisconnected() {  }
	
	public void onPlay(int trackID, int nextTrackID, int position) {  }
	
	public void onSeek(int trackID, int position) {  }
	
	public void onPause(int trackID) {  }
	
	public void onResume(int trackID) {  }
	
	public void onStop(int trackID) {  }
	
	public void onFollowerCountUpdate(int count) {  }

	public void onNotificition(String message) {  }
	
	public void onMessageReceived(MyBoxMessage message) {  }
}
