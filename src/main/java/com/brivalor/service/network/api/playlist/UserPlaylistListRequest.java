package com.brivalor.service.network.api.playlist;

import android.content.Context;
import android.text.TextUtils;

import com.brivalor.library.internal.api.ApiRequest;
import com.brivalor.library.api.CipherApiTask;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.preferences.PreferenceManager2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A member's playlists of one type (for example "userforpublishing", the playlists they share)
 * from the playlist service (/v1/playlists/list); the listener gets them in the server's order.
 */
public class UserPlaylistListRequest extends ListenerApi<UserPlaylistListRequest, ArrayList<UserPlaylist>> {
    private static final String PLAYLIST_LIST_FORMAT = "%s/v1/playlists/list";

    private final ArrayList<UserPlaylist> playlists = new ArrayList<UserPlaylist>();

    public UserPlaylistListRequest(Context context, UserInfo userInfo, Runnable runnable) {
        super(context, userInfo, runnable);
    }

    /**
     * An empty keyword lists them all.
     */
    public void start(String msno, String type, String keyword) {
        ApiRequest request = new CipherApiTask(String.format(PLAYLIST_LIST_FORMAT, apiInfo.getEndpoint().getDsPlaylistUrl()), null);
        addCommonGetParams(request);
        request.addParam("sid", PreferenceManager2.getUserScopedStoreN().getSid());
        request.addParam("type", type);
        request.addParam("id", msno);
        if (!TextUtils.isEmpty(keyword)) {
            request.addParam("keyword", keyword);
        }
        sendRequest(request);
    }

    @Override
    protected int parseData(String result) {
        try {
            JSONObject response = new JSONObject(result);
            JSONObject status = response.optJSONObject("status");
            if (status != null && parseStatus(status) != 0) {
                return parseStatus(status);
            }
            JSONObject data = response.optJSONObject("data");
            if (data == null) {
                return ApiErrorCode.ERROR_PARSE;
            }
            playlists.clear();
            JSONArray items = data.optJSONArray("playlists");
            for (int i = 0; items != null && i < items.length(); i++) {
                playlists.add(new UserPlaylist(items.getJSONObject(i), ""));
            }
            return 0;
        } catch (JSONException e) {
            return ApiErrorCode.ERROR_PARSE;
        }
    }

    @Override
    protected ArrayList<UserPlaylist> getData() {
        return playlists;
    }
}
