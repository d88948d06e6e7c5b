/*
 * Extends a user profile with social, subscription, now-playing and playlist counters. Four
 * constructors build it: an empty one, one from a flat JSON object that first lets UserProfile
 * parse identity keys, one from JSON split into "bio", "listen_with", "public_lists" and
 * "subscription" sections, and one from UserInfo and Msno objects. Each constructor first sets the
 * same defaults, then overwrites only the fields its source carries. The vip flag is derived from
 * the box status, both in the constructors and in updateVipStatus.
 */
package com.brivalor.service.object;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.Msno;
import app.music.info.UserInfo;
import com.brivalor.lanrivex.model.object.ChannelInfo;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.util.ColorHelper;

public class LanriVexUser extends UserProfile {
    /**
     * Box status codes as received; only OPEN and SHARED set vip.
     */
    public static class MyBoxStatus {
        public static final int MYBOX_STATUS_DEFAULT = 0;
        public static final int MYBOX_STATUS_OPEN = 5;
        public static final int MYBOX_STATUS_SHARED = 6;
        public static final int MYBOX_STATUS_CLOSED = 8;
    }

    /**
     * Values stored in subscriptionStatus; constructors store whatever integer arrives, and a
     * fresh user starts at 0, NONE, not UNKNOWN.
     */
    public static class SubscriptionStatus {
        public static final int SUBSCRIPTION_STATUS_UNKNOWN = -1;
        public static final int SUBSCRIPTION_STATUS_NONE = 0;
        public static final int SUBSCRIPTION_STATUS_SUBSCRIBED = 2;
    }

    public ChannelInfo liveInfo;
    public String intro;
    public ArrayList<Artist> artistInfos;
    public int followerCount;
    public int myBoxStatus;
    /**
     * Never null: every constructor creates a Track and updateNowPlaying ignores null.
     */
    public Track nowPlayingTrack;
    /**
     * Starts as PLAY_STATUS_INVALID; none of the constructors read it from input.
     */
    public int playStatus;
    public boolean pinned;
    public long nowPlayingTimestamp;
    public int themeColor;
    public String topic;
    public boolean followable;
    public String pushUrl;
    public String encryptedMsno;
    public UserProfile following;
    public int subscriptionTotal;
    public int subscriberTotal;
    public int albumCollectTotal;
    public int myBoxAlbumTotal;
    public int myBoxAlbumCollectTotal;
    public int followedTotal;
    public int subscriptionStatus;

    /**
     * Default state; the other constructors repeat these same assignments, so a new field's
     * default has to be added in all four places.
     */
    public LanriVexUser() {
        followerCount = 0;
        myBoxStatus = 0;
        nowPlayingTrack = new Track();
        playStatus = TrackProgress.PlayStatus.PLAY_STATUS_INVALID;
        pinned = false;
        nowPlayingTimestamp = 0;
        topic = "";
        followable = false;
        pushUrl = "";
        encryptedMsno = "";
        following = new UserProfile();
        subscriptionTotal = 0;
        subscriberTotal = 0;
        albumCollectTotal = 0;
        myBoxAlbumTotal = 0;
        myBoxAlbumCollectTotal = 0;
        followedTotal = 0;
        subscriptionStatus = 0;
        // The default theme color is resolved from a color resource at construction; the UserInfo
        // path and a "theme" section may replace it.
        themeColor = ColorHelper.parseColorResource(ResourceIds.ColorRes.brivalor_stdblue_hc_60);
        artistInfos = new ArrayList<>();
        intro = "";
        liveInfo = new ChannelInfo();
    }

    /**
     * A null track keeps the previous one, but the timestamp is updated in every case.
     */
    public void updateNowPlaying(Track track, long ts) {
        if (track != null) {
            nowPlayingTrack = track;
        }
        nowPlayingTimestamp = ts;
    }

    /**
     * Parses into the existing track object rather than replacing it, so anyone holding that Track
     * sees the change; a missing "song_info" leaves it alone, while a missing "timestamp" sets the
     * time to 0.
     */
    public void updateNowPlayingFromJson(JSONObject json, String audioHost) {
        JSONObject songInfo = json.optJSONObject("song_info");
        if (null != songInfo) {
            nowPlayingTrack.parseFromJson(songInfo, audioHost);
        }
        nowPlayingTimestamp = json.optLong("timestamp");
    }

    /**
     * Only OPEN (5) or SHARED (6) give vip; any other status, such as CLOSED or DEFAULT, clears
     * it.
     */
    public void updateVipStatus(int myBoxStatus) {
        vip = myBoxStatus == MyBoxStatus.MYBOX_STATUS_SHARED || myBoxStatus == MyBoxStatus.MYBOX_STATUS_OPEN;
    }

    /**
     * Scales counts for display: 2500 becomes "2.5K" and 1500000 becomes "1.5M". Both tests are
     * strict, so exactly 1000 stays "1000" and exactly 1000000 gives "1000.0K". The decimal
     * separator follows the default locale.
     */
    private String formatCount(int count) {
        if (count > 1000000) {
            return String.format(Locale.getDefault(), "%.1fM", count / 1000000f);
        } else if (count > 1000) {
            return String.format(Locale.getDefault(), "%.1fK", count / 1000f);
        } else {
            return String.valueOf(count);
        }
    }

    public String getSubscriberCountText() {
        return formatCount(subscriberTotal);
    }

    public String getSubscriptionCountText() {
        return formatCount(subscriptionTotal);
    }

    /**
     * Flat JSON shape; super(JSONData) parses identity through UserProfile's key layouts before
     * the defaults below are set.
     */
    public LanriVexUser(JSONObject JSONData, String audioHost) {
        super(JSONData);
        followerCount = 0;
        myBoxStatus = 0;
        nowPlayingTrack = new Track();
        playStatus = TrackProgress.PlayStatus.PLAY_STATUS_INVALID;
        pinned = false;
        nowPlayingTimestamp = 0;
        topic = "";
        followable = false;
        pushUrl = "";
        encryptedMsno = "";
        following = new UserProfile();
        subscriptionTotal = 0;
        subscriberTotal = 0;
        albumCollectTotal = 0;
        myBoxAlbumTotal = 0;
        myBoxAlbumCollectTotal = 0;
        followedTotal = 0;
        subscriptionStatus = 0;
        themeColor = ColorHelper.parseColorResource(ResourceIds.ColorRes.brivalor_stdblue_hc_60);
        artistInfos = new ArrayList<>();
        intro = "";
        liveInfo = new ChannelInfo();

        // Absent keys in this block reset counts to 0 and strings to "".
        followerCount = JSONData.optInt("follower_count");
        myBoxStatus = JSONData.optInt("mybox_status");
        vip = myBoxStatus == MyBoxStatus.MYBOX_STATUS_SHARED || myBoxStatus == MyBoxStatus.MYBOX_STATUS_OPEN;
        JSONObject nowplay = JSONData.optJSONObject("nowplay");
        if (nowplay != null) {
            nowPlayingTimestamp = nowplay.optLong("ts");
            nowPlayingTrack.parseFromJson(nowplay, audioHost);
        }
        // Only the integer 1 makes the user followable; missing or any other value gives false.
        if (JSONData.optInt("followable") == 1) {
            followable = true;
        } else {
            followable = false;
        }
        intro = JSONData.optString("intro");

        JSONObject followingObj = JSONData.optJSONObject("following");
        if (followingObj != null) {
            following = new UserProfile(followingObj);
        }
        subscriptionTotal = JSONData.optInt("subscription_total");
        subscriberTotal = JSONData.optInt("subscriber_total");

        myBoxAlbumTotal = JSONData.optInt("mybox_album_total");
        myBoxAlbumCollectTotal = JSONData.optInt("mybox_album_collect_total");
        albumCollectTotal = JSONData.optInt("album_collect_total");

        followedTotal = JSONData.optInt("followed_total");
        subscriptionStatus = JSONData.optInt("subscription_status");
        // displayName comes only from "terr_name"; an absent key gives "".
        displayName = JSONData.optString("terr_name");

        pushUrl = JSONData.optString("push_url");

        // Each element of "artist_info" is parsed with Artist's detail parser and appended in
        // order.
        JSONArray artistInfosObj = JSONData.optJSONArray("artist_info");

        if (null != artistInfosObj) {
            int artistInfoCount = artistInfosObj.length();
            for (int i = 0; i < artistInfoCount; i++) {
                artistInfos.add(new Artist(artistInfosObj.optJSONObject(i)));
            }
        }
    }

    /**
     * Sectioned JSON shape; the implicit super() leaves UserProfile fields at their defaults, so
     * identity comes only from the "bio" section. Any missing section keeps the defaults for its
     * fields.
     */
    public LanriVexUser(JSONObject userInfoObject) {
        followerCount = 0;
        myBoxStatus = 0;
        nowPlayingTrack = new Track();
        playStatus = TrackProgress.PlayStatus.PLAY_STATUS_INVALID;
        pinned = false;
        nowPlayingTimestamp = 0;
        topic = "";
        followable = false;
        pushUrl = "";
        encryptedMsno = "";
        following = new UserProfile();
        subscriptionTotal = 0;
        subscriberTotal = 0;
        albumCollectTotal = 0;
        myBoxAlbumTotal = 0;
        myBoxAlbumCollectTotal = 0;
        followedTotal = 0;
        subscriptionStatus = 0;
        themeColor = ColorHelper.parseColorResource(ResourceIds.ColorRes.brivalor_stdblue_hc_60);
        artistInfos = new ArrayList<>();
        intro = "";
        liveInfo = new ChannelInfo();

        JSONObject profileInfo = userInfoObject.optJSONObject("bio");

        if (null != profileInfo) {
            // Here userId comes from "bio.msno"; if bio lacks it, optLong gives 0, not -1.
            userId = profileInfo.optLong("msno");
            encryptedMsno = profileInfo.optString("encrypted_msno");
            nickname = profileInfo.optString("nickname");
            displayName = profileInfo.optString("terr_name");
            territoryId = profileInfo.optInt("terr_id");

            JSONArray artistInfosObj = profileInfo.optJSONArray("artist_infos");

            if (null != artistInfosObj) {
                int artistInfoCount = artistInfosObj.length();
                for (int i = 0; i < artistInfoCount; i++) {
                    artistInfos.add(new Artist(artistInfosObj.optJSONObject(i)));
                }
            }

            JSONObject userPhotoInfo = profileInfo.optJSONObject("user_photo_info");

            if (null != userPhotoInfo) {
                photoInfo = new PhotoUrl(userPhotoInfo);
            }

            intro = profileInfo.optString("intro");
            pushUrl = profileInfo.optString("share_url");
            topic = profileInfo.optString("topic");

            JSONObject themeInfo = profileInfo.optJSONObject("theme");
            if (null != themeInfo) {
                // The color string is prefixed with "#" before parsing, so "FF0000" is read as
                // "#FF0000".
                themeColor = ColorHelper.parseColorString("#" + themeInfo.optString("color"));
            }
        }

        JSONObject lanriVexInfo = userInfoObject.optJSONObject("listen_with");
        if (null != lanriVexInfo) {
            // In this shape "followable" is read as a boolean, unlike the 1 or 0 integer in the
            // flat shape.
            followable = lanriVexInfo.optBoolean("followable");
            followerCount = lanriVexInfo.optInt("follower_count");

            JSONObject followingObj = lanriVexInfo.optJSONObject("following");
            if (followingObj != null) {
                following = new UserProfile(followingObj);
            }

            myBoxStatus = lanriVexInfo.optInt("mybox_status");
            vip = myBoxStatus == MyBoxStatus.MYBOX_STATUS_SHARED || myBoxStatus == MyBoxStatus.MYBOX_STATUS_OPEN;

            // "share_url" from the bio section takes priority; "push_url" is used only when that
            // was missing or empty, since optString yields "" for a missing key.
            if (pushUrl.isEmpty()) {
                pushUrl = lanriVexInfo.optString("push_url");
            }
        }

        JSONObject publicListsInfo = userInfoObject.optJSONObject("public_lists");
        if (null != publicListsInfo) {
            myBoxAlbumTotal = publicListsInfo.optInt("shared_playlists_count");
            myBoxAlbumCollectTotal = publicListsInfo.optInt("collected_playlists_count");
            albumCollectTotal = publicListsInfo.optInt("collected_album_count");
        }

        JSONObject subscriptionInfo = userInfoObject.optJSONObject("subscription");
        if (null != subscriptionInfo) {
            subscriptionTotal = subscriptionInfo.optInt("subscription_count");
            subscriberTotal = subscriptionInfo.optInt("subscriber_count");
            subscriptionStatus = subscriptionInfo.optInt("subscription_status");
        }
    }

    /**
     * Builds from already parsed UserInfo and Msno objects: the decrypted Msno gives userId and
     * the encrypted form gives encryptedMsno. themeColor and the counts come from UserInfo,
     * overriding the defaults.
     */
    public LanriVexUser(UserInfo userInfo, Msno msno) {
        followerCount = 0;
        myBoxStatus = 0;
        nowPlayingTrack = new Track();
        playStatus = TrackProgress.PlayStatus.PLAY_STATUS_INVALID;
        pinned = false;
        nowPlayingTimestamp = 0;
        topic = "";
        followable = false;
        pushUrl = "";
        encryptedMsno = "";
        following = new UserProfile();
        subscriptionTotal = 0;
        subscriberTotal = 0;
        albumCollectTotal = 0;
        myBoxAlbumTotal = 0;
        myBoxAlbumCollectTotal = 0;
        followedTotal = 0;
        subscriptionStatus = 0;
        themeColor = ColorHelper.parseColorResource(ResourceIds.ColorRes.brivalor_stdblue_hc_60);
        artistInfos = new ArrayList<>();
        intro = "";
        liveInfo = new ChannelInfo();

        userId = msno.getDecryptedMsno();
        encryptedMsno = msno.getEncryptedMsno();
        nickname = userInfo.getNickname();
        avatarUrl = userInfo.getAvatarUrl();
        territoryId = userInfo.getTerritoryId();
        displayName = userInfo.getTerritoryName();
        intro = userInfo.getIntro();
        followerCount = userInfo.getFollowers();
        followedTotal = userInfo.getFollowing();
        pushUrl = userInfo.getShareUrl();
        themeColor = userInfo.getThemeColor();
        // liveInfo is rebuilt from UserInfo only when a channel is present; otherwise the empty
        // ChannelInfo default stays.
        if (null != userInfo.getChannel()) {
            liveInfo = new ChannelInfo(userInfo);
        }
    }
}
