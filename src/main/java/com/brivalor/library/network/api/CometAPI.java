/*
 * Keeps a long-lived comet connection to the message server and turns the commands it pushes into
 * listener calls. It also manages the active-session state from the base class. connect() sends a
 * handshake; when that succeeds, onAPIComplete opens a KKCometRequest whose listener receives each
 * pushed message. Each message updates serverTimestamp, which later requests send back as sts.
 * disconnectFlag is shared by all paths: once it is set, responses and messages are ignored and no
 * new comet request is opened. The listener must be set before connecting, because every callback
 * uses it.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.os.Build;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.KKCometAPIListener;
import com.brivalor.library.network.util.KKCometRequest;
import com.brivalor.library.network.util.KKCometRequestListener;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.MyBoxMessage;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CometAPI extends BrivaLorAPIBase {

	private KKCometRequest cometRequest;
	
	private KKCometAPIListener cometAPIListener;
	
	private boolean disconnectFlag;
	
	private boolean isConnected;
	
	private static final String APIUrl = "http://%s:%s/comet/%s/v1";
	
	private Context context;

	/**
	 * Local error codes that parse() produces from server status values and that onAPIError reacts
	 * to.
	 */
	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public final static int UNKNOWN_ERROR = -1;
		public final static int MSSERVER_LOGIN_ERROR = -2;
		public final static int NOT_ACTIVE_SESSION = -3;
		public final static int ACTIVE_SESSION_EXPIRED = -4;
	}
	
	public CometAPI(Context context) {
		super(context);
		this.context = context;
	}

	public void setKKCometAPIListener(KKCometAPIListener listener) {
		cometAPIListener = listener;
	}
	
	/**
	 * Handshake request: sts 0 and sid_activate 1 ask the server to start and activate the
	 * session. Success leads to onAPIComplete, which opens the comet stream.
	 */
	public void connect() {
		disconnectFlag = false;
		useDefaultCometPort = true;
		
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("msf"), getCometPort(), sid), null);

		
		addCommonHttpGetParam(request);
        
        request.addGetParam("oenc", "none");
        request.addGetParam("sid", sid);
        request.addGetParam("sts", "0");
        request.addGetParam("sid_activate", "1");
        request.addGetParam("cts", String.valueOf(System.currentTimeMillis() / 1000));

        executeIfLogined(request);
	}
	
	/**
	 * Sets disconnectFlag before sending, so the reply to the last=1 request is ignored by parse
	 * and does not reopen the stream. The open comet request is then cancelled.
	 */
	public void disconnect() {
		disconnectFlag = true;
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("msf"), getCometPort(), sid), null);

		
		addCommonHttpGetParam(request);

        request.addGetParam("oenc", "none");
        request.addGetParam("sid", sid);
        request.addGetParam("sts", String.valueOf(serverTimestamp));
        request.addGetParam("cts", String.valueOf(System.currentTimeMillis() / 1000));
        // last is request identifier for disconnect
        request.addGetParam("last", "1");

        executeIfLogined(request);
        
        cometRequest.cancel();
	}
	
	public boolean isConnected() {
		return isConnected;
	}
	
	/**
	 * Runs after a successful handshake or reconnect. Skipped once disconnect() has set the flag.
	 */
	protected void onAPIComplete() {
		// send first comet request
		// cometRequestListener will receive the message
		if (!disconnectFlag) {
			BrivaLorDebug.i("Comet connection handshaked");
			cometRequest = new KKCometRequest(context, String.format(APIUrl, server.get("msf"), getCometPort(), sid));
			cometRequest.addGetParam("enc", "u");
			cometRequest.addGetParam("ver", getVersion(context));
			cometRequest.addGetParam("os", "android");
			cometRequest.addGetParam("osver", Build.VERSION.RELEASE);
			cometRequest.addGetParam("lang", getAcceptContentLang());
			cometRequest.addGetParam("ui_lang", getUILang());
			cometRequest.addGetParam("oenc", "none");
			cometRequest.addGetParam("sid", sid);
			// The stream starts from the sts that parse took from the handshake reply.
			cometRequest.addGetParam("sts", String.valueOf(serverTimestamp));
			cometRequest.addGetParam("cts", String.valueOf(System.currentTimeMillis() / 1000));

			cometRequest.execute(cometRequestListener);
		}
	}
	
	protected KKCometRequestListener cometRequestListener = new KKCometRequestListener() {

		@Override
		public void onConnected() {
			isConnected = true;
			cometAPIListener.onConnected();
		}

		@Override
		public void onDisconnected() {
			isConnected = false;
			cometAPIListener.onDisconnected();
		}

		@Override
		public void onMessageReceived(String data) {
			if (!disconnectFlag) {
				BrivaLorDebug.i("comet data" + data);
	
				try {
					JSONObject jsonContent = new JSONObject(data);
					// Every message carries sts, and it is stored so the next request resumes from
					// this point.
					serverTimestamp = jsonContent.getLong("sts");
					JSONArray cmdArray = jsonContent.optJSONArray("cmd");
					if (cmdArray != null) {
						for (int i = 0; i < cmdArray.length(); i++) {
							JSONObject cmdObject = cmdArray.getJSONObject(i);
							switch (cmdObject.getInt("type")) {
							case 1:
								switch (cmdObject.getInt("act")) {
								case 1:
									// play								
									try {
										// A random wait of 100 to 500 ms comes before a play
										// command. It runs on the thread delivering comet
										// callbacks, so the next message waits with it.
										Thread.sleep((long)(100.0 + Math.random() * 400.0));
									} catch (InterruptedException e) {}
									
									// Positions arrive in seconds and are passed to the listener
									// times 1000. init_pos starts playback at that point, and pos
									// alone means a seek. init_act 2 then pauses right after play.
									if (cmdObject.has("init_pos"))
										cometAPIListener.onPlay(cmdObject.getInt("val"), cmdObject.optInt("next"), cmdObject.optInt("init_pos") * 1000);
									else if (cmdObject.has("pos"))
										cometAPIListener.onSeek(cmdObject.getInt("val"), cmdObject.optInt("pos") * 1000);
									else
										cometAPIListener.onPlay(cmdObject.getInt("val"), cmdObject.optInt("next"), 0);
									
									if (cmdObject.optInt("init_act") == 2)
										cometAPIListener.onPause(cmdObject.getInt("val"));
									
									break;
								case 2:
									cometAPIListener.onPause(cmdObject.optInt("val"));
									break;
								case 3:
									cometAPIListener.onResume(cmdObject.getInt("val"));
									break;
								case 4:
									cometAPIListener.onStop(cmdObject.optInt("val"));
									break;
								case 5:
									// Act 5 stops playback with value 0 and shows the HD-track
									// notification.
									cometAPIListener.onStop(0);
									BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_follow_hd_track, null, null));
									
									break;
								}
								
								break;
							case 4:
								cometAPIListener.onFollowerCountUpdate(cmdObject.getInt("cnt_val"));
								break;
							case 5:
								cometAPIListener.onNotificition(cmdObject.getString("msg"));								
								break;
							case 6:
								// message arrived
								MyBoxMessage message = new MyBoxMessage(cmdObject);
								cometAPIListener.onMessageReceived(message);
								break;
							case 8:
								switch (cmdObject.getInt("act")) {
								case 4:
								case 5:
								case 6:
									// unfollowed
									BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_followee_offline, null, null));
									// Acts 4, 5 and 6 show the followee-offline notice and then
									// close the connection through disconnect().
									disconnect();
									break;
								
								case 7:
									// session expired
									onAPIError(ErrorCode.ACTIVE_SESSION_EXPIRED);
									break;
								case 11:
									// reconnect
									try {					
										// Before reconnecting, waits a random 500 to 2500 ms on
										// the callback thread.
										Thread.sleep((long)(500.0 + Math.random() * 2000.0));
									} catch (InterruptedException e) {}				
									reconnect();
									break;
								}
								break;
							}
						}		
					}
				} catch (JSONException e) {
					BrivaLorDebug.e(e.toString());
					// Any malformed message reports UNKNOWN_ERROR (-1) to the listener and skips
					// the rest of that message's commands.
					onAPIError(ErrorCode.UNKNOWN_ERROR);
				}
				
			}
		}

		@Override
		public void onNetworkError() {
			isConnected = false;
			// A stream network failure marks the connection down and follows the same path as a
			// request network failure.
			onAPINetworkError();
		}
		
	};	
	
	/**
	 * Does not call the base handler. It shows a notification for -103 and MSSERVER_LOGIN_ERROR,
	 * and clears isActiveSession for the two session codes; only ACTIVE_SESSION_EXPIRED also
	 * reports the lost session. Every code is then passed to the listener.
	 */
	protected void onAPIError(int errorCode) {
		BrivaLorDebug.i("CometAPI completed with errorCode: " + errorCode);
		
		if (errorCode == -103) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_unknown_server_error, null, null));
		} else if (errorCode == ErrorCode.MSSERVER_LOGIN_ERROR) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_unknown_server_error, null, null));
		} else if (errorCode == ErrorCode.NOT_ACTIVE_SESSION || errorCode == ErrorCode.ACTIVE_SESSION_EXPIRED) {
			isActiveSession = false;
			if (errorCode == ErrorCode.ACTIVE_SESSION_EXPIRED)
				BrivaLorService.activeSessionController.lossActiveSession();
		}
		cometAPIListener.onAPIError(errorCode);
	}

	protected void onAPINetworkError() {
		BrivaLorDebug.i("CometAPI completed with network error");
		// Replaces the base handling with a connection-lost notification and reports -101 to the
		// listener.
		BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_network_connection_lost, null, null));
		cometAPIListener.onAPIError(-101);
	}
	
	protected int parse(String data) {
		if (disconnectFlag) {
			return 0;
		} else {
			try {
	            JSONObject jsonContent = new JSONObject(data);
	            int status = jsonContent.getInt("status");
	            // Maps server status to local codes. -101 becomes -2, and -102 or -103 become -4
	            // if the session was active or -3 if not. 1 is success: it returns 0, marks the
	            // session active and stores sts. Other values are returned unchanged.
	            if (status == -101) {
					status = ErrorCode.MSSERVER_LOGIN_ERROR;
				} else if (status == -102 || status == -103) {
					if (isActiveSession)
						status = ErrorCode.ACTIVE_SESSION_EXPIRED;
					else
						status = ErrorCode.NOT_ACTIVE_SESSION;
				}
	            
	            if (status == 1) {
	            	isActiveSession = true;
	            	status = 0;
	            	serverTimestamp = jsonContent.getInt("sts");
	            }

	            return status;
	        } catch (JSONException e) {
	            return -103;
	        }
		}
		
	}
	
	/**
	 * Like connect(), but without sid_activate and without resetting useDefaultCometPort. A
	 * successful reply again opens a new comet stream through onAPIComplete.
	 */
	private void reconnect() {
		disconnectFlag = false;
		
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("msf"), getCometPort(), sid), null);
		addCommonHttpGetParam(request);
        request.addGetParam("oenc", "none");
        request.addGetParam("sid", sid);
        request.addGetParam("sts", "0");
        request.addGetParam("cts", String.valueOf(System.currentTimeMillis() / 1000));

        executeIfLogined(request);
	}
	
}
