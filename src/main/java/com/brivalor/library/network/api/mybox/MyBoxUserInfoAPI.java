/*
 * Requests one user's profile by msno and stores it as a MyBoxUserDetail. When the request
 * completes, onAPIComplete writes avatarUrl75 either to BrivaLorService.user, when the requested
 * msno is the signed-in user's, or to followMeController for anyone else.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxUserInfoAPI extends MyBoxAPIBase {

    private static final String APIUrl = "http://%s/m_user_info.php";
    private MyBoxUserDetail userInfo;
    /**
     * Holds the msno most recently passed to start, and is 0 before the first call. onAPIComplete
     * uses it to choose where the avatar URL goes.
     */
    private int msno;

    public MyBoxUserInfoAPI(Context context) {
        super(context);
        msno = 0;
    }

    public MyBoxUserDetail getUserInfo() {
        return this.userInfo;
    }

    public void start(int msno) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds")), Crypto.getKKTCipher());
        request.addGetParam("msno", String.valueOf(msno));
        execute(request);
        // Recorded after execute is called, and compared with BrivaLorService.user.msno in
        // onAPIComplete.
        this.msno = msno;
    }

    @Override
    protected int parse(String data) {
        int statusCode;
        try {
            JSONObject jsonContent = new JSONObject(data);
            int status = jsonContent.getInt("status");
            this.errorMessage = jsonContent.optString("message");
            statusCode = parseMyBoxStatusCode(status);
            if (statusCode == 0) {
                // Built from the whole reply object rather than from a nested data field.
                userInfo = new MyBoxUserDetail(jsonContent);
                statusCode = 0;
            }
        }
        catch (JSONException e) {
            statusCode = -103;
        }
        return statusCode;
    }

    @Override
    protected void onAPIComplete() {
        // Equal ids mean the profile belongs to the signed-in user. Any other id routes the URL to
        // followMeController.
        if (msno == BrivaLorService.user.msno) {
            BrivaLorService.user.avatarUrl = this.userInfo.avatarUrl75;
        }
        else {
            BrivaLorService.followMeController.setAvatarUrl(this.userInfo.avatarUrl75);
        }
        super.onAPIComplete();
    }

}
