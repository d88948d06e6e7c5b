package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class TrialMembershipController(rootView: ViewGroup, screenName: String) : FixedWindowViewController(rootView)
