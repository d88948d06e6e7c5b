/*
 * Represents a card whose uri matched no dispatch rule: its fetch always fails with a fixed error
 * code, and isType is true only for TYPE_NONE.
 */
package com.brivalor.general.model.onlineplaylist;

import app.behavior.UserBehaviorData;

public class ErrorOnlinePlaylist extends OnlinePlaylist {
    @Override
    public void fetchFromSource(LoadCallback callback) {
        callback.onFailure(-108, "");
    }

    @Override
    public int getRequestType() {
        return -1;
    }

    @Override
    public String getPlaylistId() {
        return "unknown";
    }

    @Override
    int getTypeCode() {
        return TYPE_NONE;
    }

    @Override
    public UserBehaviorData buildRequest() {
        return null;
    }
}
