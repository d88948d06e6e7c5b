/*
 * Wraps a single visibility flag that Gson maps to the key "is_visible", with data-class style
 * accessors, copying, equality and hashing that depend only on that flag. toSettingData turns it
 * into a SettingData for the settings layer.
 */
package app.daldavik;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import settings.SettingData;

public final class SettingEntity  {
    @SerializedName("is_visible")
    private boolean isVisible;

    public SettingEntity(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean component1() {
        return this.isVisible;
    }

    @NotNull
    public final SettingEntity copy(boolean isVisible) {
        return new SettingEntity(isVisible);
    }

    public final boolean getVisible() {
        return this.isVisible;
    }

    public final void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * If bit 0 of mask is set, the passed isVisible is replaced by the entity's own value, so a
     * call with mask 1 gives an unchanged copy. handler is never read.
     */
    public static SettingEntity copy$default(SettingEntity entity, boolean isVisible, int mask, Object handler) {
        if ((mask & 1) != 0) {
            isVisible = entity.isVisible;
        }
        return entity.copy(isVisible);
    }

    @Override
    @NotNull
    public String toString() {
        return "SettingEntity(isVisible=" + this.isVisible + ")";
    }

    @Override
    public int hashCode() {
        return this.isVisible ? 1 : 0;
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof SettingEntity) {
                SettingEntity that = (SettingEntity)other;
                if (this.isVisible == that.isVisible) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * The flag goes to SettingData as a primitive value, so a later setVisible on this entity does
     * not change a SettingData already returned.
     */
    @NotNull
    public final SettingData toSettingData() {
        return new SettingData(this.isVisible);
    }
}
