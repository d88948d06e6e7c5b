/*
 * Gson-mapped category entry holding a category key and a name, both nullable. toModel wraps them
 * in a PodcastCategoryTag with no substituted defaults, so null values reach the tag unchanged.
 */
package discover.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.card.PodcastCategoryTag;
import com.google.gson.annotations.SerializedName;

/**
 * The info of a category.
 */
public class CategoryInfo {

    @SerializedName("category")
    private @Nullable String category = null;

    @SerializedName("name")
    private @Nullable String name = null;

    public final @Nullable String getCategory() {
        return category;
    }

    public final @Nullable String getName() {
        return name;
    }

    public final void setCategory(@Nullable String value) {
        category = value;
    }

    public final void setName(@Nullable String value) {
        name = value;
    }

    /**
     * Builds a new tag on every call, so setter changes made later do not reach tags already
     * built.
     */
    public final @NotNull PodcastCategoryTag toModel() {
        return new PodcastCategoryTag(category, name);
    }
}
