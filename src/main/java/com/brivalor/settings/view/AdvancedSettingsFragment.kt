package com.brivalor.settings.view

import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The advanced settings page of the settings.
 */
class AdvancedSettingsFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun create(): AdvancedSettingsFragment {
            return AdvancedSettingsFragment()
        }
    }
}
