/*
 * Adds a friend status and a second nickname and avatar URL, read from the fb_ keys, to the basic
 * user record parsed by the superclass; a missing friend_status reads as 0.
 */
package com.brivalor.library.object;

import org.json.JSONObject;

public class MyBoxUserFromFacebook extends MyBoxUser {
	public int friendStatus;
	public String fbNickname;
	public String avatarUrlFacebook;
	
	public MyBoxUserFromFacebook(){
		super();
		fbNickname = "";
		avatarUrlFacebook = "";
		friendStatus = -1;
	}
	
	public MyBoxUserFromFacebook(JSONObject JSONData){
		super(JSONData);
		friendStatus = JSONData.optInt("friend_status");
		fbNickname = JSONData.optString("fb_nickname");
		avatarUrlFacebook = JSONData.optString("fb_avatar_url");
	}
}
