/*
 * Carries the tokens, type, action, message and place of a social post as strings, all starting
 * empty. PlaceInfo is an inner class, so each instance belongs to an enclosing SocialInfo.
 */
package com.brivalor.library.object;

public class SocialInfo {
	public String accessToken;
	public String twitterOauthTokenSecret;
	public String socialType;
	public String actType;
	public String message;
	public String leader;
	public PlaceInfo place;
	
	public class PlaceInfo{
		public String latitude;
		public String longitude;
		public String name;
		
		public PlaceInfo(){
			latitude = "";
			longitude = "";
			name = "";
		}
	}
	
	public static class SocialType{
		public static final String FACEBOOK = "facebook", TWITTER = "twitter", WEIBO = "weibo";
	}
	
	public SocialInfo(){
		accessToken = "";
		twitterOauthTokenSecret = "";
		socialType = "";
		actType = "";
		message = "";
		leader = "";
		place = new PlaceInfo();
	}
}
