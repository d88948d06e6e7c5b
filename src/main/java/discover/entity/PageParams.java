/*
 * Gson-mapped paging parameters: an offset kept as a string and an integer limit.
 */
package discover.entity;

import org.jetbrains.annotations.Nullable;
import com.google.gson.annotations.SerializedName;

/**
 * The page params for a paging request.
 */
public final class PageParams {

    /**
     * Defaults to an empty string rather than null, so Gson writes the offset key even when it is
     * never set.
     */
    @SerializedName("offset")
    private @Nullable String offset = "";

    /**
     * Defaults to zero; because the type is a boxed Integer, it can still be set to null.
     */
    @SerializedName("limit")
    private @Nullable Integer limit = 0;

    public final @Nullable Integer getLimit() {
        return limit;
    }

    public final @Nullable String getOffset() {
        return offset;
    }

    public final void setLimit(@Nullable Integer value) {
        limit = value;
    }

    public final void setOffset(@Nullable String value) {
        offset = value;
    }
}
