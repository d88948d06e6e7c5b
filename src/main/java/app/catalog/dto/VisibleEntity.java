/*
 * Immutable value holding one boolean, serialized by Gson under the key "artist". Equality, hash
 * and string form depend on that flag alone. copy builds a new instance with a given flag. copy2
 * lets bit 0 of a mask choose between the passed flag and the current one, then delegates to copy.
 * getArtist and isArtist read the same field.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VisibleEntity {

    @SerializedName("artist")
    private final boolean artist;

    public VisibleEntity(boolean value) {
        this.artist = value;
    }

    // Default-argument form of copy: bit 0 of the mask keeps the current value
    public static VisibleEntity copy2(VisibleEntity entity, boolean artist, int mask, Object unused) {
        // Example: with mask 1, artist is ignored and entity's flag is copied. With mask 0, artist
        // is used.
        if ((mask & 1) != 0) {
            // Only bit 0 is tested, so a mask of 2 still takes the passed artist value.
            artist = entity.artist;
        }
        // entity is dereferenced here whatever the mask, so it must be non-null; the result is
        // always a fresh instance.
        entity = entity.copy(artist);
        return (entity);
    }

    public final boolean getArtist() {
        return this.artist;
    }

    @NotNull
    public final VisibleEntity copy(boolean artist) {
        return new VisibleEntity(artist);
    }

    public final boolean isArtist() {
        return this.artist;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return (true);
        }
        if (!(obj instanceof VisibleEntity)) {
            return (false);
        }
        VisibleEntity other = (VisibleEntity) obj;
        if (this.artist != other.artist) {
            return (false);
        }
        return (true);
    }

    @Override
    public int hashCode() {
        boolean value = this.artist;
        // true hashes to 1 and false to 0, matching equals, which compares only this flag.
        return value ? 1 : 0;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VisibleEntity(artist=");
        stringBuilder.append(this.artist);
        stringBuilder.append(')');
        return (stringBuilder.toString());
    }
}
