/*
 * Shows the car mode settings as a tappable list. The presenter is built once in onCreate from a
 * settings provider and a shortcut helper. In onViewCreated, once the toolbar and list exist, it
 * is attached and registered as a lifecycle observer; onDestroyView undoes both before dropping
 * the binding. The presenter pushes items through showItems into the adapter. Taps come back
 * through itemListener, which either switches to the car mode activity or asks the presenter to
 * create a shortcut.
 */
package com.brivalor.settings.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.feature.carmode.v4.view.activity.CarModeMainActivity
import com.brivalor.service.ResourceIds
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.CarModeSettingsPresenter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import app.settings2.SettingKey
import app.settings.SettingsItem
import app.settings.items.CarModeSettingsProvider
import app.carmode.CarModeShortcut
import app.tracking.SettingsTracker

class CarModeSettingsFragment : BaseFragment(), CarModeSettingsPresenter.CarModeSettingsView {
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var adapter: SettingsAdapter
    private lateinit var presenter: CarModeSettingsPresenter
    /**
     * Held as a field so the same instance that initRecyclerView adds on tablets can be removed in
     * onDestroyView.
     */
    private lateinit var listDividerItemDecoration: DividerItemDecoration2
    /**
     * Non-null only between onCreateView and onDestroyView; every !! access assumes that window.
     */
    private var viewBinding: FragmentSettingsListBinding? = null
    private var toolbarController: ToolbarBuilder? = null

    private val itemListener: SettingsAdapter.OnItemClickListener =
        object : SettingsAdapter.OnItemClickListener {
            override fun onItemClick(item: SettingsItem) {
                // Item types other than the two handled below fall to the empty else branch and do
                // nothing.
                when (item.type) {
                    SettingKey.SWITCH_CAR_MODE -> {
                        SettingsTracker.logCarModeSetting("switch to car mode")
                        // Assigned before startActivity, so the value is already in place when the
                        // car mode activity is created.
                        KKApp.referrerUrl = "settings"
                        startActivity(Intent(requireContext(), CarModeMainActivity::class.java))
                        // Finishing the host activity removes it from the back stack, so leaving
                        // car mode does not return to this screen.
                        requireActivity().finish()
                    }

                    SettingKey.ADD_CAR_MODE_SHORTCUT -> {
                        SettingsTracker.logCarModeSetting("add car mode shortcut")
                        presenter.createShortcut()
                    }

                    else -> {}
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        // Created once per fragment rather than per view, so add and remove across view
        // recreations refer to the same object.
        listDividerItemDecoration =
            DividerItemDecoration2(requireContext(), AppResources.DimenIds.settings_padding_lr)
        presenter = CarModeSettingsPresenter(
            CarModeSettingsProvider(requireContext()),
            CarModeShortcut(requireContext())
        )
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Ignores transit and nextAnim and always uses the base class default animation.
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses onViewCreated, so the presenter stops referencing this view before the binding
        // is cleared below.
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        // Same tablet check as initRecyclerView, so the decoration is removed only when it was
        // added.
        if (resources.getBoolean(AppResources.bool.isTablet)) {
            viewBinding!!.viewRecycler.removeItemDecoration(listDividerItemDecoration)
        }
        // Drops the RecyclerView's reference to the adapter, which outlives the view because it is
        // created in onCreate.
        viewBinding!!.viewRecycler.adapter = null
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initRecyclerView()
        // Attached only after the toolbar and list are ready, since showItems and onDataUpdated
        // write into them.
        presenter.attachView(this)
        lifecycle.addObserver(presenter)
    }

    private fun setupToolbar() {
        toolbarController = initToolbar(viewBinding!!.toolbar).setTitleResource(ResourceIds.StringIds.settings_car_mode).setBackClickListener {
            requireActivity().onBackPressed()
        }.setNotificationVisible(false).setCallback(themeFactory)
    }

    private fun initRecyclerView() {
        viewBinding!!.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        viewBinding!!.viewRecycler.adapter = adapter
        if (resources.getBoolean(AppResources.bool.isTablet)) {
            viewBinding!!.viewRecycler.addItemDecoration(listDividerItemDecoration)
        }
        adapter.setOnItemClickListener(itemListener)
    }

    override fun showItems(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    override fun onDataUpdated() {
        // The ?. skips this when setupToolbar has not run yet and toolbarController is still null.
        toolbarController?.setCallback(themeFactory)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CarModeSettingsFragment {
            return CarModeSettingsFragment()
        }
    }
}
