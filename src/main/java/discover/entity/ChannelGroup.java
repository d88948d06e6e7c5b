/*
 * Gson-mapped group of podcast channels: a category key, a name and a nullable list of
 * PodcastChannelEntity values. toModel converts only the category and name into a
 * PodcastCategoryTag, exactly as CategoryInfo does. The channel list is left for callers to read
 * through getChannels.
 */
package discover.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.card.PodcastCategoryTag;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The channel group that represents a group of channels.
 */
public class ChannelGroup {

    @SerializedName("category")
    private @Nullable String category = null;

    @SerializedName("name")
    private @Nullable String name = null;

    /**
     * The setter stores the given list reference itself. The value may be null or empty, and
     * callers reading it must handle both cases.
     */
    @SerializedName("channels")
    private @Nullable List<PodcastChannelEntity> channels = null;

    public final @Nullable String getCategory() {
        return category;
    }

    public final @Nullable List<PodcastChannelEntity> getChannels() {
        return channels;
    }

    public final @Nullable String getName() {
        return name;
    }

    public final void setCategory(@Nullable String value) {
        category = value;
    }

    public final void setChannels(@Nullable List<PodcastChannelEntity> value) {
        channels = value;
    }

    public final void setName(@Nullable String value) {
        name = value;
    }

    public final @NotNull PodcastCategoryTag toModel() {
        return new PodcastCategoryTag(category, name);
    }
}
