package com.brivalor.service.`object`

import com.brivalor.service.controller.LoginController
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.R

/**
 * The signed-in user as the live screen sees them: their id, their Listen With profile (name,
 * intro, picture, role) as the live's chat shows it, and the membership notice a refused live
 * shows.
 */
class AccountInfo {
    var lanriVexName = ""
    var lanriVexIntro = ""
    var lanriVexImageUrl = ""
    var lanriVexRole = 0

    /**
     * 2: the server refused the live because the membership ended.
     */
    var status = 0

    fun getUserId(): Long = LoginController.getUserId()

    fun getMembershipNotice(): MembershipNotice = MembershipNotice(status == 2 || MembershipUtils.shouldShowMembershipDialog())

    /**
     * A member whose membership doesn't cover lives is offered the membership page.
     */
    class MembershipNotice(private val upgradable: Boolean) {
        @JvmField
        val title: String = KKApp.appContext.getString(R.string.brivalor_reminder)

        @JvmField
        val actionText: String = KKApp.appContext.getString(R.string.button_membership_upgrade)

        @JvmField
        val closeText: String = KKApp.appContext.getString(R.string.close)

        fun hasAction(): Boolean = upgradable
    }
}
