/*
 * Re-validates the current session against check.php and fans the outcome out to every registered
 * listener. One shared instance comes from getInstance, and setAPIListener adds to a static list
 * instead of replacing the listener. relogin installs an internal listener on the base class that
 * relays each completion or error to that list. parse records a positive status as the login
 * status and continues in LoginAPIBase.parse, while status -3 yields RELOGIN_FAILED with the
 * server's message for a dialog; on completion the status is copied to the shared user and service
 * data is saved.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReloginAPI extends LoginAPIBase {

    private static final String APIUrl = "http://%s:%s/check.php";

    /**
     * Created on the first getInstance call and reused after that, so the Context passed to later
     * calls is ignored.
     */
    private static ReloginAPI instance;
    /**
     * Static, so listeners persist across relogins and are shared by every caller of the single
     * instance.
     */
    private static ArrayList<KKAPIListener> listeners = new ArrayList<KKAPIListener>();

    private String reloginMessage = "";
    private KKAPIListener reloginAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            for (int i = 0; i < listeners.size(); ++i) {
                listeners.get(i).onAPIComplete();
            }
        }

        @Override
        public void onAPIError(int result) {
            for (int i = 0; i < listeners.size(); ++i) {
                listeners.get(i).onAPIError(result);
            }
        }

    };


    private ReloginAPI(Context context) {
        super(context);
    }

    public static ReloginAPI getInstance(Context context) {
        if(instance == null) {
            instance = new ReloginAPI(context);
        }
        return instance;
    }

    @Override
    public void setAPIListener(KKAPIListener listener) {
        // Overrides the base behaviour: registering the same listener twice has no effect, and
        // removal goes through removeAPIListener.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAPIListener(KKAPIListener listener) {
        listeners.remove(listener);
    }

    public void relogin() {
        // A relogin already in flight is not restarted; registered listeners receive that run's
        // result instead.
        if(!isRunning()) {
            // Calls super to reach the base listener slot, since this class's own setAPIListener
            // only appends to the list.
            super.setAPIListener(reloginAPIListener);
            KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ss"), port.get("ss")), Crypto.getKKTCipher());
            addCommonHttpGetParam(request);
            request.addGetParam("oenc", "kkt");
            request.addGetParam("sid", sid);
            request.addGetParam("of", "j");
            executeIfLogined(request);
        }
    }

    @Override
    protected void onAPINetworkError() {
        // Network failures become an ordinary error with code -101, so listeners receive them
        // through onAPIError.
        onAPIError(-101);
    }

    @Override
    protected void onAPIError(int result) {
        if(result == ErrorCode.RELOGIN_FAILED) {
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_relogin_failed, reloginMessage, null));
        }
        super.onAPIError(result);
    }

    @Override
    protected void onAPIComplete() {
        BrivaLorService.user.loginStatus = loginStatus;
        BrivaLorService.preference.saveServiceData();
        super.onAPIComplete();
    }

    @Override
    protected int parse(String data) {
        try {
            // Cleared first so a failure dialog never shows the message from an earlier relogin.
            reloginMessage = "";
            JSONObject jsonContent = new JSONObject(data);
            int status = jsonContent.getInt("status");
            if(status > 0) {
                loginStatus = status;
                return super.parse(data);
            } else if (status == -3){
                reloginMessage = jsonContent.getString("relogin_msg");
                return ErrorCode.RELOGIN_FAILED;
            } else {
                // Other non-positive statuses, including 0, are passed through unchanged as the
                // error code.
                return status;
            }
        } catch (JSONException e) {
            return -103;
        }
    }

    public static class ErrorCode extends LoginAPIBase.ErrorCode {
        public static final int RELOGIN_FAILED = -14;
    }
}
