package reminder

import com.brivalor.service.`object`.UserInfo

/**
 * The membership reminder popup, as PlaybackActions drives it.
 */
interface MembershipReminderView {
    fun openPodcastCategory()

    fun openPayment()

    fun dismissDialog()

    fun showPremiumReminder(user: UserInfo)

    fun showFreeTrialReminder()

    fun showSponsorPremium(count: Int)
}
