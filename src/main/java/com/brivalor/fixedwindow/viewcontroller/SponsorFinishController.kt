package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

class SponsorFinishController(rootView: ViewGroup) : FixedWindowViewController(rootView)
