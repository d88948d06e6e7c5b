/*
 * Album card for category listings, built by CategoryItemParser from a Gson-parsed AlbumEntity.
 * The constructor flattens the nested content_info and source_info objects into public fields. It
 * builds a ProfileInfo for the album's artist and a PhotoUrl from the first cover photo.
 * isVisible, isSelected and isChecked are not set by that constructor and start false.
 */
package com.brivalor.general.model;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.implementation.discover.entity.Person;
import com.brivalor.discover.model.page.ProfileInfo;
import com.brivalor.service.object.PhotoUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class AlbumCardItem implements CategoryItem {
    public int id;
    public String title;
    public String albumDate;
    public PhotoUrl cover;
    public String contentType;
    public ProfileInfo page;
    public boolean explicit;
    /**
     * A TreeSet keeps the quality strings sorted and drops duplicates. For example, ["b","a","b"]
     * is stored as ["a","b"].
     */
    public TreeSet<String> audioQualities = new TreeSet<>();
    public boolean isVisible;
    public boolean isSelected;
    public boolean isChecked;

    public AlbumCardItem() {}

    @Override
    public int getItemType() {
        return CategoryItem.ItemType.ALBUM;
    }

    /**
     * contentInfo, sourceInfo, person and personPhotoInfo must all be non-null and coverPhotos
     * non-empty. Otherwise construction throws NullPointerException, or IndexOutOfBoundsException
     * from get(0).
     */
    AlbumCardItem(AlbumEntity entity) {
        AlbumEntity.AlbumContentInfo contentInfo = entity.contentInfo;
        id = contentInfo.id;
        title = contentInfo.title;
        albumDate = contentInfo.sourceInfo.albumDate;
        contentType = entity.contentType;
        page = new ProfileInfo(CategoryItem.ItemType.ARTIST, contentInfo.person.id, contentInfo.person.name, contentInfo.person
                .personPhotoInfo.url);
        cover = new PhotoUrl(contentInfo.coverPhotos.get(0));
        // Only a flag of exactly 1 marks the album explicit. 0, any other number, or a missing key
        // (Gson leaves the int at 0) gives false.
        explicit = contentInfo.sourceInfo.albumIsExplicit == 1;

        ArrayList<String> qualities = contentInfo.sourceInfo.audioQualities;
        // The quality list is optional in the JSON; when it is null the set stays empty.
        if (qualities != null) {
            audioQualities.addAll(qualities);
        }
    }

    class AlbumEntity {
        @SerializedName("content_type")
        String contentType;
        @SerializedName("content_info")
        AlbumContentInfo contentInfo;

        class AlbumContentInfo {
            @SerializedName("id")
            int id;
            @SerializedName("title")
            String title;
            @SerializedName("person")
            Person person;
            @SerializedName("source_info")
            AlbumSourceInfo sourceInfo;
            @SerializedName("cover_photo_infos")
            List<PhotoInfo> coverPhotos;

            class AlbumSourceInfo {
                @SerializedName("album_date")
                String albumDate;
                @SerializedName("album_is_explicit")
                int albumIsExplicit;
                @SerializedName("album_audio_quality")
                ArrayList<String> audioQualities;
            }
        }
    }
}
