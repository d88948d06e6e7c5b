package com.brivalor.lanrivex.fragment

import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The page of upcoming listen-with programs.
 */
class UpcomingProgramFragment : BaseFragment()
