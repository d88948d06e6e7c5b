/*
 * Converts between dp, sp and pixels using the display metrics of the given Resources: toward
 * pixels through TypedValue.applyDimension, and back by dividing by density or scaledDensity.
 */
package com.brivalor.kt.extensions

import android.content.res.Resources
import android.util.TypedValue

fun Int.dpToPx(res: Resources): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        res.displayMetrics
    )
}

fun Int.spToPx(res: Resources): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        res.displayMetrics
    )
}

fun Float.spToPx(res: Resources): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        res.displayMetrics
    )
}

/**
 * Divides by density, e.g. 300 px at density 2.0 gives 150 dp.
 */
fun Int.pxToDp(res: Resources): Float {
    return this / res.displayMetrics.density
}

fun Int.pxToSp(res: Resources): Float {
    return this / res.displayMetrics.scaledDensity
}

fun Float.pxToSp(res: Resources): Float {
    return this / res.displayMetrics.scaledDensity
}
