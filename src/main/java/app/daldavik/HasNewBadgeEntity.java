/*
 * Keeps one boolean that Gson reads and writes under the key "fan", with data-class style
 * accessors, copying and value equality. copy$default takes any argument not supplied from an
 * existing instance and then calls copy. equals and hashCode depend only on the flag.
 */
package app.daldavik;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public final class HasNewBadgeEntity  {
    @SerializedName("fan")
    private boolean fan;

    public HasNewBadgeEntity(boolean fan) {
        this.fan = fan;
    }

    public final boolean component1() {
        return this.fan;
    }

    @NotNull
    public final HasNewBadgeEntity copy(boolean fan) {
        return new HasNewBadgeEntity(fan);
    }

    public final boolean getFan() {
        return this.fan;
    }

    public final void setFan(boolean fan) {
        this.fan = fan;
    }

    /**
     * If bit 0 of mask is set, the flag is taken from entity. For example, mask 1 with fan false
     * on an entity holding true returns a copy holding true. handler is never read.
     */
    public static HasNewBadgeEntity copy$default(HasNewBadgeEntity entity, boolean fan, int mask, Object handler) {
        if ((mask & 1) != 0) {
            fan = entity.fan;
        }

        return entity.copy(fan);
    }

    @Override
    @NotNull
    public String toString() {
        return "HasNewBadgeEntity(fan=" + this.fan + ")";
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, so equal entities always hash alike.
        return this.fan ? 1 : 0;
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (this != other) {
            if (other instanceof HasNewBadgeEntity) {
                HasNewBadgeEntity that = (HasNewBadgeEntity)other;
                if (this.fan == that.fan) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
