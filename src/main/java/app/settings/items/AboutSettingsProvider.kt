package app.settings.items

import android.content.Context
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds

/**
 * Provides the "About" settings items: copyright, privacy, terms, version.
 */
class AboutSettingsProvider(private val context: Context) {

    fun buildItems(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        items.add(SettingsItem(
            type = SettingKey.COPYRIGHT,
            title = context.getString(ResourceIds.StringIds.copyright_information),
        ))

        items.add(SettingsItem(
            type = SettingKey.MEMBER_PRIVACY,
            title = context.getString(ResourceIds.StringIds.privacy_policy),
        ))

        items.add(SettingsItem(
            type = SettingKey.MEMBER_CLAUSE,
            title = context.getString(ResourceIds.StringIds.brivalor_terms_of_use),
        ))

        items.add(SettingsItem(
            type = SettingKey.VERSION,
            title = context.getString(ResourceIds.StringIds.setting_version),
        ))

        // A new list is built on every call, so callers never share or see changes from an earlier
        // result.
        return items
    }
}
