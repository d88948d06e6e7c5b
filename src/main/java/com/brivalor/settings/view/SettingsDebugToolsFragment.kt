package com.brivalor.settings.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import app.media.Msno
import com.brivalor.gptplaylist.GptPlaylistWebActivity
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.service.ResourceIds
import com.brivalor.service.media3.Media3Toggle
import com.brivalor.settings.presenter.SettingsDebugToolsPresenter
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.databinding.SettingsDebugToolsBinding
import org.koin.android.ext.android.get

/**
 * The debug tools page of the settings: each button or switch hands its action to the presenter,
 * which reports back through DebugToolsView.
 */
class SettingsDebugToolsFragment : BaseFragment(), SettingsDebugToolsPresenter.DebugToolsView {
    companion object {
        @JvmStatic
        fun create(): SettingsDebugToolsFragment {
            return SettingsDebugToolsFragment()
        }
    }

    private val presenter = SettingsDebugToolsPresenter()
    private lateinit var themeFactory: ThemeDecorator
    private var viewBinding: SettingsDebugToolsBinding? = null
    private val binding get() = viewBinding!!
    private var toolbar: ToolbarBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeFactory = ThemeDecorator(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SettingsDebugToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = initToolbar(binding.toolbar).setTitleResource(ResourceIds.StringIds.debug_tools)
            .setBackClickListener { requireActivity().onBackPressed() }
            .setNotificationVisible(false)
            .setCallback(themeFactory)
        presenter.setView(this)
        // The current states are shown before the switches listen, so showing them starts nothing.
        refreshUi()
        binding.cleanSponsorMissionButton.setOnClickListener { presenter.requestCleanMission() }
        binding.resetSponsorTicketsButton.setOnClickListener { presenter.requestResetAvailableTickets() }
        binding.sendMeteringImmediatelyButton.setOnClickListener { presenter.clickSendMetering() }
        binding.playTestingSongViaMedia3Button.setOnClickListener { presenter.clickPlayTestingSongViaMedia3() }
        binding.pullAllButton.setOnClickListener { presenter.clickCheckDownloadStatus() }
        binding.showRemoteConfigValuesButton.setOnClickListener { presenter.clickShowFirebaseValues() }
        binding.setPlayTimesToNinetyNineButton.setOnClickListener { presenter.clickSetPlayTimesTo99() }
        binding.resetPlayTimesButton.setOnClickListener { presenter.clickResetPlayTimes() }
        binding.resetCollectionTimesButton.setOnClickListener { presenter.clickResetCollectionTimes() }
        binding.resetMembershipReminderButton.setOnClickListener { presenter.clickClearMembershipDialogDate() }
        binding.triggerPublishButton.setOnClickListener { presenter.publishDataAndResetCache(requireContext()) }
        binding.verifyThemePackageButton.setOnClickListener { presenter.openThemePackagePicker() }
        binding.aiPlaylistButton.setOnClickListener { presenter.showGptPlaylist() }
        binding.kkidLayout.setOnClickListener { presenter.showKkid(true) }
        binding.forceAppCrashButton.setOnClickListener { presenter.forceCrash() }
        binding.castM3u8Button.setOnClickListener {
            presenter.openWebViewer(binding.m3u8UrlInput.text.toString(), binding.m3u8ContentTypeInput.text.toString())
        }
        binding.switchCreatorToVipSwitch.setOnCheckedChangeListener { _, checked -> presenter.setPlaylistCreatorVip(checked) }
        binding.officialChannelOnlyOneSwitch.setOnCheckedChangeListener { _, checked -> presenter.toggleOfficialChannelMsno(checked) }
        binding.enableMedia3Switch.setOnCheckedChangeListener { _, checked -> presenter.clickEnableMedia3(requireContext(), checked) }
        binding.playNowProgressSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.applyPlayerDebugSettings(binding.playNowProgressSeekBar.progress, checked)
        }
        binding.playNowProgressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    presenter.applyPlayerDebugSettings(progress, binding.playNowProgressSwitch.isChecked)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                presenter.applyPlayerDebugSettings(seekBar.progress, binding.playNowProgressSwitch.isChecked, true)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.clearView()
        viewBinding = null
    }

    override fun showMedia3State(enabled: Boolean) {
        binding.enableMedia3Switch.isChecked = enabled
    }

    override fun showToast(message: String, length: Int) {
        Toast.makeText(requireContext(), message, length).show()
    }

    override fun reloadPlayer() {
        get<Media3Toggle>().applyPlaybackMode(requireContext())
    }

    override fun updateDebugSetting(index: Int, enabled: Boolean, isAutoReload: Boolean) {
        binding.progressValueLabel.text = index.toString()
        binding.playNowProgressSwitch.isChecked = enabled
        if (isAutoReload) {
            presenter.reloadPlayer()
        }
    }

    override fun showMessageDialog(message: String) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_show_remote_config_values)
                .setTitle(getString(ResourceIds.StringIds.debug_tools))
                .setMessage(message)
                .setPositiveButton(getString(ResourceIds.StringIds.confirm), null)
                .build()
        )
    }

    override fun showUrlType(type: String) {
        showToast(type, Toast.LENGTH_SHORT)
    }

    /**
     * The monkey test, auto test and visitor options are stored in the debug preferences, so they
     * are offered only while those are in use.
     */
    override fun showPreferenceState(values: Boolean) {
        val visibility = if (values) View.VISIBLE else View.GONE
        binding.enableMonkeyTestLayout.visibility = visibility
        binding.enableAutoTestLayout.visibility = visibility
        binding.switchToVisitorLayout.visibility = visibility
    }

    override fun setOfficialChannelChecked(reset: Boolean) {
        binding.officialChannelOnlyOneSwitch.isChecked = reset
    }

    override fun onThemePackageLoaded() {
        toolbar?.setCallback(themeFactory)
    }

    override fun openGptPlaylist(message: String) {
        startActivity(Intent(requireActivity(), GptPlaylistWebActivity::class.java).putExtra("extra_uri", message))
    }

    override fun showKkid(values: String) {
        binding.kkidSummaryLabel.text = values
    }

    override fun showRemoteConfigInfo(values: String) {
        showMessageDialog(values)
    }

    override fun refreshUi() {
        presenter.showPlayerState()
        presenter.showPreferenceValue()
    }

    override fun showSongAdviceDialog(defaultHifiId: Msno) {
        showMessageDialog(defaultHifiId.toString())
    }

    override fun showSongInfoDialog(defaultHifiId: Msno) {
        showMessageDialog(defaultHifiId.toString())
    }
}
