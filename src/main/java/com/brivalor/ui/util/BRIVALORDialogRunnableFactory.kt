/*
 * Maps popup moments to Runnables that build and show the matching dialog when they are run.
 * populate is the entry point: it clears the map it is given and refills it, calling
 * createRunnable once per moment to bind that moment to one of the show methods. Most show methods
 * first check that the injected session is active and that KKApp.activity is set. All but
 * showEnjoyBrandNewPromotion put their dialog on the shared KKApp.dialogQueue under a view id. In
 * the visitor dialogs, button handlers save state, open the browser or resume playback, log a
 * Click or Skip event, and remove the dialog by that same id.
 */
package com.brivalor.ui.util

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.R
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.brivalor.api.base.BRIVALORUrl
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.EventCard
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.ExpiredMembershipPromotionDialog
import com.brivalor.ui.customUI.ExpiredMembershipReminderDialog
import com.brivalor.ui.customUI.FreeTrialPromotionDialog
import com.brivalor.ui.leadingpage.LeadingPageMediaDialogFragment
import com.brivalor.ui.leadingpage.LeadingPageDialog
import com.brivalor.ui.`object`.ActionDialog
import com.brivalor.ui.`object`.NumberDialog
import com.tortenia.brivalor.android.databinding.VisitorPremiumRegistrationBinding
import com.tortenia.brivalor.android.databinding.VisitorRegistrationDialogBinding
import com.tortenia.brivalor.android.databinding.VisitorRegistrationUnauthorizedBinding
import com.brivalor.ui.`object`.NotificationDialog
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds no state besides the injected session, so calling populate again builds a fresh Runnable
 * for each of the same moments.
 */
class BRIVALORDialogRunnableFactory : KoinComponent, PopupManager.PopupRegistrar {
    /**
     * Resolved through Koin on first access. That access happens only inside the show methods, so
     * it occurs when a Runnable runs, not when populate builds it.
     */
    private val currentSession: UserInfo by inject()

    /**
     * Writes seventeen entries, one per listed moment, into the caller's map.
     */
    override fun populate(map: ConcurrentHashMap<PopupManager.PopupMoment, Runnable>) {
        // Clearing first leaves only the moments listed below; any earlier entry is dropped,
        // including one for a moment not listed here.
        map.clear()
        // Each assignment builds a new Runnable and shows nothing yet; the dialog is only created
        // when the stored Runnable is run.
        map[PopupManager.PopupMoment.LEADING_PAGE_TEXT] = createRunnable(PopupManager.PopupMoment.LEADING_PAGE_TEXT)
        map[PopupManager.PopupMoment.LEADING_PAGE_MEDIA] = createRunnable(PopupManager.PopupMoment.LEADING_PAGE_MEDIA)
        map[PopupManager.PopupMoment.FREE_TRIAL] = createRunnable(PopupManager.PopupMoment.FREE_TRIAL)
        map[PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD] = createRunnable(PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD)
        map[PopupManager.PopupMoment.FREE_TRIAL_BE_A_DJ] = createRunnable(PopupManager.PopupMoment.FREE_TRIAL_BE_A_DJ)
        map[PopupManager.PopupMoment.FREE_TRIAL_LIVE] = createRunnable(PopupManager.PopupMoment.FREE_TRIAL_LIVE)
        map[PopupManager.PopupMoment.FREE_TRIAL_CHROMECAST] = createRunnable(PopupManager.PopupMoment.FREE_TRIAL_CHROMECAST)
        map[PopupManager.PopupMoment.PROMOTION_LISTEN_WITH_DJ] = createRunnable(PopupManager.PopupMoment.PROMOTION_LISTEN_WITH_DJ)
        map[PopupManager.PopupMoment.SP_NOT_LICENSED] = createRunnable(PopupManager.PopupMoment.SP_NOT_LICENSED)
        map[PopupManager.PopupMoment.AFTER_PLAYING_SHORTEN_SONG] = createRunnable(PopupManager.PopupMoment.AFTER_PLAYING_SHORTEN_SONG)
        map[PopupManager.PopupMoment.EXPIRED_MEMBERSHIP_PLAY_MUSIC] = createRunnable(PopupManager.PopupMoment.EXPIRED_MEMBERSHIP_PLAY_MUSIC)
        // has no popup of its own here and gets the no-op runnable
        map[PopupManager.PopupMoment.VALID_HIFI_USER_FIRST_PLAY_HIFI] = createRunnable(PopupManager.PopupMoment.VALID_HIFI_USER_FIRST_PLAY_HIFI)
        // The four visitor moments below lead to the registration dialogs built in this class, and
        // each returns early unless the session is active.
        map[PopupManager.PopupMoment.VISITOR_FIRST_PLAY] = createRunnable(PopupManager.PopupMoment.VISITOR_FIRST_PLAY)
        map[PopupManager.PopupMoment.VISITOR_PREMIUM_FIRST_PLAY] = createRunnable(PopupManager.PopupMoment.VISITOR_PREMIUM_FIRST_PLAY)
        map[PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION] = createRunnable(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
        map[PopupManager.PopupMoment.VISITOR_PREMIUM_UNAUTHORIZED_FUNCTION] = createRunnable(PopupManager.PopupMoment.VISITOR_PREMIUM_UNAUTHORIZED_FUNCTION)
        map[PopupManager.PopupMoment.PLAY_NOW_ENJOY_THE_BRAND_NEW_FOR_YOU] = createRunnable(PopupManager.PopupMoment.PLAY_NOW_ENJOY_THE_BRAND_NEW_FOR_YOU)
    }

    /**
     * Picks the show method for a moment. Each Runnable passes this factory in, and the show
     * method reads currentSession and KKApp.activity only at run time. So the checks reflect the
     * state when the popup fires, not when the map was filled.
     */
    private fun createRunnable(moment: PopupManager.PopupMoment): Runnable {
        // The branch order does not matter because each enum value matches at most one branch;
        // only the final else collects the rest.
        return when (moment) {
            PopupManager.PopupMoment.LEADING_PAGE_TEXT -> {
                // Inside the lambda, this is the enclosing factory, not the Runnable, because a
                // Kotlin SAM lambda has no receiver of its own.
                Runnable { showLeadingPageText(this) }
            }

            PopupManager.PopupMoment.LEADING_PAGE_MEDIA -> {
                Runnable { showLeadingPageMedia(this) }
            }

            PopupManager.PopupMoment.FREE_TRIAL -> {
                Runnable { showFreeTrialPromotion(this) }
            }

            PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD -> {
                Runnable { showFreeTrialDownloadPromotion(this) }
            }

            PopupManager.PopupMoment.FREE_TRIAL_BE_A_DJ -> {
                Runnable { showFreeTrialBeADjPromotion(this) }
            }

            PopupManager.PopupMoment.FREE_TRIAL_LIVE -> {
                Runnable { showFreeTrialLivePromotion(this) }
            }

            PopupManager.PopupMoment.FREE_TRIAL_CHROMECAST -> {
                Runnable { showFreeTrialChromecastPromotion(this) }
            }

            PopupManager.PopupMoment.PROMOTION_LISTEN_WITH_DJ -> {
                Runnable { showPromotionLanriVexDj(this) }
            }

            PopupManager.PopupMoment.SP_NOT_LICENSED -> {
                Runnable { showSpNotLicensedPromotion(this) }
            }

            PopupManager.PopupMoment.EXPIRED_MEMBERSHIP_PLAY_MUSIC -> {
                Runnable { showExpiredMembershipReminder(this) }
            }

            PopupManager.PopupMoment.AFTER_PLAYING_SHORTEN_SONG -> {
                Runnable { showAfterPlayingPromotion(this) }
            }

            PopupManager.PopupMoment.VISITOR_FIRST_PLAY -> {
                Runnable { showVisitorFirstPlay(this) }
            }
            PopupManager.PopupMoment.VISITOR_PREMIUM_FIRST_PLAY -> {
                Runnable { showVisitorPremiumFirstPlay(this) }
            }
            PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION -> {
                Runnable { showVisitorUnauthorized(this) }
            }
            PopupManager.PopupMoment.VISITOR_PREMIUM_UNAUTHORIZED_FUNCTION -> {
                Runnable { showVisitorPremiumUnauthorized(this) }
            }

            PopupManager.PopupMoment.PLAY_NOW_ENJOY_THE_BRAND_NEW_FOR_YOU -> {
                Runnable { showEnjoyBrandNewPromotion((this)) }
            }

            else -> {
                // Any moment without its own branch lands here, so running its stored entry has no
                // effect.
                Runnable { doNothing() }
            }
        }
    }

    /**
     * Queues the dialog without checking isActive or KKApp.activity. It needs
     * currentSession.events to be non-empty with an EventCard first: an empty list makes the index
     * throw, and another type makes the cast throw, both when the Runnable runs.
     */
    private fun showLeadingPageText(factory: BRIVALORDialogRunnableFactory) {
        KKApp.dialogQueue.addDialog(
            NotificationDialog.Builder(ResourceIds.ViewIds.notification_leading_page)
                .fragmentClassName(LeadingPageDialog::class.java.name)
                .theme(ResourceIds.StyleIds.Theme_AppCompat_Light_Fullscreen)
                .icon(ColorDrawable(ContextCompat.getColor(KKApp.appContext, ResourceIds.ColorRes.black_A80)))
                .setEventCard(factory.currentSession.events[0] as EventCard)
                .build()
        )
    }

    /**
     * Takes the same card as showLeadingPageText, events[0] cast to EventCard, so the same
     * precondition applies. It differs in using the media fragment class and theme 1 instead of
     * the fullscreen style, and in setting no icon drawable.
     */
    private fun showLeadingPageMedia(factory: BRIVALORDialogRunnableFactory) {
        KKApp.dialogQueue.addDialog(
            NotificationDialog.Builder(ResourceIds.ViewIds.notification_leading_page)
                .fragmentClassName(LeadingPageMediaDialogFragment::class.java.name)
                .theme(1)
                .setEventCard(factory.currentSession.events[0] as EventCard)
                .build()
        )
    }

    /**
     * Queues only when all three hold: an active session, a current activity and
     * MembershipUtils.enableFreeTrial. If any is false, nothing is queued. The builder differs
     * from the other NumberDialog promotions, which share this view id and fragment, only in its
     * count: 4 here, then 5, 6, 7, 8, 9 and 12 below.
     */
    private fun showAfterPlayingPromotion(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null && MembershipUtils.enableFreeTrial) {
            KKApp.dialogQueue.addDialog(
                NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .fragmentClassName(ExpiredMembershipPromotionDialog::class.java.name)
                    .theme(1)
                    .withCount(4)
                    .build()
            )
        }
    }

    /**
     * Nothing happens for an inactive session or when KKApp.activity is null. The layout is
     * inflated with no parent and without attaching, so its root can be handed to the alert as a
     * standalone custom view.
     */
    private fun showVisitorFirstPlay(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive.not()) {
            return
        }
        KKApp.activity?.let { fragmentActivity ->
            val view = VisitorRegistrationDialogBinding.inflate(
                LayoutInflater.from(fragmentActivity),
                null,
                false
            ).apply {
                // Both handlers receive the activity captured by let, not a later KKApp.activity
                // lookup, so the browser opens from the activity that built the dialog.
                buttonSignUp.setOnClickListener { onVisitorRegisterClick(fragmentActivity, it) }
                buttonContinue.setOnClickListener { onVisitorTrialClick(it) }
            }
            // Marked non-cancelable. Both button handlers remove the dialog by this same view id,
            // so the id here and in their removeDialog calls must match.
            KKApp.dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_visitor_registration_while_playing_pop_up)
                    .setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar)
                    .setCustomView(view.root)
                    .setIcon(ContextCompat.getDrawable(fragmentActivity, ResourceIds.Drawables.bg_border_white_rounded_10dp))
                    .setCancelable(false)
                    .build()
            )
        }
    }

    /**
     * Saves the state string before the browser opens, then logs a registration click with source
     * play, and removes the dialog last. Each click draws a new random UUID, so the stored state
     * is replaced each time.
     */
    private fun onVisitorRegisterClick(fragmentActivity: FragmentActivity, view: View) {
        PreferenceManager2.getUserSettings().setKkidState("KKIDBindingByVisitor:${UUID.randomUUID()}")
        WebBrowserUtil.browseWithOptions(fragmentActivity, BRIVALORUrl.brokerLoginUrl, false, false)
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName("Popup")
                .setObjectType("registration")
                .setSourceId("play")
                .setSourceType("visitor_mode")
                .setVersion("1.1")
                .build()
        )
        // Runs after the browser launch and the log, so if browseWithOptions throws, the dialog
        // stays in the queue.
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_visitor_registration_while_playing_pop_up)
    }

    /**
     * Resumes by replaying the queue item at the current playing index. When
     * BRIVALORService.player is null, playback is skipped, but the trial click is still logged and
     * the dialog still removed.
     */
    private fun onVisitorTrialClick(view: View) {
        BRIVALORService.player?.let { it.playQueueItem(it.getPlayingIndex()) }
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName("Popup")
                .setObjectType("trial")
                .setSourceId("play")
                .setSourceType("visitor_mode")
                .setVersion("1.1")
                .build()
        )
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_visitor_registration_while_playing_pop_up)
    }

    /**
     * Premium counterpart of showVisitorFirstPlay. It uses the premium registration layout, whose
     * second button is buttonNextTime, and its own view id, so the two play-time dialogs are
     * queued and removed separately.
     */
    private fun showVisitorPremiumFirstPlay(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive.not()) {
            return
        }
        KKApp.activity?.let { fragmentActivity ->
            val view = VisitorPremiumRegistrationBinding.inflate(
                LayoutInflater.from(fragmentActivity),
                null,
                false
            ).apply {
                buttonSignUp.setOnClickListener { onVisitorPremiumRegisterClick(fragmentActivity, it) }
                buttonNextTime.setOnClickListener { onVisitorPremiumSkipClick(it) }
            }
            KKApp.dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_visitor_premium_registration_while_playing_pop_up)
                    .setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar)
                    .setCustomView(view.root)
                    .setIcon(ContextCompat.getDrawable(fragmentActivity, ResourceIds.Drawables.bg_border_white_rounded_10dp))
                    .setCancelable(false)
                    .build()
            )
        }
    }

    /**
     * Same steps and event fields as onVisitorRegisterClick; only the removed view id differs, so
     * both play-time dialogs log identical registration clicks.
     */
    private fun onVisitorPremiumRegisterClick(fragmentActivity: FragmentActivity, view: View) {
        PreferenceManager2.getUserSettings().setKkidState("KKIDBindingByVisitor:${UUID.randomUUID()}")
        WebBrowserUtil.browseWithOptions(fragmentActivity, BRIVALORUrl.brokerLoginUrl, false, false)
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName("Popup")
                .setObjectType("registration")
                .setSourceId("play")
                .setSourceType("visitor_mode")
                .setVersion("1.1")
                .build()
        )
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_visitor_premium_registration_while_playing_pop_up)
    }

    /**
     * Unlike onVisitorTrialClick, this calls play() with no index. The logged event is Skip with
     * no object type.
     */
    private fun onVisitorPremiumSkipClick(view: View) {
        BRIVALORService.player?.play()
        EventLogController.recordEvent(
            EventLogBuilder("Skip")
                .setScreenName("Popup")
                .setSourceId("play")
                .setSourceType("visitor_mode")
                .setVersion("1.1")
                .build()
        )
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_visitor_premium_registration_while_playing_pop_up)
    }

    /**
     * Queues an ActionDialog with FreeTrialPromotionDialog. Unlike the NumberDialog promotions, it
     * does not depend on MembershipUtils.enableFreeTrial, only on an active session and a current
     * activity.
     */
    private fun showFreeTrialPromotion(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null) {
            KKApp.dialogQueue.addDialog(
                ActionDialog.ActionDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .fragmentClassName(FreeTrialPromotionDialog::class.java.name)
                    .theme(1)
                    .withTitleRes(0)
                    .withIconRes(0)
                    .build()
            )
        }
    }

    /**
     * Same flow as showVisitorFirstPlay but with the unauthorized layout and view id. Its handlers
     * log source others instead of play.
     */
    private fun showVisitorUnauthorized(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive.not()) {
            return
        }
        KKApp.activity?.let { fragmentActivity ->
            val view = VisitorRegistrationUnauthorizedBinding.inflate(
                LayoutInflater.from(fragmentActivity),
                null,
                false
            ).apply {
                buttonSignUp.setOnClickListener { onVisitorUnauthorizedRegisterClick(fragmentActivity, it) }
                buttonCancel.setOnClickListener { onVisitorUnauthorizedSkipClick(it) }
            }
            KKApp.dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_visitor_registration_unauthorized_function_pop_up)
                    .setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar)
                    .setCustomView(view.root)
                    .setIcon(ContextCompat.getDrawable(fragmentActivity, ResourceIds.Drawables.bg_border_white_rounded_10dp))
                    .setCancelable(false)
                    .build()
            )
        }
    }

    /**
     * Same steps as the play-time registration handlers: it saves a new state, opens the broker
     * login, and logs the click with source others before removing the dialog.
     */
    private fun onVisitorUnauthorizedRegisterClick(fragmentActivity: FragmentActivity, view: View) {
        PreferenceManager2.getUserSettings().setKkidState("KKIDBindingByVisitor:${UUID.randomUUID()}")
        WebBrowserUtil.browseWithOptions(fragmentActivity, BRIVALORUrl.brokerLoginUrl, false, false)
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName("Popup")
                .setObjectType("registration")
                .setSourceId("others")
                .setSourceType("visitor_mode")
                .setVersion("1.1")
                .build()
        )
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_visitor_registration_unauthorized_function_pop_up)
    }

    /**
     * Only logs the skip and removes the dialog; playback is not touched, unlike the two play-time
     * dialogs' non-registration buttons.
     */
    private fun onVisitorUnauthorizedSkipClick(view: View) {
        EventLogController.recordEvent(
            EventLogBuilder("Skip")
                .setScreenName("Popup")
                .setSourceId("others")
                .setSourceType("visitor_mode")
                .setVersion("1.1")
                .build()
        )
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_visitor_registration_unauthorized_function_pop_up)
    }

    /**
     * Reuses VisitorPremiumRegistrationBinding, the layout of showVisitorPremiumFirstPlay. It
     * binds the unauthorized handlers and queues under the premium unauthorized view id, so it is
     * removed independently of the play-time premium dialog.
     */
    private fun showVisitorPremiumUnauthorized(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive.not()) {
            return
        }
        KKApp.activity?.let { fragmentActivity ->
            val view = VisitorPremiumRegistrationBinding.inflate(
                LayoutInflater.from(fragmentActivity),
                null,
                false
            ).apply {
                buttonSignUp.setOnClickListener { onVisitorPremiumUnauthorizedRegisterClick(fragmentActivity, it) }
                buttonNextTime.setOnClickListener { onVisitorPremiumUnauthorizedSkipClick(it) }
            }
            KKApp.dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_visitor_premium_registration_unauthorized_function_pop_up)
                    .setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar)
                    .setCustomView(view.root)
                    .setIcon(ContextCompat.getDrawable(fragmentActivity, ResourceIds.Drawables.bg_border_white_rounded_10dp))
                    .setCancelable(false)
                    .build()
            )
        }
    }

    /**
     * Same as onVisitorUnauthorizedRegisterClick except for the view id it removes.
     */
    private fun onVisitorPremiumUnauthorizedRegisterClick(fragmentActivity: FragmentActivity, view: View) {
        PreferenceManager2.getUserSettings().setKkidState("KKIDBindingByVisitor:${UUID.randomUUID()}")
        WebBrowserUtil.browseWithOptions(fragmentActivity, BRIVALORUrl.brokerLoginUrl, false, false)
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName("Popup")
                .setObjectType("registration")
                .setSourceId("others")
                .setSourceType("visitor_mode")
                .setVersion("1.1")
                .build()
        )
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_visitor_premium_registration_unauthorized_function_pop_up)
    }

    /**
     * Mirrors onVisitorUnauthorizedSkipClick: it logs Skip with source others and removes the
     * premium unauthorized view id.
     */
    private fun onVisitorPremiumUnauthorizedSkipClick(view: View) {
        EventLogController.recordEvent(
            EventLogBuilder("Skip")
                .setScreenName("Popup")
                .setSourceId("others")
                .setSourceType("visitor_mode")
                .setVersion("1.1")
                .build()
        )
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_visitor_premium_registration_unauthorized_function_pop_up)
    }

    /**
     * Bypasses KKApp.dialogQueue and calls PromptDialogs.showEnjoyNewDialog directly. The lambda
     * it passes records the dialog as shown in the pop-up moment preferences, and
     * showEnjoyNewDialog decides when that lambda runs.
     */
    private fun showEnjoyBrandNewPromotion(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive) {
            if (KKApp.activity != null) {
                PromptDialogs.showEnjoyNewDialog(KKApp.activity!!) {
                    PreferenceManager2.getPopUpMomentPreference().setEnjoyBrandNewDialogShown(true)
                }
            }
        }
    }

    /**
     * Body of the fallback Runnable from createRunnable; it is empty so unmatched moments have an
     * entry with no effect.
     */
    private fun doNothing() {

    }

    /**
     * Count 5; otherwise the same checks and builder as showAfterPlayingPromotion.
     */
    private fun showFreeTrialDownloadPromotion(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null && MembershipUtils.enableFreeTrial) {
            KKApp.dialogQueue.addDialog(
                NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .fragmentClassName(ExpiredMembershipPromotionDialog::class.java.name)
                    .theme(1)
                    .withCount(5)
                    .build()
            )
        }
    }

    /**
     * Count 6; otherwise the same checks and builder as showAfterPlayingPromotion.
     */
    private fun showFreeTrialBeADjPromotion(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null && MembershipUtils.enableFreeTrial) {
            KKApp.dialogQueue.addDialog(
                NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .fragmentClassName(ExpiredMembershipPromotionDialog::class.java.name)
                    .theme(1)
                    .withCount(6)
                    .build()
            )
        }
    }

    /**
     * Count 7; otherwise the same checks and builder as showAfterPlayingPromotion.
     */
    private fun showFreeTrialLivePromotion(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null && MembershipUtils.enableFreeTrial) {
            KKApp.dialogQueue.addDialog(
                NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .fragmentClassName(ExpiredMembershipPromotionDialog::class.java.name)
                    .theme(1)
                    .withCount(7)
                    .build()
            )
        }
    }

    /**
     * Count 8; otherwise the same checks and builder as showAfterPlayingPromotion.
     */
    private fun showFreeTrialChromecastPromotion(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null && MembershipUtils.enableFreeTrial) {
            KKApp.dialogQueue.addDialog(
                NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .fragmentClassName(ExpiredMembershipPromotionDialog::class.java.name)
                    .theme(1)
                    .withCount(8)
                    .build()
            )
        }
    }

    /**
     * Count 9; otherwise the same checks and builder as showAfterPlayingPromotion.
     */
    private fun showPromotionLanriVexDj(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null && MembershipUtils.enableFreeTrial) {
            KKApp.dialogQueue.addDialog(
                NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .fragmentClassName(ExpiredMembershipPromotionDialog::class.java.name)
                    .theme(1)
                    .withCount(9)
                    .build()
            )
        }
    }

    /**
     * Count 12; otherwise the same checks and builder as showAfterPlayingPromotion.
     */
    private fun showSpNotLicensedPromotion(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null && MembershipUtils.enableFreeTrial) {
            KKApp.dialogQueue.addDialog(
                NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .fragmentClassName(ExpiredMembershipPromotionDialog::class.java.name)
                    .theme(1)
                    .withCount(12)
                    .build()
            )
        }
    }

    /**
     * Checked like the NumberDialog promotions and queued under the same
     * notification_free_trial_promotion view id. It is built with DialogBuilder.AlertBuilder and
     * ExpiredMembershipReminderDialog, and passes no count.
     */
    private fun showExpiredMembershipReminder(factory: BRIVALORDialogRunnableFactory) {
        if (factory.currentSession.isActive && KKApp.activity != null && MembershipUtils.enableFreeTrial) {
            KKApp.dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                    .setFragmentClassName(ExpiredMembershipReminderDialog::class.java.name)
                    .setTheme(1)
                    .build()
            )
        }
    }
}
