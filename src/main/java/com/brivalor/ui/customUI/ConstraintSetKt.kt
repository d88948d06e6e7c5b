/*
 * Adds helpers for changing ConstraintLayout constraints in code. constrainLayout copies the
 * layout's current constraints into a ConstraintSet, runs the block on that copy, and applies the
 * result back. So connect calls such as connectTop take effect only after the block returns.
 */
package com.brivalor.ui.customUI

import android.view.View
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.constrainLayout(block: ConstraintSet.() -> Unit) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    constraintSet.block()
    constraintSet.applyTo(this)
}

fun ConstraintSet.connectTop(
    v1: View,
    v2: View,
    @Px offset: Int = 0,
) {
    connect(v1.id, ConstraintSet.TOP, v2.id, ConstraintSet.TOP, offset)
}
