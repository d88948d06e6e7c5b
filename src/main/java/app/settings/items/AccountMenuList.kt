/*
 * Builds the account section's rows in a fixed order: song suggestion, then an optional account
 * management row, then the FAQ row.
 */
package app.settings.items

import android.content.Context
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils

class AccountMenuList(
    private val context: Context,
    private val membershipUtils: MembershipUtils,
    private val user: UserInfo,
) {
    fun buildItems(): List<SettingsItem> = buildList {
        add(SettingsItem(SettingKey.SUGGESTION_SONG, context.getString(ResourceIds.StringIds.suggestion_song)))
        // Account management is shown only when the user is not any kind of visitor, not on a
        // premium trial, and has an empty secretKey.
        if (!MembershipUtils.isAnyVisitor() && !MembershipUtils.isTrialPremium() && user.secretKey.isEmpty()) {
            add(SettingsItem(SettingKey.ACCOUNT_MANAGEMENT, context.getString(ResourceIds.StringIds.manage_account)))
        }
        add(SettingsItem(SettingKey.QA, context.getString(ResourceIds.StringIds.setting_faq)))
    }
}
