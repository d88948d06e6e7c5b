package app.song.model;

import app.annotation3.NonNull2;

import com.google.gson.annotations.SerializedName;

public final class ColorValue {

    @SerializedName("color")
    @NonNull2
    private final String color;

    /**
     * An absent "color" key leaves this empty string in place, so getColor does not return null
     * for it.
     */
    public ColorValue() {
        color = "";
    }

    @NonNull2
    public final String getColor() {
        return this.color;
    }
}
