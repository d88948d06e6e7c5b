package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class ExpiredMembershipController(rootView: ViewGroup, screenName: String) : FixedWindowViewController(rootView)
