package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.PreviewEntity;
import java.util.ArrayList;

public class PersonContentEntity extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        /**
         * Typed int, unlike the String id of the other ContentInfo classes in this package; a
         * missing key leaves it at 0.
         */
        @SerializedName("id")
        public int id;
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
         * These primitive flags and the count default to false and 0 when their keys are absent.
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
         * Uses AlbumSourceEntity rather than a nested SourceInfo class.
         */
        @SerializedName("source_info")
        public AlbumSourceEntity sourceInfo;
        @SerializedName("person")
        public Person person;
        @SerializedName("no_person_more")
        public boolean noPersonMore;
        /**
         * Video preview stored as a PreviewEntity directly in content_info, whereas
         * VideoContentEntity reaches it through source_info.
         */
        @SerializedName("video")
        public PreviewEntity video;
        @SerializedName("cover_photo_infos")
        public ArrayList<PhotoInfo> coverPhotoInfos;
        @SerializedName("more_actions")
        public ArrayList<MoreAction> moreActions;
    }
}
