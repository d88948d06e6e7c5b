/*
 * Fills the car mode settings screen with items from CarModeSettingsProvider on every onStart and
 * forwards the shortcut request to CarModeShortcut; refresh does nothing while no view is
 * attached.
 */
package com.brivalor.settings.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.carmode.CarModeShortcut
import app.settings.SettingsItem
import app.settings.items.CarModeSettingsProvider

class CarModeSettingsPresenter(
    private val carModeSettingsManager: CarModeSettingsProvider,
    private val carModeShortcutManager : CarModeShortcut
) : DefaultLifecycleObserver {

    private var view: CarModeSettingsView? = null

    fun attachView(view: CarModeSettingsView) {
        this.view = view
    }

    fun createShortcut() {
        // No refresh follows, so the item list is not rebuilt after the shortcut is added.
        carModeShortcutManager.addCarModeShortcut()
    }

    fun detachView() {
        view = null
    }

    private fun refresh() {
        view?.showItems(carModeSettingsManager.buildItems())
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refresh()
    }

    interface CarModeSettingsView {
        fun showItems(items: List<SettingsItem>)
    }
}
