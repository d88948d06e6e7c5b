/*
 * Shows a membership reminder dialog for podcast listening and forwards every user action to a
 * PlaybackActions presenter. The presenter calls back through the MembershipReminderView methods
 * to fill the labels, open a page by protocol token or dismiss the dialog. Views are bound in
 * onViewCreated, and then each button logs a popup click tagged "sp" before its presenter call.
 * Lifecycle events also reach the presenter: resume, configuration change and cancel each trigger
 * a call.
 */
package com.brivalor.sp

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.behavior.PopupEventLogger2
import com.tortenia.brivalor.android.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import playback.PlaybackActions
import app.discover.ProtocolAction
import reminder.MembershipReminderView
import java.util.Locale

class MembershipReminderForPodcastFragment : DialogFragment(), MembershipReminderView {
    private var userNameLabel: TextView? = null
    private var hintLabel: TextView? = null
    private var thanksImage: ImageView? = null
    private var expiryDateLabel: TextView? = null

    private var listenButton: TextView? = null
    private var tryButton: TextView? = null
    private var upgradeButton: TextView? = null
    private var closeButton: ImageView? = null

    /**
     * Built when the fragment is constructed, with this fragment as the view it calls back and one
     * dependency resolved from Koin.
     */
    private var presenter = PlaybackActions(this, get())
    private var tracker = PopupEventLogger2()
    /**
     * Resolved lazily from Koin on first access; showFreeTrialReminder reads it, while
     * showPremiumReminder uses its own parameter.
     */
    private val user: UserInfo by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_membership_reminder_for_podcast, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setClickListeners(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tapping outside cannot dismiss the dialog, so it ends through a button, back/cancel or a
        // presenter callback.
        dialog!!.setCanceledOnTouchOutside(false)
        val width = resources.getDimensionPixelSize(R.dimen.membership_remind_width)
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Cancelling, for example with back, makes the same presenter call as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.releasePlayback()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The feature must be requested before content is added, so it is set here on the
            // freshly created dialog.
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        presenter.togglePlayback()
    }

    private fun bindViews(view: View) {
        userNameLabel = view.findViewById(R.id.label_user_name)
        hintLabel = view.findViewById(R.id.label_membership_hint)
        thanksImage = view.findViewById(R.id.view_thanks)
        expiryDateLabel = view.findViewById(R.id.label_expiry_date)

        listenButton = view.findViewById(R.id.button_membership_listen_to_podcast)
        tryButton = view.findViewById(R.id.button_try_sp)
        upgradeButton = view.findViewById(R.id.button_membership_upgrade)
        closeButton = view.findViewById(R.id.button_close)
    }

    /**
     * Each listener logs the click first and then delegates to the presenter, which decides what
     * happens next through the view callbacks.
     */
    private fun setClickListeners(view: View) {
        listenButton?.setOnClickListener { handleListenClick(it) }
        tryButton?.setOnClickListener { handleTryClick(it) }
        upgradeButton?.setOnClickListener { handleUpgradeClick(it) }
        closeButton?.setOnClickListener { handleCloseClick(it) }
    }

    private fun handleListenClick(v: View) {
        tracker.logPodcastPopupClick("sp")
        presenter.clearPlayback()
    }

    private fun handleTryClick(v: View) {
        tracker.logAdPopupClick("sp")
        presenter.switchSource()
    }

    private fun handleUpgradeClick(v: View) {
        tracker.logSubscriptionPopupClick("sp")
        presenter.resetPlayback()
    }

    private fun handleCloseClick(v: View) {
        tracker.logSkipPopupClick("sp")
        presenter.releasePlayback()
    }

    override fun openPodcastCategory() {
        ProtocolAction.create(activity).setPageToken("brivalor://podcast.category").execute()
    }

    override fun openPayment() {
        ProtocolAction.create(activity).setPageToken("brivalor://payment_entrance").execute()
    }

    override fun dismissDialog() {
        // Allowing state loss lets the presenter dismiss even after the fragment's state has been
        // saved, where plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    /**
     * The parameter shadows the injected user, so the name and expiry value here come from the
     * caller's object.
     */
    override fun showPremiumReminder(user: UserInfo) {
        userNameLabel?.text = user.sessionId
        hintLabel?.text = resources.getString(com.brivalor.service.R.string.membership_premium_reminder)
        thanksImage?.setImageResource(R.drawable.ic_payment_expired)
        // Fills the expiry template with the value returned by getDeviceAdId, formatted under
        // Locale.TAIWAN.
        expiryDateLabel?.text = String.format(
            Locale.TAIWAN, getString(com.brivalor.service.R.string.membership_premium_expiry_date),
            user.getDeviceAdId(activity)
        )
    }

    override fun showFreeTrialReminder() {
        userNameLabel?.text = user.sessionId
        hintLabel?.text = resources.getString(com.brivalor.service.R.string.membership_free_trial_reminder)
        thanksImage?.setImageResource(R.drawable.ic_trial_expired)
        expiryDateLabel?.text = String.format(
            Locale.TAIWAN, getString(com.brivalor.service.R.string.membership_free_trial_expiry_date),
            user.getDeviceAdId(activity)
        )
    }

    /**
     * The unit word is plural only above one: count 1 gives "song", 3 gives "songs", and 0 also
     * gives "song".
     */
    override fun showSponsorPremium(count: Int) {
        tryButton?.text = String.format(
            getString(com.brivalor.service.R.string.membership_sponsor_premium),
            count,
            getString(if (count > 1) com.brivalor.service.R.string.songs else com.brivalor.service.R.string.song)
        )
    }

    companion object {

        @JvmStatic
        fun newInstance(): MembershipReminderForPodcastFragment {
            // The arguments bundle is empty; everything the dialog shows comes from the presenter
            // and the injected user.
            val args = Bundle()
            val fragment = MembershipReminderForPodcastFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
