package com.brivalor.service.network.api.playlist;

import android.content.Context;
import android.text.TextUtils;

import com.brivalor.library.internal.api.ApiRequest;
import com.brivalor.library.api.CipherApiTask;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Deletes the member's playlists with the given ids on the server (user_playlist_delete.php).
 */
public class DeletePlaylistsRequest extends ListenerApi<DeletePlaylistsRequest, Void> {
    private static final String PLAYLIST_DELETE_FORMAT = "%s/user_playlist_delete.php";

    public DeletePlaylistsRequest(Context context, UserInfo userInfo, Runnable runnable) {
        super(context, userInfo, runnable);
    }

    public void start(ArrayList<String> playlistIds) {
        ApiRequest request = new CipherApiTask(String.format(PLAYLIST_DELETE_FORMAT, apiInfo.getEndpoint().getDsUrl()), null);
        addCommonGetParams(request);
        request.addParam("sid", PreferenceManager2.getUserScopedStoreN().getSid());
        request.addParam("playlist_ids", TextUtils.join(",", playlistIds));
        sendRequest(request);
    }

    /**
     * A reply without a status counts as done.
     */
    @Override
    protected int parseData(String result) {
        try {
            JSONObject status = new JSONObject(result).optJSONObject("status");
            return status == null ? 0 : parseStatus(status);
        } catch (JSONException e) {
            return ApiErrorCode.ERROR_PARSE;
        }
    }
}
