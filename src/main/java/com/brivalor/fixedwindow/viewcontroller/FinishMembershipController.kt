package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class FinishMembershipController(rootView: ViewGroup, screenName: String) : FixedWindowViewController(rootView)
