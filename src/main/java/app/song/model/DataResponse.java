/*
 * Gson model for a "data" array of ColorValue. The list starts empty, so a body that lacks that
 * key yields an empty list.
 */
package app.song.model;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class DataResponse {
    @SerializedName("data")
    @NotNull
    private final List<ColorValue> data = new ArrayList<>();

    public DataResponse() {
    }

    @NotNull
    public final List<ColorValue> getData() {
        return this.data;
    }
}
