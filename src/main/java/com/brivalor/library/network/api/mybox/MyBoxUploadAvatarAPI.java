/*
 * Uploads a bitmap as the signed-in user's avatar and then refreshes the stored avatar URL. start
 * encodes the image as JPEG, checks its size and posts it as multipart data. parse maps the JSON
 * reply to a status code. After a successful upload, onAPIComplete starts a MyBoxUserInfoAPI
 * lookup for the current msno, and that API's listener copies avatarUrl75 into
 * BrivaLorService.user.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxUploadAvatarAPI extends MyBoxAPIBase {

    private MyBoxUserInfoAPI myBoxUserInfoAPI;
    private static final String APIUrl = "http://%s/m_uploader.php";
    public static class ErrorCode extends MyBoxAPIBase.ErrorCode {
        public static final int MYBOX_IMAGE_EXCCEED_SIZE_LIMIT = -1;
    }

    /**
     * Fires when the follow-up user info request completes, so the URL is read from the detail
     * fetched after the upload.
     */
    private final KKAPIListener myBoxUserInfoAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            BrivaLorService.user.avatarUrl = myBoxUserInfoAPI.getUserInfo().avatarUrl75;
        }
    };

    public MyBoxUploadAvatarAPI(Context context) {
        super(context);
        myBoxUserInfoAPI = new MyBoxUserInfoAPI(context);
        myBoxUserInfoAPI.setAPIListener(myBoxUserInfoAPIListener);
    }

    public void start(Bitmap image) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds")), Crypto.getKKTCipher());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 favours quality over size, so large bitmaps reach the limit below sooner.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imgByte = baos.toByteArray();
        // Integer division rounds down. 512,500 bytes gives 500 and is accepted, while 513,024
        // bytes gives 501 and is rejected.
        int sizeInKb = imgByte.length / 1024;

        // images larger than 500 KB are rejected before upload
        if (sizeInKb > 500) {
            // Reports the error through the base class, and nothing is sent on this branch.
            onAPIError(ErrorCode.MYBOX_IMAGE_EXCCEED_SIZE_LIMIT);
        }
        else {
            request.addMultiPartPostParam("photo", imgByte, "image/jpeg", "filename");
            execute(request);
        }
    }

    @Override
    protected int parse(String data) {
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

    @Override
    protected void onAPIComplete() {
        super.onAPIComplete();
        // Runs after the base completion handling and chains the user info request for the
        // signed-in user's msno.
        myBoxUserInfoAPI.start(BrivaLorService.user.msno);
    }
}
