package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class RemainingMissionCountController(rootView: ViewGroup, count: Int, screenName: String) : FixedWindowViewController(rootView)
