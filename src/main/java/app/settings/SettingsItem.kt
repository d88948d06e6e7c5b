/*
 * Row model for a settings list; only type and title are required, the rest default.
 */
package app.settings

import app.settings2.SettingKey

data class SettingsItem (
    val type: SettingKey,
    var title: String,
    var subTitle: String? = null,
    var switchChecked: Boolean? = null,
    var isNew: Boolean = false,
    var isRedPoint: Boolean = false,
    var enabled: Boolean = true
)
