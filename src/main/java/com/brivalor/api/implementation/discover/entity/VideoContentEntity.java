package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.PreviewEntity;
import java.util.ArrayList;

public class VideoContentEntity extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        /**
         * String id, unlike the int id in PersonContentEntity's ContentInfo.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("label")
        public String label;
        @SerializedName("title")
        public String title;
        @SerializedName("cover_uri")
        public String coverUri;
        @SerializedName("play_uri")
        public String playUri;
        @SerializedName("person_uri")
        public String personUri;
        @SerializedName("share_url")
        public String shareUrl;
        /**
         * These primitive flags and the count fall back to false and 0 when missing, so an absent
         * key looks like an explicit false or zero.
         */
        @SerializedName("collectable")
        public boolean collectable;
        @SerializedName("collected")
        public boolean collected;
        @SerializedName("show_collected_count")
        public boolean showCollectedCount;
        @SerializedName("collected_count")
        public int collectedCount;
        /**
         * Reaching the video means checking both sourceInfo and its video field for null.
         */
        @SerializedName("source_info")
        public SourceInfo sourceInfo;
        @SerializedName("person")
        public Person person;
        @SerializedName("no_person_more")
        public boolean noPersonMore;
        @SerializedName("reason")
        public Reason reason;
        @SerializedName("cover_photo_infos")
        public ArrayList<PhotoInfo> coverPhotoInfos;
        @SerializedName("more_actions")
        public ArrayList<MoreAction> moreActions;
        @SerializedName("content_type_group_uri")
        public String contentTypeGroupUri;
    }

    public class SourceInfo {
        @SerializedName("video")
        public PreviewEntity video;
    }
}
