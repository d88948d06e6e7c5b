package com.brivalor.mylibrary.view

import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The app helper landing page; the "landing_tab" argument picks its tab.
 */
class AppHelperLandingFragment : BaseFragment()
