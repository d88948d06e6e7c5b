/*
 * Drag callback that stops the app bar from being dragged by touch.
 */
package com.brivalor.lanrivex.fragment

import com.google.android.material.appbar.AppBarLayout

class NonDraggableAppBarCallback: AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }

}
