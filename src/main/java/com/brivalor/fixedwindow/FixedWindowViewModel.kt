/*
 * Decides which fixed window should be shown and publishes that choice as a FixedWindowState on
 * stateEvents. The choice comes from the failover flag, the current Page, AdvertisementManager,
 * membership checks, the active user and the latest banner reminder. A collector of stateEvents is
 * expected to pass each state back into onFixedWindowStateChanged along with a root view. That
 * method builds the matching view controller, attaches it and reports its height on heightEvents.
 * As a lifecycle observer it watches the reminder queue and advertisement refreshes between
 * ON_START and ON_STOP and signals both on membershipEvents. The last emitted state is kept so
 * that repeated decisions only emit when something changed.
 */
package com.brivalor.fixedwindow

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.repository.PlaybackRepository
import com.brivalor.fixedwindow.viewcontroller.DefaultMembershipController
import com.brivalor.fixedwindow.viewcontroller.ExpiredMembershipController
import com.brivalor.fixedwindow.viewcontroller.FailoverController
import com.brivalor.fixedwindow.viewcontroller.FinishMembershipController
import com.brivalor.fixedwindow.viewcontroller.FixedWindowViewController
import com.brivalor.fixedwindow.viewcontroller.RemainingMissionController
import com.brivalor.fixedwindow.viewcontroller.RemainingMissionCountController
import com.brivalor.fixedwindow.viewcontroller.ReminderController
import com.brivalor.fixedwindow.viewcontroller.SponsorFinishController
import com.brivalor.fixedwindow.viewcontroller.StickyMessageController
import com.brivalor.fixedwindow.viewcontroller.TrialCountController
import com.brivalor.fixedwindow.viewcontroller.TrialMembershipController
import com.brivalor.fixedwindow.viewcontroller.VisitorSignupController
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.AdvertisementManager
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils
import app.failover.FailoverHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.reminder.ReminderInfo
import app.reminder.TemplateType

/**
 * The lifecycle callbacks only run once this instance has been added as an observer to a
 * Lifecycle. reminderRepository supplies the reminder queue and schedules reminders, and
 * reminderBehavior receives click and dismiss reports.
 */
class FixedWindowViewModel(
    private val user: UserInfo,
    private val reminderRepository: PlaybackRepository,
    private val reminderBehavior: ReminderEventReporter,
) : ViewModel(), LifecycleEventObserver {

    companion object {
        private const val TAG = "FixedWindowViewModel"
    }

    /**
     * Each state maps to exactly one controller in onFixedWindowStateChanged. Every state except
     * IdleState is a data class, so the change check in notifyIfStatusChanged compares by value.
     * For example, SponsorDuringTrial(3) equals another SponsorDuringTrial(3), but it does not
     * equal SponsorDuringTrial(2).
     */
    sealed class FixedWindowState {
        object IdleState : FixedWindowState()
        data class Hide(val data: Int) : FixedWindowState()
        data class Failover(val data: Int) : FixedWindowState()

        // sticky msg
        data class LoginStickyMsg(val data: Int) : FixedWindowState()

        data class Reminder(val reminderInfo: ReminderInfo, val data: Int) : FixedWindowState()

        // sponsor
        // user
        data class SponsorDefault(val data: Int) : FixedWindowState()
        data class SponsorMissionRemaining(val data: Int) : FixedWindowState()
        data class SponsorDuringTrial(val data: Int) : FixedWindowState()
        data class SponsorFinish(val data: Int) : FixedWindowState()

        // visitor
        data class SponsorMissionRemainingLanriVex(
            val sourceID: String,
            val screenName: String,
            val data: Int,
        ) : FixedWindowState()

        data class SponsorDuringTrialLanriVex(val screenName: String, val data: Int) :
            FixedWindowState()

        data class SponsorFinishLanriVex(val screenName: String, val data: Int) : FixedWindowState()

        data class VisitorLanriVex(val screenName: String, val data: Int) : FixedWindowState()

        // expired sponsor
        data class NoneSponsorExpiredLanriVex(val screenName: String, val data: Int) :
            FixedWindowState()
    }

    /**
     * In this class only Browse and Detail change behaviour. Browse allows the failover state, and
     * Detail sets the flag that attachFixedWindow passes to the controller.
     */
    sealed class Page {
        object Home : Page()
        object Player2 : Page()
        object Browse : Page()
        object Detail : Page()
    }

    /**
     * This stays null until setPage is called. Null behaves like a page that is neither Browse nor
     * Detail.
     */
    private var page: Page? = null
    /**
     * When true, a newly built controller is shown straight away at the end of
     * onFixedWindowStateChanged, without waiting for showFixedWindow.
     */
    var isShowFixedWindowRightNow = false

    /**
     * Together with lastStatus, this holds the last emitted pair, and notifyIfStatusChanged
     * compares against it.
     */
    private var countDownTime = 0
    private var reminderInfo: ReminderInfo? = null
    private var observeJob: Job? = null

    private var fixedWindowView: FixedWindowViewController? = null

    // 標記上次, 用來判斷是否需要改變
    private var lastStatus: FixedWindowState = FixedWindowState.IdleState
    /**
     * A MutableSharedFlow with no replay and no buffer makes emit suspend until collectors take
     * the value, and a value emitted with no collector is lost. lastStatus is updated anyway, so
     * the same state is not emitted again until ON_STOP resets it.
     */
    private val stateFlow: MutableSharedFlow<FixedWindowState> = MutableSharedFlow()
    val stateEvents = stateFlow.asSharedFlow()
    private val membershipFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val membershipEvents = membershipFlow.asSharedFlow()
    private val retryFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val retryEvents = retryFlow.asSharedFlow()
    /**
     * A StateFlow starts at 0 and drops an emission equal to its current value. Because only
     * positive heights are emitted, it holds the last positive height reported.
     */
    private val heightFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val heightEvents: StateFlow<Int> = heightFlow.asStateFlow()

    /**
     * Each advertisement refresh asks for a new decision by emitting true on membershipEvents. The
     * listener is registered on ON_START and removed on ON_STOP.
     */
    private val displayAdvertisementListener = object : AdvertisementManager.Listener() {
        override fun onRefresh() {
            viewModelScope.launch {
                membershipFlow.emit(true)
            }
        }
    }

    /**
     * The comparison and the update run inside the launched coroutine on viewModelScope, so a
     * state is emitted only when the status or the count differs from the last pair. For example,
     * two decisions that both produce SponsorDuringTrial(4) with count 4 emit once. A later
     * SponsorDuringTrial(3) with count 3 emits again.
     */
    private fun notifyIfStatusChanged(status: FixedWindowState, countDown: Int) {
        KKDebug.info(TAG, "[notifyIfStatusChanged] state: $status, data: $countDown, lastState: $lastStatus, countDownTime: $countDownTime")
        viewModelScope.launch {
            if (lastStatus != status || countDownTime != countDown) {
                countDownTime = countDown
                lastStatus = status
                emitState(status)
            }
        }
    }

    /**
     * The previous collection is cancelled before a new one starts, so repeated ON_START events do
     * not stack collectors. Only the first reminder whose template is BANNER counts. The stored
     * reminder is replaced when there was none, or when its id, message or action button differs.
     * If the queue holds no banner, the stored reminder is cleared.
     */
    private fun observeAll() {
        KKDebug.info(TAG, "[observeAll]")
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            reminderRepository.observeQueue().collect { reminderList ->
                reminderList.find { it.templateType == TemplateType.BANNER }?.let { newReminder ->
                    reminderInfo?.let { lastReminder ->
                        when {
                            lastReminder.id != newReminder.id -> reminderInfo = newReminder
                            lastReminder.message != newReminder.message -> reminderInfo = newReminder
                            lastReminder.actionButton != newReminder.actionButton -> reminderInfo = newReminder
                        }
                    } ?: let {
                        reminderInfo = newReminder
                    }
                } ?: let {
                    reminderInfo = null
                }

                // This emits on every queue value, even when the stored reminder was left
                // unchanged.
                membershipFlow.emit(true)
            }
        }
    }

    /**
     * The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Each
     * inner collect suspends until the playback-state flow completes, and only then is the next
     * scheduleReminder value handled.
     */
    private fun reportReminder(reminderInfo: ReminderInfo, time: Long) {
        viewModelScope.launch {
            // Each value from scheduleReminder starts a collection of the playback state, and its
            // values are not used.
            reminderRepository.scheduleReminder(reminderInfo, time).collect {
                reminderRepository.getPlaybackState().collect()
            }
        }
    }

    /**
     * The rules are checked in order of priority: failover on the Browse page first, then a
     * loadable advertisement, then membership and reminder checks. Each branch ends by passing its
     * result through notifyIfStatusChanged.
     */
    private fun decideState(
        sourceID: String = "",
        screenName: String = "",
        isVisitor: Boolean = true,
    ) {
        if (FailoverHolder.INSTANCE.enabled &&
            page == Page.Browse
        ) {
            when {
                else -> notifyIfStatusChanged(
                    status = FixedWindowState.Failover(0),
                    countDown = 0
                )
            }
        } else {
            val adManager = AdvertisementManager
            if (adManager.canLoadAd()) {
                if (isVisitor) {
                    // Visitors get the "LanriVex" variants, which carry screenName and no count.
                    // Ad types other than 1, 2 and 3 fall back to the visitor signup state.
                    when (adManager.getAdType()) {
                        1 -> notifyIfStatusChanged(
                            status = FixedWindowState.SponsorMissionRemainingLanriVex(sourceID, screenName, 0),
                            countDown = 0
                        )
                        2 -> notifyIfStatusChanged(
                            status = FixedWindowState.SponsorDuringTrialLanriVex(screenName, 0),
                            countDown = 0
                        )
                        3 -> notifyIfStatusChanged(
                            status = FixedWindowState.SponsorFinishLanriVex(screenName, 0),
                            countDown = 0
                        )
                        else -> notifyIfStatusChanged(
                            status = FixedWindowState.VisitorLanriVex(screenName, 0),
                            countDown = 0
                        )
                    }
                } else {
                    // Members get counted states. Ad type 1 carries the mission total and type 2
                    // the missions remaining. For example, type 2 with 4 remaining yields
                    // SponsorDuringTrial(4), and TrialCountController then receives 4.
                    when (adManager.getAdType()) {
                        1 -> notifyIfStatusChanged(
                            status = FixedWindowState.SponsorMissionRemaining(adManager.getMissionTotal()),
                            countDown = adManager.getMissionTotal()
                        )
                        2 -> notifyIfStatusChanged(
                            status = FixedWindowState.SponsorDuringTrial(adManager.getMissionRemaining()),
                            countDown = adManager.getMissionRemaining()
                        )
                        3 -> notifyIfStatusChanged(
                            status = FixedWindowState.SponsorFinish(0),
                            countDown = 0
                        )
                        else -> notifyIfStatusChanged(
                            status = FixedWindowState.SponsorDefault(0),
                            countDown = 0
                        )
                    }
                }
            } else {
                if (isVisitor) {
                    // This when has no else branch. A visitor request where the member is neither
                    // a visitor nor expired or none emits nothing, so the previous state stays in
                    // place.
                    when {
                        MembershipUtils.isVisitor() -> notifyIfStatusChanged(
                            status = FixedWindowState.VisitorLanriVex(screenName, 0),
                            countDown = 0
                        )
                        MembershipUtils.isExpired() || MembershipUtils.isNone() -> notifyIfStatusChanged(
                            status = FixedWindowState.NoneSponsorExpiredLanriVex(screenName, 0),
                            countDown = 0
                        )
                    }
                } else {
                    // A reminder is shown only for an active user. The also block reads the
                    // mutable property once, so the value passed in cannot be null.
                    if (reminderInfo != null && user.isActive) {
                        reminderInfo?.also {
                            notifyIfStatusChanged(
                                status = FixedWindowState.Reminder(it, 0),
                                countDown = 0
                            )
                        }
                    } else if (user.isActive && user.preferences.hasTitle()) {
                        notifyIfStatusChanged(
                            status = FixedWindowState.LoginStickyMsg(0),
                            countDown = 0
                        )
                    } else {
                        notifyIfStatusChanged(
                            status = FixedWindowState.Hide(0),
                            countDown = 0
                        )
                    }
                }
            }
        }
    }

    /**
     * Heights of zero or less are ignored. The boolean argument is true only on the Detail page.
     * If no controller exists, nothing is attached.
     */
    private fun attachFixedWindow() {
        fixedWindowView?.attachFixedWindow(object : FixedWindowViewController.HeightListener {
            override fun onFixedWindowViewHeight(height: Int) {
                viewModelScope.launch {
                    if (height > 0) {
                        heightFlow.emit(height)
                    }
                }
            }
        }, page == Page.Detail)
    }

    private fun clearFixedWindow() {
        fixedWindowView?.detachFixedWindow()
    }

    private suspend fun emitState(state: FixedWindowState) {
        KKDebug.info(TAG, "[emitState] $state")
        stateFlow.emit(state)
    }

    fun setPage(page: Page) {
        this.page = page
    }

    fun resumeFixedWindow() {
        fixedWindowView?.showView()
    }

    /**
     * The current controller is detached first, so at most one controller is attached at a time.
     * IdleState and Hide leave no controller, which turns attachFixedWindow and showFixedWindow
     * into no-ops until another state arrives.
     */
    fun onFixedWindowStateChanged(rootView: ViewGroup, state: FixedWindowState) {
        KKDebug.info(TAG, "[onFixedWindowStateChanged] ${state.javaClass.name}")
        clearFixedWindow()
        fixedWindowView = when (state) {
            is FixedWindowState.IdleState -> null
            is FixedWindowState.Hide -> null
            is FixedWindowState.LoginStickyMsg -> StickyMessageController(rootView, user.preferences)
            is FixedWindowState.SponsorMissionRemaining -> RemainingMissionCountController(rootView, state.data, "mih banner")
            is FixedWindowState.SponsorDuringTrial -> TrialCountController(rootView, state.data)
            is FixedWindowState.SponsorFinish -> SponsorFinishController(rootView)
            is FixedWindowState.SponsorDefault -> DefaultMembershipController(rootView)
            is FixedWindowState.SponsorMissionRemainingLanriVex -> RemainingMissionController(rootView, state.sourceID, state.screenName)
            is FixedWindowState.SponsorDuringTrialLanriVex -> TrialMembershipController(rootView, state.screenName)
            is FixedWindowState.VisitorLanriVex -> VisitorSignupController(rootView, state.screenName)
            is FixedWindowState.SponsorFinishLanriVex -> FinishMembershipController(rootView, state.screenName)
            is FixedWindowState.NoneSponsorExpiredLanriVex -> ExpiredMembershipController(rootView, state.screenName)
            is FixedWindowState.Failover -> FailoverController(rootView, object : FailoverController.RetryListener {
                // A retry from the failover view is forwarded on retryEvents.
                override fun retry() {
                    viewModelScope.launch {
                        retryFlow.emit(Unit)
                    }
                }
            })
            is FixedWindowState.Reminder -> ReminderController(rootView, state.reminderInfo, object : ReminderController.Listener {
                // Clicking the reminder reports a click and schedules it with the given time.
                override fun onShow(
                    reminderInfo: ReminderInfo,
                    time: Long
                ) {
                    reminderBehavior.reportReminderClicked(reminderInfo)
                    reportReminder(reminderInfo, time)
                }

                // Snoozing reports a dismissal and also schedules the reminder with the given
                // time.
                override fun onSnooze(
                    reminderInfo: ReminderInfo,
                    time: Long
                ) {
                    reminderBehavior.reportReminderDismissed(reminderInfo)
                    reportReminder(reminderInfo, time)
                }
            })
        }
        attachFixedWindow()

        if (isShowFixedWindowRightNow) {
            showFixedWindow()
        }
    }

    fun showFixedWindow() {
        fixedWindowView?.onShown()
    }

    fun hideFixedWindow() {
        fixedWindowView?.hideView()
    }

    /**
     * This is the public entry point for a fresh decision. It treats the caller as a visitor
     * unless isVisitor is false.
     */
    fun requestState(
        sourceID: String = "",
        screenName: String = "",
        isVisitor: Boolean = true
    ) {
        decideState(sourceID, screenName, isVisitor)
    }

    /**
     * ON_START begins watching the reminder queue and advertisement refreshes. ON_STOP removes the
     * advertisement listener and detaches the window. It also resets the last emitted state and
     * count, so after a restart the same state is emitted again and rebuilds the controller that
     * was detached.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        KKDebug.info(TAG, "[onStateChanged] ${event.name}")
        when (event) {
            Lifecycle.Event.ON_START -> {
                observeAll()
                AdvertisementManager.addListener(displayAdvertisementListener)
            }
            Lifecycle.Event.ON_STOP -> {
                AdvertisementManager.removeListener(displayAdvertisementListener)
                clearFixedWindow()
                lastStatus = FixedWindowState.IdleState
                countDownTime = 0
            }
            else -> Unit
        }
    }

}
