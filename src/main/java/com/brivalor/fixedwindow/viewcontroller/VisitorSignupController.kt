package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class VisitorSignupController(rootView: ViewGroup, screenName: String) : FixedWindowViewController(rootView)
