/*
 * Fetches a user profile either by plain numeric id or by encrypted id, picking the path from
 * which setter was called. The reply's data object becomes a ProfileInfo.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.UserDataResponse;
import com.brivalor.lanrivex.model.object.ProfileInfo;

public class UserRequest extends LanriVexRequest<UserRequest, ProfileInfo> {
    /**
     * Set to true only by setEncryptedId and never reset. If setUserId is called after it, the
     * numeric id still goes to the encrypted path.
     */
    private boolean encrypted = false;
    private String userId;

    public UserRequest setUserId(long userId) {
        this.userId = String.valueOf(userId);
        return this;
    }

    public UserRequest setEncryptedId(String encryptedId) {
        this.encrypted = true;
        this.userId = encryptedId;
        return this;
    }

    @Override
    protected String getRequestPath() {
        // For example, setEncryptedId("abc") gives /v1/users/encrypted/abc, and setUserId(42)
        // alone gives /v1/users/42.
        if (encrypted) {
            return getRequestUrl() + "/v1/users/encrypted/" + userId;
        } else {
            return getRequestUrl() + "/v1/users/" + userId;
        }
    }

    @Override
    protected ProfileInfo parseEntity(Gson entity, String jsonString) throws Exception {
        UserDataResponse dataResponse = entity.fromJson(jsonString, UserDataResponse.class);
        return new ProfileInfo(dataResponse.getData());
    }
}
