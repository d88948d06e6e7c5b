package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class DefaultMembershipController(rootView: ViewGroup) : FixedWindowViewController(rootView)
