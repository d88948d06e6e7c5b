/*
 * Gson-mapped wrapper for one nullable name, read and written only through its getter and setter.
 */
package discover.entity;

import org.jetbrains.annotations.Nullable;
import com.google.gson.annotations.SerializedName;

public class NamedItem {

    @SerializedName("name")
    private @Nullable String name = null;

    public final @Nullable String getName() {
        return name;
    }

    public final void setName(@Nullable String value) {
        name = value;
    }
}
