/*
 * Sends one OAuth-signed HTTP request on a background thread and hands the response body to a
 * listener on the UI thread. The constructor fixes credentials, URL and 10-second connect and read
 * timeouts; addGetParam and addPostParam must be called before execute. Any POST parameter makes
 * the request a form-encoded POST, otherwise a GET is sent, and onPostExecute reports either the
 * body or a network error.
 */
package com.twitter.sdk.api;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Twitterにアクセスするための基本クラス<br />
 * 必ずスレッドで実行すること<br />
 *
 */
public class TwitterAPIRequest extends AsyncTask <Object ,Void,Void >{
	private String consumerKey;
	private String consumerSecret;

	private String accessToken;
	private String accessTokenSecret;
	
	private String requestUrl;
	/**
	 * Null until addPostParam is first called; non-null selects POST in doInBackground.
	 */
	private ArrayList<NameValuePair > postParams;
	/**
	 * Query string built by addGetParam, empty until the first parameter.
	 */
	private String getParams = "";
	private TwitterRequestListener listener;
	private String APIContent;
	
	private HttpClient httpclient;
	private HttpResponse response;

	/**
	 * Holds the outcome of the last attempt and decides which listener callback onPostExecute
	 * calls.
	 */
	private boolean isNetworkError = false;

    public TwitterAPIRequest(String consumerKey,String consumerSecret,String accessToken,String accessTokenSecret,String requestUrl){

		HttpParams params=new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 10000);
    	
    	httpclient = new DefaultHttpClient(params);
		
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;
		this.requestUrl = requestUrl;
    }
   
/**
 * GETでのパラメータをセットします<br>
 * 
 * @param key GETのキー
 * @param value GETの値
 */
    public void addGetParam(String key,String value){
    	// Example: adding a=1 then b=2 yields "?a=1&b=2", with keys and values appended as given.
    	if( this.getParams == "" ){
    		this.getParams = "?";
    	}else{
    		this.getParams += "&";
    	}
    	this.getParams += key + "=" + value;
    }
    
    public void setListener(TwitterRequestListener listener){
    	this.listener = listener;
    }
    
    /**
     * POSTでのパラメータをセットする
     *
     * @param key POSTのキー
     * @param value POSTの値
     */
    public void addPostParam(String key,String value){
    	if( this.postParams == null ){
    		this.postParams = new ArrayList<NameValuePair>();
    	}
    	this.postParams.add(new BasicNameValuePair(key, value));
    }
    
    /**
     * リクエストをキャンセルする
     *
     */
    public void cancel(){
    	// Dropping the listener means no callback is delivered for this request; cancel(true) is
    	// the AsyncTask method.
    	this.listener = null;
    	this.cancel(true);
    }
    
    
    @Override
    public Void doInBackground(Object... arg0) {
	    ByteArrayOutputStream data = new ByteArrayOutputStream();
	    byte[] buf = new byte[128];
	    int len;

    	// 通信エラー時は最大3回まで試行する
    	int retryTimes = 0;
    	// At most three attempts: each exception increments retryTimes and sleeps one second, so
    	// after the third failure the loop ends with isNetworkError still true.
    	do{
    		InputStream in = null;
    		try {
    	        // Discards partial body bytes from a failed earlier attempt.
    	        data.reset();
    	        OAuthConsumer consumer = new CommonsHttpOAuthConsumer(this.consumerKey, this.consumerSecret);
    	        consumer.setTokenWithSecret(this.accessToken, this.accessTokenSecret);
    	        
    	        if( this.postParams != null ){
    	        	HttpPost req = new HttpPost(this.requestUrl + this.getParams); 
    	        	
    	            // The form Content-Type and entity are set before signing so the POST
    	            // parameters can enter the OAuth signature.
    	            req.addHeader("Content-Type", "application/x-www-form-urlencoded");
    	        	if( this.postParams != null ){
    	        		req.setEntity(new UrlEncodedFormEntity(this.postParams,"UTF-8"));
    	        	}
    	            consumer.sign(req); 
        	        response = httpclient.execute(req);
    	        }else{
    	        	HttpGet req = new HttpGet(this.requestUrl + this.getParams); 
    	        	consumer.sign(req);
        	        response = httpclient.execute(req);
    	        }
    	        in = response.getEntity().getContent();
        	    while ((len = in.read(buf, 0, buf.length)) != -1) {
        	        data.write(buf, 0, len);
        	    }
        	    data.flush();
    	        // A successful attempt clears the flag left by an earlier failure, ending the
    	        // loop.
    	        this.isNetworkError = false;
		    } catch (Exception e) {
		    	retryTimes++;
		    	isNetworkError = true;
		    	SystemClock.sleep(1000);
		    } finally {
		    	if (in != null) {
		    		try { in.close(); } catch (Exception ignored) {}
		    	}
		    }
    	}while(isNetworkError && retryTimes < 3);

	    // After three failures APIContent keeps its previous value, null unless set before.
	    if(!isNetworkError){
	    	this.APIContent = data.toString();
	    }
    	return null;
    }
    
    public String getAPIContent(){
    	return APIContent;
    }
    
    @Override
    public void onPostExecute(Void result) {
    	// Runs on the UI thread; nothing is reported if no listener was set or cancel cleared it.
    	if( this.listener != null ){
    		if(!this.isNetworkError){
        		this.listener.onComplete(APIContent);
    		}else{
    			this.listener.onNetworkError();
    		}
    	}
    }
}
