package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class RemainingMissionController(rootView: ViewGroup, sourceId: String, screenName: String) : FixedWindowViewController(rootView)
