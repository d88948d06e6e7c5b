package app.song.model;

import java.util.ArrayList;
import java.util.List;

import app.annotation3.NonNull2;

import com.google.gson.annotations.SerializedName;

public final class DataResponse {
    @SerializedName("data")
    @NonNull2
    private final List<ColorValue> data = new ArrayList<>();

    public DataResponse() {
    }

    @NonNull2
    public final List<ColorValue> getData() {
        return this.data;
    }
}
