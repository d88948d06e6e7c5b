/*
 * Posts a status update to the fixed statuses endpoint through one request built from the given
 * credentials; updateStatus adds the listener and the status form parameter, which makes the
 * request a POST, then executes it.
 */
package com.twitter.sdk.api;

public class TwitterStatusesAPI {
	public static final String STATUS_URL = "https://api.twitter.com/1.1/statuses/update.json";
	private TwitterAPIRequest request;

	public TwitterStatusesAPI(String consumerKey,String consumerSecret,String accessToken,String accessTokenSecret){
		this.request = new TwitterAPIRequest(consumerKey, consumerSecret, accessToken, accessTokenSecret, STATUS_URL);
	}
	
	public void updateStatus(String postMessage,TwitterRequestListener listener){
		this.request.setListener(listener);
		this.request.addPostParam("status", postMessage);
		this.start();
	}
	
	public void start(){
		this.request.execute();
	}
}
