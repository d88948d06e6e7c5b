/*
 * Gson fills items from the JSON key "data" as a list of ProgramEntity. If that key is absent,
 * Gson leaves the field null.
 */
package app.lanrivex;

import java.util.List;

import app.annotation3.Nullable2;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;

public final class ItemListResponse {

    @SerializedName("data")
    @Nullable2
    @NotNull
    public List<ProgramEntity> items;
}
