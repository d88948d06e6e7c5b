/*
 * Holds the state of one session: ids, elapsed time, flags, text fields, the host user and a host
 * detail; the ids use -1 for unset.
 */
package com.brivalor.service.object;

import java.io.Serializable;

public class LanriVexSession implements Serializable {

    public long sessionId = -1;
    public long roomId = -1;
    public long elapsedMillis = 0;
    public boolean ended = false;
    public boolean active = false;
    public String hostName = "";
    public String statusText = "";
    public String inviteCode = "";
    public String title = "";
    public UserProfile hostUser = new UserProfile();
    public SessionDetail hostDetail = new SessionDetail();
    public Track currentTrack;

    /**
     * Clears status text, host identity and detail label and image; ids, flags, title, detail code
     * and current track are left as they are.
     */
    public void reset() {
        statusText = "";
        if (hasHost()) {
            hostUser.userId = -1;
            hostUser.nickname = "";
        }
        if (!hostDetail.label.isEmpty() || !hostDetail.imageUrl.isEmpty()) {
            hostDetail.label = "";
            hostDetail.imageUrl = "";
        }
    }

    public boolean hasDetail() {
        return !hostDetail.label.isEmpty() && !hostDetail.imageUrl.isEmpty();
    }

    public boolean hasHost() {
        return hostUser.userId != -1;
    }

    /**
     * A non-static inner class, so each detail keeps a reference to its enclosing session.
     */
    public class SessionDetail implements Serializable {
        public String label = "";
        public String imageUrl = "";
        public String code = "";
    }
}
