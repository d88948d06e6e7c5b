package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.service.object.LiveStream;

import java.util.ArrayList;

/**
 * Fetches a live by its id: its title, description, share link, the channel its chat runs in and
 * its streams; "vod" lives are recordings.
 */
public class LanriVexApi extends LanriVexRequest<LanriVexApi, LanriVexApi.LiveInfo> {
    public enum LiveType {
        LIVE,
        VOD
    }

    public static class LiveInfo {
        @SerializedName("title")
        private String title = "";
        @SerializedName("description")
        private String description = "";
        @SerializedName("share_url")
        private String shareUrl = "";
        @SerializedName("channel_id")
        private Long channelId;
        @SerializedName("type")
        private String type = "";
        @SerializedName("message")
        private String message;
        @SerializedName("streams")
        private ArrayList<LiveStream> streams = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public Long getChannelId() {
            return channelId;
        }

        public LiveType getType() {
            return "vod".equals(type) ? LiveType.VOD : LiveType.LIVE;
        }

        public boolean hasMessage() {
            return message != null;
        }

        public String getMessage() {
            return message;
        }

        public ArrayList<LiveStream> getStreams() {
            return streams;
        }
    }

    private int liveId;

    public LanriVexApi setLiveId(int liveId) {
        this.liveId = liveId;
        return this;
    }

    @Override
    protected LiveInfo parseEntity(Gson gson, String result) throws Exception {
        return gson.fromJson(result, LiveInfo.class);
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/lives/" + liveId;
    }
}
