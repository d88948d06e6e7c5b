/*
 * Builds an audio quality settings screen with two radio-style groups, one for cellular data and
 * one for Wi-Fi, each listing the quality tiers that AudioQualityUtils reports as listed. onCreate
 * prepares the theme helper and logs the view with the source passed to create. onCreateView
 * corrects the stored settings, rebuilds both item lists through populateItems and hands them to
 * SettingsBuilder, whose items are inflated into the layout container. Clicks on a group member
 * first pass through memberClickListener, which keeps one checked item per group and may put the
 * change behind a login dialog. Each item's own listener then either saves the tier for its
 * network type or, for an unavailable upper tier, logs the click and leads to a visitor popup,
 * payment or a web page.
 */
package com.brivalor.settings.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.audio2.AudioQuality
import app.tracking.AudioQualityTracker
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.settings.builder.SettingsBuilder
import com.brivalor.settings.builder.item.CheckUpdateItem
import com.brivalor.settings.builder.item.GroupItem
import com.brivalor.settings.builder.item.SettingItem
import com.brivalor.payment.PaymentHelper
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.R as AppResources
import org.koin.android.ext.android.get

/**
 * Screen state lives in the two item lists, rebuilt on each onCreateView, and in the Wi-Fi and
 * cellular qualities read and written through AudioQualityUtils.
 */
class AudioQualitySettingsFragment : BaseFragment() {
    companion object {
        /**
         * Argument key under which create stores the caller's view source; onCreate reads it back
         * only to log the view.
         */
        const val VIEW_SOURCE = "view_source"

        @JvmStatic
        fun create(viewSource: String) = AudioQualitySettingsFragment().apply {
            arguments = Bundle().apply {
                putString(VIEW_SOURCE, viewSource)
            }
        }
    }

    /**
     * Resolved from Koin on first use; only the login dialog callback in showLoginDialog touches
     * it.
     */
    private val controller by lazy { get<PlaybackService>() }

    /**
     * Read on every member click to decide whether the login dialog must come before the selection
     * is applied.
     */
    private val userInfo by lazy { get<UserInfo>() }

    /**
     * Set in onCreate and read by setupToolbar during onCreateView; the fragment lifecycle runs
     * onCreate first, so the lateinit is initialised in time.
     */
    private lateinit var themeFactory: ThemeDecorator

    /**
     * Both lists are filled by populateItems in the same tier order, so the i-th Wi-Fi item and
     * the i-th cellular item stand for the same tier.
     */
    private val wifiItems = ArrayList<CheckUpdateItem>()
    private val cellularItems = ArrayList<CheckUpdateItem>()

    /**
     * Group-level handler shared by both groups; memberItemList is the group that holds the
     * clicked item, so a Wi-Fi choice never unchecks a cellular item or the other way round.
     */
    private val memberClickListener = object : GroupItem.GroupMemberClickListener<CheckUpdateItem> {
        override fun onMemberClick(
            clickedItem: CheckUpdateItem,
            memberItemList: ArrayList<CheckUpdateItem>
        ) {
            // A disabled item skips the selection logic and goes straight to its own click
            // handling, which for 320K and above leads to the upsell branches.
            if (clickedItem.isEnabled) {
                // Clicking the item that is already checked does nothing at all.
                if (!clickedItem.isChecked) {
                    // Wrapped in a Runnable so the same steps can run at once or later, after the
                    // login dialog.
                    val runnable = Runnable {
                        // Check flags are updated before onClick so the group ends with exactly
                        // one checked item; picking 320K while 128K was checked clears 128K and
                        // leaves 320K as the only checked member.
                        clickedItem.isChecked = true
                        for (item in memberItemList) {
                            if (item != clickedItem) {
                                item.isChecked = false
                            }
                        }
                        clickedItem.onClick()
                    }

                    // Users who are not active are asked to log in before the selection is applied
                    if (!userInfo.isActive) {
                        // The selection is not applied here; showLoginDialog passes the runnable
                        // on to the playback controller.
                        showLoginDialog(runnable)
                    } else {
                        runnable.run()
                    }
                }
            } else {
                clickedItem.onClick()
            }
        }
    }

    /**
     * Rebuilds both lists from scratch, one block per tier from 128K up to 24-bit. A tier appears
     * only if isQualityListed is true for it, its item is enabled only if isQualityAvailable is
     * true, and it is checked only if it equals the saved quality for that network.
     */
    private fun populateItems() {
        // Clearing first keeps a second onCreateView from adding every item twice.
        wifiItems.clear()
        cellularItems.clear()
        if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_128K)) {
            // Constructor arguments in order: label, enabled, checked, the shared update text, a
            // boolean flag, a tag unique to each item, an optional icon and the item's own click
            // listener.
            wifiItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_128k),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_128K),
                    AudioQualityUtils.getWifiAudioQuality() == AudioQuality.TYPE_128K,
                    getString(R.string.audio_quality_update),
                    false,
                    "wifi_128k",
                    null,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            // A disabled 128K item ignores the click; this tier has no upsell
                            // branch.
                            if (settingItem.isEnabled) {
                                AudioQualityUtils.setWifiAudioQuality(AudioQuality.TYPE_128K)
                            }
                        }
                    }
                )
            )

            cellularItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_128k),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_128K),
                    AudioQualityUtils.getCellularAudioQuality() == AudioQuality.TYPE_128K,
                    getString(R.string.audio_quality_update),
                    false,
                    "cellular_128k",
                    null,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            if (settingItem.isEnabled) {
                                AudioQualityUtils.setCellularAudioQuality(AudioQuality.TYPE_128K)
                            }
                        }
                    }
                )
            )
        }
        // Same shape as the 128K block: the fifth flag is false and the listener saves 192K only
        // when the item is enabled.
        if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_192K)) {
            wifiItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_192k),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_192K),
                    AudioQualityUtils.getWifiAudioQuality() == AudioQuality.TYPE_192K,
                    getString(R.string.audio_quality_update),
                    false,
                    "wifi_192k",
                    null,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            if (settingItem.isEnabled) {
                                AudioQualityUtils.setWifiAudioQuality(AudioQuality.TYPE_192K)
                            }
                        }
                    }
                )
            )

            cellularItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_192k),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_192K),
                    AudioQualityUtils.getCellularAudioQuality() == AudioQuality.TYPE_192K,
                    getString(R.string.audio_quality_update),
                    false,
                    "cellular_192k",
                    null,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            if (settingItem.isEnabled) {
                                AudioQualityUtils.setCellularAudioQuality(AudioQuality.TYPE_192K)
                            }
                        }
                    }
                )
            )
        }
        if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_320K)) {
            // The fifth argument is true here only when HIFI_16BIT is not listed. If HIFI_16BIT is
            // listed but HIRES_24BIT is not, 320K gets false and HIFI_16BIT gets true; HIRES_24BIT
            // always passes true.
            wifiItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_320k),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_320K),
                    AudioQualityUtils.getWifiAudioQuality() == AudioQuality.TYPE_320K,
                    getString(R.string.audio_quality_update),
                    !AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIFI_16BIT),
                    "wifi_320k",
                    null,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            // Branches are tried in order: an enabled item saves 320K for Wi-Fi; a
                            // disabled one takes the upsell path only while the fragment is
                            // attached, since requireActivity throws when it is not.
                            when {
                                settingItem.isEnabled -> AudioQualityUtils.setWifiAudioQuality(AudioQuality.TYPE_320K)
                                isAdded -> {
                                    AudioQualityTracker.logAudioQualityClick(AudioQuality.TYPE_320K)

                                    when {
                                        // Visitors get a popup; other users are sent into the
                                        // payment flow started from the hosting activity.
                                        MembershipUtils.isVisitor() -> {
                                            PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                                        }
                                        else -> {
                                            PaymentHelper.startPayment(requireActivity())
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            )

            cellularItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_320k),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_320K),
                    AudioQualityUtils.getCellularAudioQuality() == AudioQuality.TYPE_320K,
                    getString(R.string.audio_quality_update),
                    !AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIFI_16BIT),
                    "cellular_320k",
                    null,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            // An enabled item saves 320K for cellular; a disabled one logs the
                            // click, then shows the visitor popup or starts payment.
                            when {
                                settingItem.isEnabled -> AudioQualityUtils.setCellularAudioQuality(AudioQuality.TYPE_320K)
                                else -> {
                                    AudioQualityTracker.logAudioQualityClick(AudioQuality.TYPE_320K)

                                    when {
                                        MembershipUtils.isVisitor() -> {
                                            PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                                        }
                                        else -> {
                                            PaymentHelper.startPayment(requireActivity())
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            )
        }
        // The HiFi 16-bit items carry an icon, and their disabled branch opens a web page instead
        // of starting payment.
        if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIFI_16BIT)) {
            wifiItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_hifi_16),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT),
                    AudioQualityUtils.getWifiAudioQuality() == AudioQuality.TYPE_HIFI_16BIT,
                    getString(R.string.audio_quality_update),
                    !AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIRES_24BIT),
                    "wifi_hifi_16bit",
                    AppResources.drawable.ic_hifi_20,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            // An enabled item saves HIFI_16BIT for Wi-Fi; a disabled one logs the
                            // click, then a visitor sees a popup and any other user gets the page
                            // opened with the fragment's context.
                            when {
                                settingItem.isEnabled -> AudioQualityUtils.setWifiAudioQuality(
                                    AudioQuality.TYPE_HIFI_16BIT
                                )
                                else -> {
                                    AudioQualityTracker.logAudioQualityClick(AudioQuality.TYPE_HIFI_16BIT)

                                    when {
                                        MembershipUtils.isVisitor() -> {
                                            PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                                        }
                                        else -> {
                                            WebBrowserUtil.browseSimple(
                                                requireContext(),
                                                "https://link.example/A3MyRG"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            )

            cellularItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_hifi_16),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT),
                    AudioQualityUtils.getCellularAudioQuality() == AudioQuality.TYPE_HIFI_16BIT,
                    getString(R.string.audio_quality_update),
                    !AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIRES_24BIT),
                    "cellular_hifi_16bit",
                    AppResources.drawable.ic_hifi_20,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            // Mirrors the Wi-Fi HiFi item but writes the cellular setting.
                            when {
                                settingItem.isEnabled -> AudioQualityUtils.setCellularAudioQuality(
                                    AudioQuality.TYPE_HIFI_16BIT
                                )
                                else -> {
                                    AudioQualityTracker.logAudioQualityClick(AudioQuality.TYPE_HIFI_16BIT)

                                    when {
                                        MembershipUtils.isVisitor() -> {
                                            PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                                        }
                                        else -> {
                                            WebBrowserUtil.browseSimple(
                                                requireContext(),
                                                "https://link.example/A3MyRG"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            )
        }
        // Top tier: its fifth argument is always true and it uses its own icon; its click branches
        // match the HiFi items and open the same page.
        if (AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIRES_24BIT)) {
            wifiItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_hires_24),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIRES_24BIT),
                    AudioQualityUtils.getWifiAudioQuality() == AudioQuality.TYPE_HIRES_24BIT,
                    getString(R.string.audio_quality_update),
                    true,
                    "wifi_hires_24bit",
                    AppResources.drawable.ic_hires_20,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            when {
                                settingItem.isEnabled -> AudioQualityUtils.setWifiAudioQuality(
                                    AudioQuality.TYPE_HIRES_24BIT
                                )
                                else -> {
                                    AudioQualityTracker.logAudioQualityClick(AudioQuality.TYPE_HIRES_24BIT)

                                    when {
                                        MembershipUtils.isVisitor() -> {
                                            PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                                        }
                                        else -> {
                                            WebBrowserUtil.browseSimple(
                                                requireContext(),
                                                "https://link.example/A3MyRG"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            )

            cellularItems.add(
                CheckUpdateItem(
                    getString(R.string.audio_quality_hires_24),
                    AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIRES_24BIT),
                    AudioQualityUtils.getCellularAudioQuality() == AudioQuality.TYPE_HIRES_24BIT,
                    getString(R.string.audio_quality_update),
                    true,
                    "cellular_hires_24bit",
                    AppResources.drawable.ic_hires_20,
                    object : SettingItem.OnItemClickListener<CheckUpdateItem> {
                        override fun onItemClick(settingItem: CheckUpdateItem) {
                            // Same branches as the Wi-Fi 24-bit item, writing the cellular setting
                            // when enabled.
                            when {
                                settingItem.isEnabled -> AudioQualityUtils.setCellularAudioQuality(
                                    AudioQuality.TYPE_HIRES_24BIT
                                )
                                else -> {
                                    AudioQualityTracker.logAudioQualityClick(AudioQuality.TYPE_HIRES_24BIT)

                                    when {
                                        MembershipUtils.isVisitor() -> {
                                            PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                                        }
                                        else -> {
                                            WebBrowserUtil.browseSimple(
                                                requireContext(),
                                                "https://link.example/A3MyRG"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            )
        }
    }

    /**
     * Wires the layout's toolbar: the back action calls navigateBack, the title is the audio
     * quality string, and themeFactory is passed as the callback, so it must already be set.
     */
    private fun setupToolbar(view: View) {
        ToolbarBuilder.create(view.findViewById<View>(AppResources.id.toolbar) as Toolbar)
            .setBackClickListener { navigateBack() }
            .setTitle(getString(R.string.audio_quality))
            .setCallback(themeFactory)
    }

    private fun navigateBack() {
        // Goes through the activity's back handling so leaving this screen follows the normal back
        // stack.
        requireActivity().onBackPressed()
    }

    /**
     * Fixed name returned to callers of getScreenName, whatever the view source.
     */
    override fun getScreenName(): String {
        return "Settings Audio Quality"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        // Created here rather than in onCreateView so that setupToolbar there can rely on it.
        themeFactory = ThemeDecorator(requireActivity())
        // A missing arguments bundle and a missing key both end up logging an empty source string.
        AudioQualityTracker.logAudioQualityView(arguments?.getString(VIEW_SOURCE, "") ?: "")
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Ignores transit and nextAnim and always returns BaseFragment's default animation for 1
        // and the enter flag.
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(AppResources.layout.fragment_audio_quality_settings, container, false)
        val layoutContainer = root.findViewById<LinearLayout>(AppResources.id.layout_container)
        setupToolbar(root)
        // Must run before populateItems: the checked flags read the saved qualities, so correcting
        // them first keeps the checks in line with what is stored.
        AudioQualityUtils.fixInvalidQualitySettings()
        populateItems()
        // Cellular group comes first, then a 20f space, then Wi-Fi; both groups share
        // memberClickListener.
        val settingsBuilder = SettingsBuilder().addCategory(getString(R.string.cellular_data_settings))
            .addGroupMembers(memberClickListener, cellularItems)
            .addSpace(20.0f)
            .addCategory(getString(R.string.wifi_settings))
            .addGroupMembers(memberClickListener, wifiItems)
        // Summaries depend on availability, not on listing, so a tier that is listed but
        // unavailable gets no description.
        if (AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT)) {
            settingsBuilder.addSummary(getString(R.string.audio_quality_settings_hifi_description))
        }
        if (AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIRES_24BIT)) {
            settingsBuilder.addSummary(getString(R.string.audio_quality_settings_hires_description))
        }
        // Each built item inflates its own view, added to the LinearLayout container in builder
        // order.
        val items = settingsBuilder.items
        for (i in items) {
            layoutContainer.addView(i.createView(inflater, layoutContainer))
        }
        return root
    }

    /**
     * Queues a need-login dialog; the selection runnable is not run here but handed to the
     * playback controller from the dialog's click callback.
     */
    private fun showLoginDialog(runnable: Runnable) {
        KKApp.dialogQueue.addDialog(
            DialogFactory.createNeedLoginDialog(object : DialogManager.ClickCallback() {
                override fun onClicked(
                    context: Context,
                    dialog: DialogInterface?,
                    index: Int
                ) {
                    // Registering the runnable before resumePlayback means it is already in place
                    // when playback is resumed.
                    controller.addOnReadyListener(runnable)
                    controller.resumePlayback()
                }
            }, null, null)
        )
    }
}
