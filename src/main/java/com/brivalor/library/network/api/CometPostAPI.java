/*
 * Sends follow, unfollow, playback and chat commands to the Comet post endpoint as JSON bodies,
 * one request at a time. Each public command method builds a JSON object with a numeric "type" and
 * passes it to start with a RequestActionCode. start puts two tasks on eventQueue. The first waits
 * on threadLock while threadNeedLock is set. The second sets the flag and sends the request. The
 * three completion callbacks clear the flag and wake the waiter, which lets the next queued
 * command go out. parse turns the server "status" into 0 or an ErrorCode value and keeps the
 * server timestamp for the next request.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.brivalor.library.utils.OrderedTaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

public class CometPostAPI extends BrivaLorAPIBase {
    /**
     * Result codes that parse can return, besides 0 for success; USER_FOLLOWING_OTHER_USER is
     * returned unchanged from the server status after the accompanying user is parsed.
     */
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int UNKNOWN_ERROR = -1;
        public static final int NO_USERINFO_AVAILABLE = -4;
        public static final int INVALID_PARAMETER = -5;
        public static final int FOLLOWED_OFFLINE_USER = -6;
        public static final int FOLLOWED_SELF = -7;
        public static final int INVALID_POST_COMMAND = -8;
        public static final int EXCCEEDED_MAXIMUM_FOLLOW_COUNT = -9;
        public static final int USER_FOLLOWING_OTHER_USER = -10;
        public static final int NOT_ACTIVE_SESSION = -11;
        public static final int ACTIVE_SESSION_EXPIRED = -12;
    }

    public static class RequestActionCode {
        public static final int FOLLOW = 0;
        public static final int UNFOLLOW = 1;
        public static final int PLAY = 2;
        public static final int PAUSE = 3;
        public static final int RESUME = 4;
        public static final int STOP = 5;
        public static final int SEND_MESSAGE = 6;
    }

    /**
     * Host comes from server "msf", port from getCometPort, and the last slot is the session id.
     */
    private static final String APIUrl = "http://%s:%s/post/%s/v1";
    /**
     * Written by the sending task when a queued request actually runs, so callbacks read the flag
     * of the request in flight rather than of the latest start call.
     */
    private int actionFlag;
    private MyBoxUser myBoxUser;
    private final Object threadLock = new Object();
    /**
     * True from the moment a request is sent until onAPIComplete, onAPINetworkError or onAPIError
     * runs; volatile because it is written and read on different threads.
     */
    volatile boolean threadNeedLock;
    private OrderedTaskRunner eventQueue = new OrderedTaskRunner();

    public CometPostAPI(Context context) {
        super(context);
    }

    public MyBoxUser getMyBoxUser() {
        return myBoxUser;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    /**
     * Type 1 names the user to follow in "to".
     */
    public void follow(int parameter) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", 1);
            requestData.put("to", parameter);
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
        }
        start(RequestActionCode.FOLLOW, requestData.toString());
    }

    /**
     * Type 2 carries no target.
     */
    public void unfollow() {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", 2);
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
        }
        start(RequestActionCode.UNFOLLOW, requestData.toString());
    }

    /**
     * Type 3 is a playback command; "act" 1 to 4 selects play, pause, resume or stop, and "val"
     * holds the track ID as a string, e.g. 42 becomes "42".
     */
    public void play(int currentTrackID, int currentTimeSec) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", 3);
            requestData.put("act", 1);
            requestData.put("val", currentTrackID + "");
            // A start position of 0 is left out of the body rather than sent as "pos": 0.
            if (currentTimeSec != 0) {
                requestData.put("pos", currentTimeSec);
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
        }
        start(RequestActionCode.PLAY, requestData.toString());
    }

    public void pause(int currentTrackID, int currentTimeSec) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", 3);
            requestData.put("act", 2);
            requestData.put("val", currentTrackID + "");
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
        }
        start(RequestActionCode.PAUSE, requestData.toString());
    }

    public void resume(int currentTrackID, int currentTimeSec) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", 3);
            requestData.put("act", 3);
            requestData.put("val", currentTrackID + "");
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
        }
        start(RequestActionCode.RESUME, requestData.toString());
    }

    /**
     * Stop sends act 4 with no track ID.
     */
    public void stop() {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", 3);
            requestData.put("act", 4);
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
        }
        start(RequestActionCode.STOP, requestData.toString());
    }

    /**
     * Type 5 posts a chat message, with details of the current track when one is given.
     */
    public void sendMessage(String message, Track currentPlayingTrack) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", 5);
            requestData.put("msg", message);
            if (currentPlayingTrack != null) {
                JSONObject songInfoJSONObject = new JSONObject();
                songInfoJSONObject.put("song_id", currentPlayingTrack.id);
                songInfoJSONObject.put("song_name", currentPlayingTrack.name);
                songInfoJSONObject.put("song_info_url", currentPlayingTrack.introUrl);
                requestData.put("song_info", songInfoJSONObject);
            } else {
                // Android's JSONObject.put with a null value removes the key, so "song_info" is
                // absent from the body when there is no track.
                requestData.put("song_info", null);
            }
            JSONObject extraInfo = new JSONObject();
            // "extra_info" is always sent, holding an empty "extra" string.
            extraInfo.put("extra", "");
            requestData.put("extra_info", extraInfo);
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
        }
        start(RequestActionCode.SEND_MESSAGE, requestData.toString());
    }

    @Override
    protected void onAPIComplete() {
        // The base callback runs before the lock is released, so the next queued request cannot
        // start while it is still handling this result.
        super.onAPIComplete();
        threadNeedLock = false;
        synchronized (threadLock) {
            threadLock.notifyAll();
        }
    }

    @Override
    protected void onAPINetworkError() {
        super.onAPINetworkError();
        threadNeedLock = false;
        synchronized (threadLock) {
            threadLock.notifyAll();
        }
    }

    @Override
    protected void onAPIError(int errorCode) {
        BrivaLorDebug.i("CometAPI completed with errorCode: " + errorCode);
        // On a session error, the session is marked inactive and the session controller is told
        // before the base error handling runs.
        if (errorCode == ErrorCode.NOT_ACTIVE_SESSION || errorCode == ErrorCode.ACTIVE_SESSION_EXPIRED) {
            isActiveSession = false;
            BrivaLorService.activeSessionController.lossActiveSession();
        }
        super.onAPIError(errorCode);
        threadNeedLock = false;
        synchronized (threadLock) {
            threadLock.notifyAll();
        }
    }

    @Override
    protected int parse(String content) {
        // The raw server status is returned unless a case below maps it, so any unlisted negative
        // status reaches onAPIError as is.
        int result;
        try {
            JSONObject jsonContent = new JSONObject(content);
            result = jsonContent.getInt("status");
            switch (result) {
                case 1:
                    // Success stores "sts", and start sends it back as the "sts" query value; a
                    // missing "sts" throws and yields -103.
                    serverTimestamp = jsonContent.getInt("sts");
                    result = 0;
                    break;
                case -103:
                case -102:
                    // Both server statuses -102 and -103 map to a session error, chosen by whether
                    // this session was active: active gives ACTIVE_SESSION_EXPIRED (-12),
                    // otherwise NOT_ACTIVE_SESSION (-11).
                    if (isActiveSession) result = ErrorCode.ACTIVE_SESSION_EXPIRED;
                    else result = ErrorCode.NOT_ACTIVE_SESSION;
                    break;
                case ErrorCode.USER_FOLLOWING_OTHER_USER:
                    // The response body is parsed as the user being followed, and getMyBoxUser
                    // exposes it.
                    myBoxUser = new MyBoxUser(jsonContent);
                    break;
            }
        } catch (JSONException e) {
            // Unparsable content or a missing "status" gives -103.
            result = -103;
        }
        return result;
    }

    protected void start(final int actionFlag, final String jsonPostData) {
        // Gate task: it blocks the runner's thread until the previous request has finished.
        eventQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                synchronized (threadLock) {
                    // The loop re-checks the flag after every wake-up, so an interrupt or a
                    // spurious notify only leads to another wait.
                    while (threadNeedLock) {
                        try {
                            threadLock.wait();
                        } catch (InterruptedException e) {
                            // Ignore
                        }
                    }
                }
            }
        }, 1);

        eventQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                // Set before the request is sent so that the next gate task blocks until a
                // callback clears it.
                threadNeedLock = true;
                CometPostAPI.this.actionFlag = actionFlag;
                KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl
                        , server.get("msf"), getCometPort(), sid), null);
                addCommonHttpGetParam(apiRequest);
                apiRequest.addGetParam("oenc", "none");
                apiRequest.addGetParam("sid", sid);
                apiRequest.addGetParam("sts", String.valueOf(serverTimestamp));
                // Client time is sent in whole seconds, e.g. 12,345,678 ms becomes "12345".
                apiRequest.addGetParam("cts", String.valueOf(System.currentTimeMillis() / 1000));
                apiRequest.addGetParam("of", "j");
                apiRequest.addStringPostParam(jsonPostData);
                executeIfLogined(apiRequest);
            }
        }, 0);
        // Called after both tasks are queued, on every start.
        eventQueue.start();
    }

}
