/*
 * Gson model holding one "color" string. The constructor sets it to empty, so it stays non-null
 * when the JSON lacks the key.
 */
package app.song.model;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class ColorValue {

    @SerializedName("color")
    @NotNull
    private final String color;

    public ColorValue() {
        color = "";
    }

    @NotNull
    public final String getColor() {
        return this.color;
    }
}
