/*
 * Base class with empty callbacks for a follow and broadcast session: API results, follower and
 * unread counts, notifications, track info, follow state and broadcast start or stop. Subclasses
 * override only the events they need.
 */
package com.brivalor.library.listener;

import com.brivalor.library.object.Track;

public abstract class FollowMeListener{
    
	public void onCometAPIError(int error) {  }

	public void onCometPostAPIError(int error) {  }	
	
	public void onSendMessageAPISuccess() {  }
	
	public void onSendMessageAPIError() {  }

	public void onFollowerCountUpdate(int count) {  }

	public void onNotification(String message) {  }
	
	public void onUnreadMessageCountUpdate(int count) {  }
	
	public void onFollowMeTrackInfoUpdated(Track track) {  }	
	
	public void onFollowed() {  }

	public void onUnfollowed() {  }

	public void onStartBroadCasting() {	 }
	
	public void onStopBroadCasting() {	  }
}
