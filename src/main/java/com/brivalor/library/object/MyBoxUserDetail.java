/*
 * Extends the basic user record with a profile's counters, relationship and subscription states,
 * now-playing track, latest message and related artists. The inherited constructor parses id,
 * nickname, avatars and territory first. Field initializers then give each extra field a default
 * before the body overwrites it from the JSON.
 */
package com.brivalor.library.object;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBoxUserDetail extends MyBoxUser {
    public int followerCount = 0;
    public int userRank = 0;
    public Track nowPlayingTrack = new Track();
    public long nowPlayingTrackTimestamp = 0L;
    public boolean followable = false;
    public long onAirTime = 0L;
    public String intro = "";
    public String terrName = "";
    public String shareUrl = "";
    public MyBoxUser following = new MyBoxUser();
    public int myBoxAlbumCount = 0;
    public int albumCollectionCount = 0;
    public int sharedPlaylistsCount = 0;
    public int playlistCollectionCount = 0;
    public int followedCount = 0;
    /**
     * Holds a FriendStatus value. SELF is kept only by the no-argument constructor, since the JSON
     * constructor reads a missing friend_status as 0, NOT_FRIEND.
     */
    public int friendStatus = FriendStatus.SELF;
    public ArrayList<Artist> relatedArtists = new ArrayList<Artist>();
    public int subscriptionStatus = SubscriptionStatus.NOT_SUBSCRIBED;
    public MyBoxMessage latestMessage = new MyBoxMessage();

    public static class FriendStatus {
        public static final int SELF = -1, NOT_FRIEND = 0, IS_FRIEND = 1, INVITATION_SENT = 2, INVITATION_RECEIVED = 3;
    }

    public static class UserRank {
        public static final int NORMAL = 0, VIP = 6, SUPERVIP = 5;
    }

    public static class SubscriptionStatus {
        public static final int CANNOT_SUBSCRIBE = -1, NOT_SUBSCRIBED = 0, SUBSCRIBED = 2;
    }

    public MyBoxUserDetail() {}

    public MyBoxUserDetail(JSONObject JSONData) {
        super(JSONData);
        followerCount = JSONData.optInt("follower_count");
        userRank = JSONData.optInt("mybox_status");
        JSONObject trackObject = JSONData.optJSONObject("nowplay");
        if (trackObject != null) {
            // The ts value is stored unscaled, while time_onair below is multiplied by 1000, e.g.
            // 90 becomes 90000.
            nowPlayingTrackTimestamp = trackObject.optLong("ts");
            nowPlayingTrack.update(trackObject);
        }
        // Only the exact value 1 enables following; 0, a missing key or any other number gives
        // false.
        if (JSONData.optInt("followable") == 1)
            followable = true;
        else
            followable = false;
        onAirTime = JSONData.optLong("time_onair") * 1000L;
        intro = JSONData.optString("intro");
        JSONObject followingObject = JSONData.optJSONObject("following");
        // Without a following object, the default user with msno -1 stays in place.
        if (followingObject != null)
            following = new MyBoxUser(followingObject);
        JSONObject latestMessageObject = JSONData.optJSONObject("latest_msg");
        if (latestMessageObject != null) {
            latestMessage = new MyBoxMessage(latestMessageObject);
            // The message is stamped with this profile's id and nickname, which the inherited
            // constructor has already filled.
            latestMessage.msno = msno;
            latestMessage.userName = nickname;
        }
        myBoxAlbumCount = JSONData.optInt("mybox_album_total");
        sharedPlaylistsCount = JSONData.optInt("mybox_album_total");
        playlistCollectionCount = JSONData.optInt("mybox_album_collect_total");
        albumCollectionCount = JSONData.optInt("album_collect_total");
        followedCount = JSONData.optInt("followed_total");
        friendStatus = JSONData.optInt("friend_status");
        subscriptionStatus = JSONData.optInt("subscription_status");
        terrName = JSONData.optString("terr_name");
        shareUrl = JSONData.optString("push_url");
        // Each array element becomes one Artist, in order; a missing or non-array key leaves the
        // list empty.
        JSONArray relatedArtistsObject = JSONData.optJSONArray("artist_info");
        if (relatedArtistsObject != null) {
            for (int i = 0; i < relatedArtistsObject.length(); i++) {
                relatedArtists.add(new Artist(relatedArtistsObject.optJSONObject(i)));
            }
        }
    }
}
