/*
 * Artist card built by CategoryItemParser from a Gson-parsed ArtistEntity. It keeps only the
 * content type and a ProfileInfo for the artist.
 */
package com.brivalor.general.model;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.implementation.discover.entity.Person;
import com.brivalor.discover.model.page.ProfileInfo;

public class ArtistCardItem implements CategoryItem {
    public ProfileInfo page;
    public String contentType;

    @Override
    public int getItemType() {
        return CategoryItem.ItemType.ARTIST;
    }

    /**
     * entity.contentInfo, its person and personPhotoInfo must be non-null, or construction throws
     * NullPointerException.
     */
    ArtistCardItem(ArtistEntity entity) {
        page = new ProfileInfo(CategoryItem.ItemType.ARTIST, entity.contentInfo.person.id, entity.contentInfo.person.name, entity.contentInfo
                .person.personPhotoInfo.url);
        contentType = entity.contentType;
    }

    class ArtistEntity {
        @SerializedName("content_type")
        String contentType;
        @SerializedName("content_info")
        ArtistContentInfo contentInfo;

        class ArtistContentInfo {
            @SerializedName("person")
            Person person;
        }
    }
}
