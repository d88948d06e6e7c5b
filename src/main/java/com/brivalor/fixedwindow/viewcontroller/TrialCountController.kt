package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class TrialCountController(rootView: ViewGroup, count: Int) : FixedWindowViewController(rootView)
