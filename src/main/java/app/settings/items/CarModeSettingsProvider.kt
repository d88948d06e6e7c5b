/*
 * Builds the two car-mode rows, switch to car mode and add shortcut, in that order. Both are
 * title-only SettingsItems whose text is resolved from the Context on each call.
 */
package app.settings.items

import android.content.Context
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds

/**
 * Provides the "Car Mode" settings items: switch car mode, add shortcut.
 */
class CarModeSettingsProvider(private val context: Context) {

    fun buildItems(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        items.add(SettingsItem(
            type = SettingKey.SWITCH_CAR_MODE,
            title = context.getString(ResourceIds.StringIds.switch_to_car_mode),
        ))

        items.add(SettingsItem(
            type = SettingKey.ADD_CAR_MODE_SHORTCUT,
            title = context.getString(ResourceIds.StringIds.add_car_mode_shortcut),
        ))

        // The list always has exactly these two items; nothing here depends on user or preference
        // state.
        return items
    }
}
