/*
 * Holds a user's id, name, avatar URL and verified flag. It is built empty or from a JSONObject,
 * and toJson writes all four as flat keys.
 */
package app.analytics3;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    public String userId = "", userName = "", avatarUrl = "";
    public boolean verified = false;

    public UserInfo() {

    }

    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("user_id", userId);
            root.put("user_name", userName);
            root.put("avatar_url", avatarUrl);
            root.put("verified", verified);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return root;
    }

    /**
     * JSONData must not be null, and absent string keys become empty strings.
     */
    public UserInfo(JSONObject JSONData) {
        userId = JSONData.optString("user_id");
        userName = JSONData.optString("user_name");
        avatarUrl = JSONData.optString("avatar_url");

        // verified is read only from a nested status object, and it stays false when that object
        // is absent.
        JSONObject status = JSONData.optJSONObject("status");
        if(status != null)
            verified = status.optBoolean("verified");
    }
}
