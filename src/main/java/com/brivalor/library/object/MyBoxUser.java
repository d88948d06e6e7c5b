/*
 * Holds a user's id, nickname, avatar URLs and territory, read from either of two JSON shapes;
 * fields the chosen shape does not set keep their defaults.
 */
package com.brivalor.library.object;

import org.json.JSONObject;

public class MyBoxUser {
	public int msno;
	public String nickname;
	public String avatarUrl150;
	public String avatarUrl75;
	public String avatarUrl300;
	public int territoryId;
	
	public MyBoxUser(){
		msno = -1;
		nickname = "";
		avatarUrl150 = "";
		avatarUrl75 = "";
		avatarUrl300 = "";
		territoryId = 0;
	}
	
	public MyBoxUser(JSONObject JSONData){
		this();
		// The msno shape fills every field. Otherwise the uid shape fills id, name, territory and
		// only the 75 avatar. An object with neither key leaves msno at -1.
		if(JSONData.has("msno")){
			msno = JSONData.optInt("msno");
			nickname = JSONData.optString("nickname");
			avatarUrl150 = JSONData.optString("avatar_url");
			avatarUrl75 = JSONData.optString("avatar_url_s");
			avatarUrl300 = JSONData.optString("avatar_url_l");
			territoryId = JSONData.optInt("terr_id");
		}else if(JSONData.has("uid")){
			msno = JSONData.optInt("uid");
			nickname = JSONData.optString("name");
			territoryId = JSONData.optInt("terr_id");
			avatarUrl75 = JSONData.optString("res_url");
		}
	}
}
