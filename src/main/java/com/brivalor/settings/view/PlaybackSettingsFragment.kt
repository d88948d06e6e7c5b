/*
 * Shows the playback settings as a list and routes each tapped row either to another settings
 * screen or to a presenter call; the presenter then calls back into this view to refresh rows,
 * open dialogs or navigate. The presenter, adapter and divider are built once in onCreate, while
 * the presenter is attached to each new view in onViewCreated and detached in onDestroyView, so
 * they outlive view recreation. The view binding is valid only between onCreateView and
 * onDestroyView. Dialogs are either built directly on the current activity context or queued
 * through the app's dialog queue.
 */
package com.brivalor.settings.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.BluetoothController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.SleepTimerController
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.service.util.DialogFactory
import com.brivalor.settings.adapter.RadioListAdapter
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.PlaybackSettingsPresenter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.AudioEffectHelper
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import app.settings.items.PlaybackSettingsList
import app.settings.SettingsItem
import org.koin.android.ext.android.inject
import app.settings2.SettingKey
import app.tracking.SettingsTracker

class PlaybackSettingsFragment : BaseFragment(), PlaybackSettingsPresenter.PlaybackSettingsView {

    companion object {
        @JvmStatic
        fun newInstance() = PlaybackSettingsFragment()
    }

    private lateinit var adapter: SettingsAdapter
    private lateinit var presenter: PlaybackSettingsPresenter
    private lateinit var listDividerItemDecoration: DividerItemDecoration2
    private var toolbarController: ToolbarBuilder? = null
    private var viewBinding: FragmentSettingsListBinding? = null
    /**
     * Read from application resources during construction, before the fragment is attached; the
     * same array goes to the presenter's list and to the single-choice dialog, so a selected index
     * refers to the same entry in both.
     */
    private val equalizerModuleEntries: Array<String> = KKApp.get().resources.getStringArray(R.array.equalizer_module_setting_entries)
    /**
     * Resolved by Koin on first access, which happens in onCreate.
     */
    private val playbackController: PlaybackService by inject()
    private lateinit var themeFactory: ThemeDecorator

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentSettingsListBinding
        get() = viewBinding!!

    /**
     * Dispatches on item.type; types without a branch are ignored. Some rows replace this fragment
     * with another screen, the rest delegate to the presenter, which decides what update or dialog
     * follows.
     */
    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(item: SettingsItem) {
            when (item.type) {
                SettingKey.AUDIO_QUALITY -> {
                    FragmentSwitcher.replaceFragment(parentFragmentManager, AudioQualitySettingsFragment.create("setting"))
                }
                SettingKey.SLEEP_TIMER -> {
                    // Only the sleep timer row logs a tracking event before navigating.
                    SettingsTracker.logPlaySettingClick("sleep timer")
                    FragmentSwitcher.replaceFragment(parentFragmentManager, SleepTimerFragment())
                }
                SettingKey.VOLUME_NORMALIZATION -> {
                    presenter.toggleVolumeNormalization()
                }
                SettingKey.CROSS_FADE -> {
                    FragmentSwitcher.replaceFragment(parentFragmentManager, CrossFadeSettingsFragment.newInstance())
                }
                SettingKey.EQUALIZER_MODULE -> {
                    presenter.refreshSleepTimerOptions()
                }
                SettingKey.EQUALIZER_SETTING -> {
                    presenter.confirmAutoStop()
                }
                SettingKey.AUTO_PLAY -> {
                    presenter.toggleAutoplay()
                }
                SettingKey.BLUETOOTH_REMOTE -> {
                    presenter.toggleBluetoothControl()
                }
                SettingKey.NEW_SONG_AT_TOP -> {
                    presenter.toggleDataSaving()
                }
                SettingKey.NEW_PLAYLIST_AT_TOP -> {
                    presenter.toggleAddPlaylistToTop()
                }
                else -> {}
            }
        }
    }

    /**
     * Runs once per fragment instance. The user-scoped store N is fetched twice, once for the
     * settings list and once for the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        listDividerItemDecoration = DividerItemDecoration2(requireContext(), R.dimen.settings_padding_lr)
        presenter = PlaybackSettingsPresenter(PlaybackSettingsList(requireContext(),
                equalizerModuleEntries,
                AudioQualityUtils,
                SleepTimerController,
                PreferenceManager2.getUserScopedStoreN(),
                AudioEffectHelper),
                SleepTimerController,
                BluetoothController,
                playbackController,
                PreferenceManager2.getUserScopedStoreN(),
                PreferenceManager2.getUserScopedStoreS())
    }

    /**
     * Ignores transit and nextAnim and uses the base class default animation with argument 1, for
     * both enter and exit.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaches the presenter while the binding is still valid, removes the divider under the same
     * tablet check that added it, and clears the adapter so the RecyclerView releases the
     * long-lived adapter before the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.viewRecycler.removeItemDecoration(listDividerItemDecoration)
        }
        binding.viewRecycler.adapter = null
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // The view is set before the presenter is registered, because adding a lifecycle observer
        // replays events up to the current state and those callbacks may already reach the view.
        presenter.setView(this)
        lifecycle.addObserver(presenter)
    }

    private fun setupToolbar() {
        // The returned controller is kept so onDataUpdated can reapply the theme callback later.
        toolbarController = initToolbar(binding.toolbar)
                .setTitleResource(com.brivalor.service.R.string.settings_playback)
                .setBackClickListener { requireActivity().onBackPressed() }
                .setNotificationVisible(false)
                .setCallback(themeFactory)
    }

    private fun setupRecyclerView() {
        binding.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.viewRecycler.adapter = adapter
        // The divider is added only on tablets, matching the removal in onDestroyView.
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.viewRecycler.addItemDecoration(listDividerItemDecoration)
        }
        adapter.setOnItemClickListener(itemClickListener)
    }

    /**
     * Shows nothing when KKApp returns no activity context. The title is a styled TextView wrapped
     * in a vertically centred RelativeLayout, the negative button has no listener and only closes
     * the dialog, and the listener receives the tapped row index as which.
     */
    private fun showSingleChoiceDialog(checkedItem: Int, titleResId: Int, items: Array<String>, listener: DialogInterface.OnClickListener) {
        KKApp.getActivityContext()?.let {

            val dialog = AlertDialog.Builder(it)

            val title = TextView(ContextThemeWrapper(it, R.style.SettingsSingleTitle)).apply {
                typeface = Typeface.SANS_SERIF
            }
            val texView = RelativeLayout(ContextThemeWrapper(it, R.style.SettingsItemLayout)).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(title)
            }

            title.setText(titleResId)
            dialog.setCustomTitle(texView)
            dialog.setNegativeButton(com.brivalor.service.R.string.cancel, null)
            dialog.setSingleChoiceItems(RadioListAdapter(it, items), checkedItem, listener)
            dialog.create().apply {
                // Applies settings_padding_lr, truncated to whole pixels, on the left and right of
                // the list and zero at the top and bottom, after create() and before show().
                listView.setPadding(it.resources.getDimension(R.dimen.settings_padding_lr).toInt(), 0, it.resources.getDimension(R.dimen.settings_padding_lr).toInt(), 0)
                show()
            }
        }
    }

    override fun onDataUpdated() {
        // Does nothing if the toolbar has not been set up yet.
        toolbarController?.setCallback(themeFactory)
    }

    /**
     * Queues a confirmation with a single "do not show again" checkbox. Pressing confirm calls
     * resetPlaybackOptions only if the box is ticked and then runs runnable; dismissing also runs
     * runnable.
     */
    override fun showConfirmDialog(runnable: Runnable) {
        KKApp.get().let {
            KKApp.dialogQueue.addDialog(DialogFactory.createCheckboxSelectDialog(
                    com.brivalor.service.R.id.notification_eq_and_bass_alert,
                    it.getString(com.brivalor.service.R.string.brivalor_reminder),
                    it.getString(com.brivalor.service.R.string.alert_eq_and_bass_problem),
                    arrayOf<CharSequence>(it.getString(com.brivalor.service.R.string.do_not_show_this_again)),
                    it.getString(com.brivalor.service.R.string.confirm),
                    object : DialogFactory.CheckboxDialogListener {

                        // Belongs to this one dialog's listener, starts false and mirrors the
                        // checkbox through onItemCheckChanged.
                        private var checked = false

                        override fun onPositiveClick(dialog: Context) {
                            if (checked) {
                                presenter.resetPlaybackOptions()
                            }
                            runnable.run()
                        }

                        override fun onItemCheckChanged(context: Context, selectItem: Int, isChecked: Boolean) {
                            checked = isChecked
                        }

                        override fun onDismiss(context: Context) {
                            runnable.run()
                        }
                    }))
        }
    }

    override fun showPlaybackChanged() {
        FragmentSwitcher.replaceFragment(parentFragmentManager, EqualizerSettingsFragment())
    }

    /**
     * Queues an alert that applies mode through setSleepTimerMode only when confirm is pressed;
     * cancel has no listener and leaves the mode unchanged.
     */
    override fun confirmSleepMode(mode: Int) {
        KKApp.get().let {
            KKApp.dialogQueue.addDialog(
                    DialogBuilder.AlertBuilder(com.brivalor.service.R.id.notification_equalizer_module_change)
                            .setTitle(it.getString(com.brivalor.service.R.string.eq_overlap_title))
                            .setMessage(it.getString(com.brivalor.service.R.string.alert_change_equalizer_module))
                            .setPositiveButton(it.getString(com.brivalor.service.R.string.confirm), object : DialogManager.ClickCallback() {
                                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                                    presenter.setSleepTimerMode(mode)
                                }
                            })
                            .setNegativeButton(it.getString(com.brivalor.service.R.string.cancel), null)
                            .build()
            )
        }
    }

    /**
     * Replaces the adapter's rows with the list the presenter built.
     */
    override fun showItems(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    override fun showSleepMode(index: Int) {
        // index preselects the matching entry; a tap passes its position to the presenter and then
        // closes the dialog, so each tap makes exactly one selection.
        showSingleChoiceDialog(index, com.brivalor.service.R.string.equalizer_module, equalizerModuleEntries) { dialog, which ->
            presenter.onSleepModeSelected(which)
            dialog.dismiss()
        }
    }

    override fun showAutoStopCleared() {
        // Skipped when no player exists; otherwise the equalizer panel opens with the player's
        // current status.
        BRIVALORService.getPlayer()?.let {
            AudioEffectHelper.showEqualizerPanel(requireActivity(), it.getPlayerStatus())
        }
    }
}
