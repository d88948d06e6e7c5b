package com.brivalor.ui.customUI.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.Group
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A constraint group whose views stand in for content while it loads: showSkeleton makes them
 * pulse, hideSkeleton stops them.
 */
class SkeletonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Group(context, attrs) {

    private fun referencedViews(): List<View> {
        val parent = parent as? ViewGroup ?: return emptyList()
        return referencedIds.toList().mapNotNull { parent.findViewById<View>(it) }
    }

    fun showSkeleton() {
        referencedViews().forEach {
            it.startAnimation(AlphaAnimation(1f, 0.4f).apply {
                duration = 800
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        }
    }

    fun hideSkeleton() {
        referencedViews().forEach { it.clearSkeleton() }
    }
}

/** Stops the loading pulse of one view. */
fun View.clearSkeleton() {
    clearAnimation()
}

/** Holds a skeleton group that is set once the view exists; reading it before then throws. */
fun skeletonGroup(): ReadWriteProperty<Any?, SkeletonGroup> = object : ReadWriteProperty<Any?, SkeletonGroup> {
    private var group: SkeletonGroup? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): SkeletonGroup =
        group ?: throw IllegalStateException("${property.name} is not set")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: SkeletonGroup) {
        group = value
    }
}
