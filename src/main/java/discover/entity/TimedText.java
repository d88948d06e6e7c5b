/*
 * Gson-mapped span of text with start and end values taken from the start_at_ms and end_at_ms
 * keys. Each field is nullable and is read and written only through plain accessors.
 */
package discover.entity;

import org.jetbrains.annotations.Nullable;
import com.google.gson.annotations.SerializedName;

public class TimedText {

    /**
     * The fields have no initializers, so each is null until Gson or a setter fills it, and no
     * ordering between start and end is enforced here.
     */
    @SerializedName("content")
    private @Nullable String content;

    @SerializedName("start_at_ms")
    private @Nullable Long startAtMs;

    @SerializedName("end_at_ms")
    private @Nullable Long endAtMs;

    public final @Nullable String getContent() {
        return this.content;
    }

    public final @Nullable Long getEndAtMs() {
        return this.endAtMs;
    }

    public final @Nullable Long getStartAtMs() {
        return this.startAtMs;
    }

    public final void setContent(@Nullable String value) {
        this.content = value;
    }

    public final void setEndAtMs(@Nullable Long value) {
        this.endAtMs = value;
    }

    public final void setStartAtMs(@Nullable Long value) {
        this.startAtMs = value;
    }
}
