/*
 * Sends HTTP requests described by Request objects over HttpURLConnection and wraps each outcome
 * in a Response. performBlockingRequest checks the SDK web-services setting, then runs
 * ProcessHttpRequest.call directly on the calling thread, and substitutes a failed Response with
 * status -100 when offline or when an exception escapes. enableCaching sets a static flag shared
 * by every worker, which decides the Cache-Control header of later requests, and installs an
 * HttpResponseCache if none exists. Request and Response are inner classes, so creating one needs
 * an enclosing worker instance.
 */
package com.soldanor.dcc.dispatcher;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Build;

import com.soldanor.dca.DCASDKConfigurationSource;
import com.soldanor.dca.logging.DCALogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class DtsDccHttpClientWorker {
	/**
	 * Applied separately as connect timeout and read timeout.
	 */
	private static final int TIMEOUT          = 20000; // milliseconds
	public static final int MAX_CACHE_SIZE    = 10 * 1024 * 1024; // 10MB
	/**
	 * In seconds: 7*24*60*60 = 604800, sent as max-stale when caching is on.
	 */
	private static final int MAX_STALE_CACHE  = 7 * 24 * 60 * 60; // one full week stale cache

	/**
	 * Static, so one enableCaching call affects requests from all workers.
	 */
	private static boolean cacheEnabled = false;
	private static final String TAG = "DtsDccHttpClientWorker";

    /**
     * The flag is set before installation is attempted, so a failed install still leaves max-stale
     * headers in use; disabling only switches requests to no-cache and leaves any installed cache
     * in place.
     */
    public static void enableCaching(Context appContext, boolean enable) {
    	cacheEnabled = enable;
    	
    	if (cacheEnabled) {
	        // An already installed cache is reused rather than replaced.
	        HttpResponseCache cache = HttpResponseCache.getInstalled();
	        if (cache == null) {
		    	try { 
			    	File httpCacheDir = new File(appContext.getCacheDir(), "http_cache");
			    	long httpCacheSize = MAX_CACHE_SIZE;
					cache = HttpResponseCache.install(httpCacheDir, httpCacheSize);
			    	DCALogger.d(TAG, "Cache info: " + cache.getHitCount() + " hits, " + cache.getRequestCount() + " requests");
				} catch (IOException e) {
					DCALogger.e(TAG, "HTTP response cache installation failed:", e);
				} 
		    	
	        } else {
		    	DCALogger.d(TAG, "Cache info: " + cache.getHitCount() + " hits, " + cache.getRequestCount() + " requests");
	        }
    	}
    	
    	DCALogger.d(TAG, String.format("enabled http caching %b", cacheEnabled));
    }
    	
	/**
	 * Blocks the caller for the whole request, since the Callable is invoked directly; never
	 * returns null.
	 */
	public Response performBlockingRequest(Request dReq) {
		Response dResponse = null;
		boolean bOnline = 
			new DCASDKConfigurationSource().isWebServicesEnabled() 
		;
		
		if (bOnline) {
			DCALogger.d(TAG, "TDCAA-1492 : online");
			// A null request or URL skips the call entirely and falls through to the -100 response
			// below.
			if ((null!=dReq) && (null!=dReq.uri) ) {
	
				try {
					long nProcessStartTimeMs = new Date().getTime();
					dResponse = new ProcessHttpRequest(dReq).call();
					long nTimeTakenMs = new Date().getTime() - nProcessStartTimeMs;
					DCALogger.d(TAG, "TDCAA-1092 TIME TAKEN IN MS for "+dReq.uri+" --> "+nTimeTakenMs);
				} catch (Exception e) {
					DCALogger.e(TAG, "", e);
				}
			}
		} else {
			DCALogger.d(TAG, "TDCAA-1492 : offline");
		}
		
		// still null: error code -100 signals that no response was obtained (offline or failed)
		if(null==dResponse) {
			dResponse = new Response(false, -100, null, null);
		}
		
		return dResponse;
	}
	
	/**
	 * Always reports false; nothing is cancelled.
	 */
	public boolean cancelRequest() {
		return false;
	}
	
	
	
	/**
	 * One instance per request; conn is a field so every exit path can disconnect it.
	 */
	private class ProcessHttpRequest implements Callable<Response> {

        private Request dReq = null;
        private HttpURLConnection conn = null;
        
        public ProcessHttpRequest(Request dReq) {
            this.dReq = dReq;
        }
        
		@Override
		public Response call() {
			DCALogger.d(TAG, "TDCAA-1492 ProcessHttpRequest:call");
			Response dResponse = null;
			long t1 = System.currentTimeMillis();
			// The same boundary must appear in the Content-Type header and in the body delimiters.
			String boundary =  "*****";
			Request thisReq = dReq;
			if ((null==thisReq) || (null==thisReq.uri)) {
				dResponse = new Response(false, 404, null, null);
				if (null!=conn)
					conn.disconnect();
				return dResponse;
			}
			
			try {	            					
				conn = (HttpURLConnection)thisReq.uri.openConnection();
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
        
				if (!cacheEnabled) {
					conn.setRequestProperty("Cache-Control", "no-cache");
				}
				else {
					conn.addRequestProperty("Cache-Control", "max-stale="+MAX_STALE_CACHE);
				}
        
				// For uploads this is overwritten with Keep-Alive below.
				if (Build.VERSION.SDK_INT > 13) conn.setRequestProperty("Connection", "close");
        
				
				conn.setRequestMethod(thisReq.method);
				
				// Upload path: requires a file name and a non-empty body, forces POST and never
				// applies the request's custom headers.
				if (null!=thisReq.fileName && thisReq.body != null && thisReq.body.length > 0) {
					// Uploads bypass the response cache whatever cacheEnabled says.
					conn.setUseCaches(false);
					conn.setDoOutput(true);

					conn.setRequestMethod("POST"); // multipart upload always uses POST

					conn.setRequestProperty("Connection", "Keep-Alive");
					conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);	
				}
				else if (null != thisReq.headers) {
					// Headers are also dropped when a non-empty file name comes with an empty
					// body.
					if (thisReq.fileName == null || thisReq.fileName.isEmpty()) {
						for (String key : thisReq.headers.keySet()) {
							for (String val : thisReq.headers.get(key)) {
								conn.addRequestProperty(key, val);
								DCALogger.d(TAG, "header key:"+key + " value:"+val);
							}
						}
					}
				}
				
				//send the data
				int responseState = -1;
				// A request without a body sends nothing and skips the status check, so error
				// statuses surface as exceptions from getInputStream, handled by the catch blocks.
				if (null != thisReq.body && thisReq.body.length > 0) {
					if (null!=thisReq.fileName) {
						// Single part: delimiter, disposition with field fileUpload and the file
						// name, blank line, raw bytes, closing delimiter.
						DataOutputStream connStream = new DataOutputStream(conn.getOutputStream());
						connStream.writeBytes("--" + boundary + "\r\n");
						connStream.writeBytes("Content-Disposition: form-data; name=\"fileUpload\";filename=\"" + thisReq.fileName + "\"\r\n");
						connStream.writeBytes("\r\n");
				
						connStream.write(thisReq.body);
						connStream.writeBytes("\r\n");
						connStream.writeBytes("--" + boundary + "--" + "\r\n");
						connStream.flush();
						connStream.close();
						
						responseState = conn.getResponseCode();
					}
					else {
						DCALogger.i(TAG, "body:" + new String(thisReq.body, "UTF-8"));
						
						byte postBuffer[] = new byte[thisReq.body.length];
						postBuffer = thisReq.body;
						
						
						conn.setDoOutput(true);
						// Content-Length is fixed to the body length, so exactly that many bytes
						// must be written.
						conn.setFixedLengthStreamingMode(postBuffer.length);
						conn.getOutputStream().write(postBuffer);
						conn.getOutputStream().close();
						
						responseState = conn.getResponseCode();
					}
					
					DCALogger.d(TAG, "HTTP response code = " + responseState);
					// Integer division accepts only 2xx, e.g. 304/100 = 3 becomes an error
					// response whose body is the status message and whose headers are empty.
					if (responseState / 100 != 2) {
						dResponse = new Response(false, responseState, new Hashtable<String, List<String>>(), conn.getResponseMessage().getBytes());
						// The null header key holds the HTTP status line.
						DCALogger.d(TAG, "Received response:" + conn.getHeaderField(null));
					}
				}

				// no error response yet: read the full response body
				if (null==dResponse) {
					// Read in 1024-byte chunks until the stream reports end (-1).
					BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
					byte[] buffer = new byte[1024];
					ByteArrayOutputStream baos = new ByteArrayOutputStream(buffer.length);
					for(int n; (n=in.read(buffer)) != -1;)
						baos.write(buffer,0,n); 
            
					byte[] outBuf = baos.toByteArray();
					
					// Header map includes the status line under the null key, which getFirstHeader
					// reads.
					dResponse = new Response(false, conn.getResponseCode(), conn.getHeaderFields(), outBuf);
				}
			} catch (FileNotFoundException e) {
				DCALogger.e(TAG, "", e);
				if (null==dResponse) {
					dResponse = new Response(false, 404, null, null);
				}
				dResponse.ioError = true;
				// Overwrites any status already recorded from a non-2xx response.
				dResponse.status = 404;
				// returned without the timing and response logs below
				return dResponse;
			} catch (Exception e) {
				DCALogger.e(TAG, "", e);
				if (null==dResponse) {
					int errStatus = -100;
					// Tries to recover the real status; stays -100 if there is no connection or
					// reading it fails too.
					try { if (null!=conn) errStatus = conn.getResponseCode(); } catch (Exception ignored) { }
					dResponse = new Response(true, errStatus, null, null);
				}
				dResponse.ioError = true;
			} finally {
				if (null!=conn)
					conn.disconnect();
			}

			// Measured only on paths that don't return early.
			long duration = System.currentTimeMillis() - t1;
			if (thisReq.uri.getProtocol().equals("https")) {
				DCALogger.d(TAG, "using secure https connection");
			} else {
				DCALogger.d(TAG, "using insecure http connection");
			}
			
			DCALogger.d(TAG, "http request time: " + duration);
			// Logs the full request, body included, via Request.toString.
			DCALogger.d(TAG, "request"+dReq.toString());
			String bodyStr = "";
			if(null!=dResponse) {
				bodyStr = dResponse.getBodyString();
				// Truncated to 200 characters plus an ellipsis.
				if(bodyStr.length()>200) {
					bodyStr = bodyStr.substring(0, 200)+"...";
				}
			}
			DCALogger.d(TAG, "response: " + bodyStr);

			return dResponse;
		}
		
	}
	
	
	/**
	 * Method defaults to POST; a non-null fileName with a body selects the multipart upload path.
	 */
	public class Request {
		private URL uri;
		private Map<String, List<String>> headers;
		private byte[] body;
		private String fileName;
		private String method = "POST";
		
		public Request() {
			this.uri = null;
			this.headers = null;
			this.body = null;
			this.fileName = null;
			
		}
		
		public int setFirstHeaderLine(String headerLine) {
			String[] tmp = headerLine.split(" ");
			if(tmp.length!=3) return -1;
			method = tmp[0];
			try {
				URL newUrl = new URL(tmp[1]);
				uri = newUrl; //copy new pointer
			} catch (MalformedURLException e) {
				return -1;
			}
			return 0;
		}
		
		public Request(URL argirl, Map<String, List<String>> headers, byte[] data) {
			this.uri = argirl;
			this.headers = headers;
			this.body = data;
			this.fileName = null;
		}
		
		public Request(URL argurl, Map<String, List<String>> headers, byte[] data, String fileName) {
			this.uri = argurl;
			this.headers = headers;
			this.body = data;
			this.fileName = fileName;
		}
		
		/**
		 * The string is parsed as given; returns -1 for null, empty or malformed input, leaving
		 * uri unchanged.
		 */
		public int setURLWithString(String iuri) {
			if (null == iuri || iuri.isEmpty()) {
				DCALogger.e(TAG, "empty url!");
				return -1;
			}
			
			String encodeurl;
			try {
				encodeurl = iuri;
				URL andurl = new URL(encodeurl);
				uri = andurl;
			} catch (MalformedURLException e) {
				DCALogger.e(TAG, "", e);
				return -1;
			}
	
			return 0;
		}
		
		/**
		 * Accepts null, which sends the body as a plain request instead of an upload.
		 */
		public int setFileNameWithString(String fileNameStr) {
			try {
				fileName = fileNameStr;
			} catch (Exception e) {
				return -1;
			}
			
			return 0;
		}
		
		/**
		 * Duplicate keys append, and each value becomes a separate header line when sent.
		 */
		public int addHeaderField(String key, String value) {
			if (headers == null) headers = new HashMap<String, List<String>>();
			
			if (headers.containsKey(key)) {
				headers.get(key).add(value);
			} else {
				List<String> tmp = new ArrayList<String>();
				tmp.add(value);
				headers.put(key, tmp);
			}
			return 0;
		}
		
		public int setBody(String bodyString) {
			// Uses the platform default charset; a null string throws.
			body = bodyString.getBytes();
			return 0;
		}
		
		public int setBody(byte[] bodyData) {
			body = bodyData;
			return 0;
		}
		
		/**
		 * JSON with headers, URI, METHOD, BODY and FILENAME, each only when non-null; used for
		 * logging.
		 */
		@Override
		public String toString() {
			JSONObject json = new JSONObject();
			if (headers != null) {
				Iterator<String> keysI = headers.keySet().iterator();
				try { json.put("headers", new JSONObject()); } catch (JSONException e) { DCALogger.e(TAG, "", e); }
				while (keysI.hasNext()) {
					String key = keysI.next();
					try {
						json.getJSONObject("headers").put(key, headers.get(key));
					} catch (JSONException e) { DCALogger.e(TAG, "", e); }
				}
			}
			try {
				if (uri != null) json.put("URI", uri.toString());
				if (method != null) json.put("METHOD", method);
				if (body != null) json.put("BODY", new String(body));
				if (fileName != null) json.put("FILENAME", fileName);
			} catch (JSONException e) { DCALogger.e(TAG, "", e); }
			return json.toString();
		}
	}

	/**
	 * Status -100 means no HTTP status was obtained; ioError is set on both exception paths.
	 */
	public class Response {
		private byte[] body;
		private Map<String, List<String>> headers;
		private int status;
		/**
		 * Package-private so ProcessHttpRequest can set it after construction.
		 */
		boolean ioError = false; //whether this request failed with an exception

		protected Response(boolean ioError, int status, Map<String, List<String>> headers, byte[] body) {
			this.ioError = ioError;
			this.status = status;
			this.headers = headers;
			this.body = body;
		}
		
		public String getBodyString() {
			if (body == null) return "";
			return new String(body);
		}
		
		public byte[] getBody() {
			if (body == null) return new byte[0]; //never returns null
			return body;
		}

		/**
		 * Empty array when there are no headers, as in constructed error responses.
		 */
		public Object[] getHeaderKeys() {
			List<String> dummy;
			if (headers == null || headers.keySet() == null) {
				dummy = new ArrayList<String>();
				return dummy.toArray();
			}
			return headers.keySet().toArray();	
		}

		public Object[] getHeaderValues(String key) {
			List<String> dummy;
			if (headers == null || headers.get(key) == null) {
				dummy = new ArrayList<String>();
				return dummy.toArray();
			}
			return headers.get(key).toArray();
		}

		/**
		 * Returns the status line stored under the null key, or "" when absent.
		 */
		public String getFirstHeader() {
			if (headers == null || headers.get(null) == null) return "";
			return headers.get(null).get(0);
		}
		
		public int getResponseCode() {
			return status;
		}

		public boolean hasIOError() {
			return this.ioError;
		}
	}
}
