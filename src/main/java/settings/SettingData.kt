package settings

/** A user setting as the app holds it; mapped from app.daldavik.SettingEntity. */
data class SettingData(val isVisible: Boolean)
