/*
 * Sends subscribe and unsubscribe requests for an artist or a user and turns the JSON reply into a
 * status code. Each public method first rebuilds the shared request through initRequest, then adds
 * one target id as a POST parameter and passes the request to execute. The base class then hands
 * the reply body to parse.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxSubscriptionAPI extends MyBoxAPIBase {

    /**
     * Replaced by initRequest at the start of every public call, so each call starts from a fresh
     * request.
     */
    private KKAPIRequest request;
    private static final String APIUrl = "http://%s:%s/m_subscription_edit.php";

    public MyBoxSubscriptionAPI(Context context) {
        super(context);
    }

    /**
     * Builds the URL from the server and port stored under "ds" and adds the common GET
     * parameters, sid and the fixed oenc and of values. act is "add" or "del", and the caller must
     * add the target id afterwards.
     */
    private void initRequest(String act) {
        request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        addCommonHttpGetParam(request);
        request.addGetParam("oenc", "kkt");
        request.addGetParam("sid", sid);
        request.addGetParam("of", "j");
        request.addPostParam("act", act);
    }

    public void subscribeArtist(int artistID) {
        initRequest("add");
        request.addPostParam("artist_id", String.valueOf(artistID));
        execute(request);
    }

    public void unsubscribeArtist(int artistID) {
        initRequest("del");
        request.addPostParam("artist_id", String.valueOf(artistID));
        execute(request);
    }

    public void subscribeUser(int msno) {
        initRequest("add");
        request.addPostParam("msno", String.valueOf(msno));
        execute(request);
    }

    public void unsubscribeUser(int msno) {
        initRequest("del");
        request.addPostParam("msno", String.valueOf(msno));
        execute(request);
    }

    @Override
    protected int parse(String data) {
        // Left at -103 when the body is not JSON or has no integer status, because the empty catch
        // keeps it unchanged.
        int statusCode = -103;
        try {
            JSONObject jsonContent = new JSONObject(data);
            int status = jsonContent.getInt("status");
            this.errorMessage = jsonContent.optString("message");
            statusCode = parseMyBoxStatusCode(status);
            if (statusCode == 0) {
                statusCode = 0;
            }
        }
        catch (JSONException e) {
        }
        return statusCode;
    }
}
