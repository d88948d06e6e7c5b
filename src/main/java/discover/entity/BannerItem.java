/*
 * Gson-mapped banner entry with id, title, subtitle, image and action strings, each nullable and
 * null by default. toModel turns it into a PodcastFeaturedItemInfo and takes the item type from
 * the caller, since the class holds no type field of its own.
 */
package discover.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.card.PodcastFeaturedItemInfo;
import com.google.gson.annotations.SerializedName;

/**
 * A banner item.
 */
public class BannerItem {

    @SerializedName("id")
    private @Nullable String id = null;

    @SerializedName("title")
    private @Nullable String title = null;

    @SerializedName("subtitle")
    private @Nullable String subtitle = null;

    @SerializedName("image")
    private @Nullable String image = null;

    /**
     * Stored as a plain string rather than a structured ActionInfo; toModel forwards it unchanged,
     * or as an empty string when it is null.
     */
    @SerializedName("action")
    private @Nullable String action = null;

    public final @Nullable String getAction() {
        return this.action;
    }

    public final @Nullable String getId() {
        return this.id;
    }

    public final @Nullable String getImage() {
        return this.image;
    }

    public final @Nullable String getSubtitle() {
        return this.subtitle;
    }

    public final @Nullable String getTitle() {
        return this.title;
    }

    public final void setAction(@Nullable String value) {
        this.action = value;
    }

    public final void setId(@Nullable String value) {
        this.id = value;
    }

    public final void setImage(@Nullable String value) {
        this.image = value;
    }

    public final void setSubtitle(@Nullable String value) {
        this.subtitle = value;
    }

    public final void setTitle(@Nullable String value) {
        this.title = value;
    }

    /**
     * Id, action and the caller's type are replaced with an empty string when null, so the model
     * always gets non-null values for those three. Title, subtitle and image pass through and may
     * be null. For example, an item with only a title, converted with a null type, yields id "",
     * action "" and type "".
     */
    public final @NotNull PodcastFeaturedItemInfo toModel(@Nullable String type) {
        String targetId = this.id;
        if (targetId == null) {
            targetId = "";
        }
        String targetTitle = this.title;
        String targetSubtitle = this.subtitle;
        String targetImage = this.image;
        String targetAction = this.action;
        if (targetAction == null) {
            targetAction = "";
        }
        String targetType = type;
        if (targetType == null) {
            targetType = "";
        }
        return new PodcastFeaturedItemInfo(targetId, targetTitle, targetSubtitle, targetImage, targetAction, targetType);
    }
}
