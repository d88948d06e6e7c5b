package com.brivalor.settings.view

import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The debug tools page of the settings.
 */
class SettingsDebugToolsFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun create(): SettingsDebugToolsFragment {
            return SettingsDebugToolsFragment()
        }
    }
}
