/*
 * Holds a user's full profile: identity, now-playing track, follow state, playlist and
 * subscription counts, latest message and artists. It is filled from either of two response
 * shapes. One is nested, split into bio, listen_with, public_lists and subscription sections; the
 * other is flat, and its identity keys go through the MyBoxUser JSON constructor. In both, isVip
 * is derived from mybox_status and is true only for 5 or 6. The update methods replace the
 * now-playing track and timestamp after construction.
 */
package com.brivalor.service.object;

import com.brivalor.lanrivex.model.object.ChannelInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBoxUserDetail extends MyBoxUser {
    public int followerCount = 0;
    public int myboxStatus = 0;
    public Track nowPlayingTrack = new Track();

    public int playStatus = -1;
    public boolean isOnline = false;
    public long nowPlayingTimestamp = 0;

    public boolean isFollowable = false;
    public String shareUrl = "";
    public String channelUrl = "";
    public MyBoxUser following = new MyBoxUser();

    public int subscriptionCount = 0;
    public int subscriberCount = 0;
    public int collectedAlbumCount = 0;
    public int sharedPlaylistsCount = 0;
    public int collectedPlaylistsCount = 0;
    public int followedTotal = 0;
    public int subscriptionStatus = 0;
    public MyBoxMessage latestMessage = new MyBoxMessage();

    public ArrayList<Artist> artists = new ArrayList<>();
    public String intro = "";
    public String topic;
    public ChannelInfo channelInfo = new ChannelInfo();

    public MyBoxUserDetail() {}

    /**
     * Only the no-arg parent constructor runs here, so identity comes from the bio section. Each
     * missing section leaves its fields at their defaults.
     */
    public MyBoxUserDetail(JSONObject jsonObject) {
        JSONObject jsonBio = jsonObject.optJSONObject("bio");
        if (jsonBio != null) {
            // msno here has no -1 fallback, so a bio without it gives userId 0.
            userId = jsonBio.optLong("msno");
            nickname = jsonBio.optString("nickname");
            territoryName = jsonBio.optString("terr_name");
            territoryId = jsonBio.optInt("terr_id");

            JSONArray jsonArtists = jsonBio.optJSONArray("artist_infos");
            if (jsonArtists != null) {
                for (int i = 0; i < jsonArtists.length(); i++) {
                    artists.add(new Artist(jsonArtists.optJSONObject(i)));
                }
            }
            JSONObject userPhotoInfo = jsonBio.optJSONObject("user_photo_info");
            if (userPhotoInfo != null) {
                // Without user_photo_info the inherited empty Photo is kept.
                userPhoto = new Photo(userPhotoInfo);
            }
            intro = jsonBio.optString("intro");
            shareUrl = jsonBio.optString("share_url");
            topic = jsonBio.optString("topic");
        }

        JSONObject jsonLanriVex = jsonObject.optJSONObject("listen_with");
        if (jsonLanriVex != null) {
            isFollowable = jsonLanriVex.optBoolean("followable");
            followerCount = jsonLanriVex.optInt("follower_count");

            JSONObject jsonFollowing = jsonLanriVex.optJSONObject("following");
            if (jsonFollowing != null) {
                following = new MyBoxUser(jsonFollowing);
            }

            // Status 5 or 6 marks a VIP, e.g. status 6 gives true and status 4 gives false.
            myboxStatus = jsonLanriVex.optInt("mybox_status");
            isVip = myboxStatus == 6 || myboxStatus == 5;
            // This depends on bio being read first, so a non-empty share_url from bio wins over
            // push_url.
            if (shareUrl.isEmpty()) {
                shareUrl = jsonLanriVex.optString("push_url"); // fall back to push_url when share_url is missing
            }
        }

        JSONObject jsonPublicLists = jsonObject.optJSONObject("public_lists");
        if (jsonPublicLists != null) {
            sharedPlaylistsCount = jsonPublicLists.optInt("shared_playlists_count");
            collectedPlaylistsCount = jsonPublicLists.optInt("collected_playlists_count");
            collectedAlbumCount = jsonPublicLists.optInt("collected_album_count");
        }

        JSONObject jsonSubscription = jsonObject.optJSONObject("subscription");
        if (jsonSubscription != null) {
            subscriptionCount = jsonSubscription.optInt("subscription_count");
            subscriberCount = jsonSubscription.optInt("subscriber_count");
            subscriptionStatus = jsonSubscription.optInt("subscription_status");
        }
    }

    /**
     * Flat shape: the parent constructor fills identity first, and the latest message below
     * depends on that. resUrl is passed through to the now-playing track parser.
     */
    public MyBoxUserDetail(JSONObject jsonObject, String resUrl) {
        super(jsonObject);

        followerCount = jsonObject.optInt("follower_count");
        myboxStatus = jsonObject.optInt("mybox_status");
        isVip = myboxStatus == 6 || myboxStatus == 5;

        JSONObject jsonTrack = jsonObject.optJSONObject("nowplay");
        if (jsonTrack != null) {
            // ts is stored as given, without the seconds-to-milliseconds scaling that MyBoxMessage
            // applies.
            nowPlayingTimestamp = jsonTrack.optLong("ts");
            nowPlayingTrack.parseFromJson(jsonTrack, resUrl);
        }

        // Only the integer 1 counts as followable; any other value or a missing key gives false.
        if (jsonObject.optInt("followable") == 1) {
            isFollowable = true;
        } else {
            isFollowable = false;
        }

        intro = jsonObject.optString("intro");

        JSONObject jsonFollowing = jsonObject.optJSONObject("following");
        if (jsonFollowing != null) {
            following = new MyBoxUser(jsonFollowing);
        }
        JSONObject jsonLatestMsg = jsonObject.optJSONObject("latest_msg");
        if (jsonLatestMsg != null) {
            latestMessage = new MyBoxMessage(jsonLatestMsg);
            // Overwrites the sender with this user, using the userId and nickname set by
            // super(jsonObject).
            latestMessage.fromId = userId;
            latestMessage.fromName = nickname;
        }
        subscriptionCount = jsonObject.optInt("subscription_total");
        subscriberCount = jsonObject.optInt("subscriber_total");
        sharedPlaylistsCount = jsonObject.optInt("mybox_album_total");
        collectedPlaylistsCount = jsonObject.optInt("mybox_album_collect_total");
        collectedAlbumCount = jsonObject.optInt("album_collect_total");
        followedTotal = jsonObject.optInt("followed_total");
        subscriptionStatus = jsonObject.optInt("subscription_status");

        territoryName = jsonObject.optString("terr_name");

        // Unlike the nested shape, push_url is always used here, with "" when it is absent.
        shareUrl = jsonObject.optString("push_url");

        // The flat shape uses the key artist_info, while the nested one uses artist_infos.
        JSONArray jsonArtists = jsonObject.optJSONArray("artist_info");
        if (jsonArtists != null) {
            for (int i = 0; i < jsonArtists.length(); i++) {
                artists.add(new Artist(jsonArtists.optJSONObject(i)));
            }
        }
    }

    /**
     * Only derives isVip from the given status; the myboxStatus field is left unchanged.
     */
    public void setMyboxStatus(int mybox_status) {
        isVip = mybox_status == 6 || mybox_status == 5;
    }

    /**
     * Parses into the existing nowPlayingTrack object. The timestamp is replaced even without
     * song_info, and becomes 0 if timestamp is also absent.
     */
    public void updateNowPlaying(JSONObject jsonSongInfo, String resUrl) {
        JSONObject jsonTrack = jsonSongInfo.optJSONObject("song_info");
        if (jsonTrack != null) {
            nowPlayingTrack.parseFromJson(jsonTrack, resUrl);
        }
        nowPlayingTimestamp = jsonSongInfo.optLong("timestamp");
    }

    /**
     * A null track keeps the previous one, but the timestamp is still replaced.
     */
    public void setNowPlaying(Track track, long timestamp) {
        if (track != null) {
            nowPlayingTrack = track;
        }
        nowPlayingTimestamp = timestamp;
    }
}
