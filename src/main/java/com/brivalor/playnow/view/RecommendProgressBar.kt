/*
 * Draws a read-only progress bar in the style of a slider: a horizontal track split into active
 * and inactive segments, optional tick marks, and a round thumb for each held value. Attributes
 * read once at construction set the range, step, colors and sizes. setValue replaces the value
 * list, and showError does the same with 0 while switching the thumb to error colors. New values
 * are only marked dirty, and checks against range and step run lazily on the next draw or tick
 * rebuild, throwing IllegalStateException on bad input. onSizeChanged sets the track width and
 * tick positions, and onDraw paints the inactive track, active track, ticks and thumbs in that
 * order.
 */
package com.brivalor.playnow.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.R
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.tortenia.brivalor.android.AppResources
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Height comes from a dimension resource, not from layout; width comes from the parent and is
 * inset by trackSidePadding on both sides.
 */
class RecommendProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Horizontal inset in pixels on each side; the x positions of the track, ticks and thumbs all
     * start from it.
     */
    private var trackSidePadding = 0
    /**
     * Y of the track line, half of progressHeight; tracks, ticks and thumbs are all centered on
     * it.
     */
    private var trackCenterY = 0
    private var trackInactiveTintList: ColorStateList? = null
    private var trackActiveTintList: ColorStateList? = null
    private var trackHeight = 0
    /**
     * Fixed view height in pixels, forced as an exact height in onMeasure.
     */
    private var progressHeight = 0
    private val inactiveTrackPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val activeTrackPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    // Clears the track underneath each thumb before the thumb is drawn.
    private val haloPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val inactiveTickPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val activeTickPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val thumbDrawable: MaterialShapeDrawable = MaterialShapeDrawable().apply {
        setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
    }
    /**
     * Interleaved x,y pairs, one pair per tick, in the layout drawPoints expects; stays null until
     * ticks are built, which needs a positive stepSize.
     */
    private var tickPoints: FloatArray? = null
    /**
     * Usable track length: view width minus both side paddings, clamped at 0.
     */
    private var trackWidth = 0
    private var thumbRadius = 0
    private var valueTo = 1.0f
    private var valueFrom = 0f

    private var initialValueFrom: Float = valueFrom

    /**
     * Sorted ascending by setValuesInternal, so min and max are its ends; it is never empty after
     * construction.
     */
    private var values: ArrayList<Float> = ArrayList()
    /**
     * Zero means no steps: ticks are neither built nor drawn, and values are not checked against
     * steps.
     */
    private var stepSize = 0.0f
    private var tickActiveTintList: ColorStateList? = null
    private var tickInactiveTintList: ColorStateList? = null
    private var thumbTintList: ColorStateList? = null
    private var thumbStrokeTintList: ColorStateList? = null
    private var errorThumbTintList: ColorStateList? = null
    private var errorThumbStrokeTintList: ColorStateList? = null

    /**
     * Set when values change and cleared only after every check in validateIfDirty passes.
     */
    private var valuesDirty = false
    /**
     * Selects the error thumb colors and suppresses the extra active tick in drawTicks.
     */
    private var isError = false

    /**
     * Lays ticks evenly along the track, capped so that ticks are at least twice the track height
     * apart. Example: range 0..10 with step 1 gives 11 ticks; with trackWidth 100 and trackHeight
     * 8 the cap is 100/16+1 = 7, so 7 ticks spaced 100/6 ≈ 16.7 px. trackHeight must be nonzero,
     * since the integer division throws on zero.
     */
    private fun updateTickPoints() {
        validateIfDirty()

        val nTicks = (valueTo - valueFrom) / stepSize + 1
        val expectedTickCount = min(nTicks.toInt(), trackWidth / (trackHeight * 2) + 1)
        // The array is reallocated only when the tick count changes, so resizing with the same
        // count reuses it.
        if (tickPoints == null || tickPoints?.size != expectedTickCount * 2) {
            tickPoints = FloatArray(expectedTickCount * 2)
        }
        val gap = trackWidth / (expectedTickCount - 1).toFloat()
        tickPoints?.apply {
            for (i in indices step 2) {
                // i/2 is integer division, giving the tick number for the x slot of each pair.
                this[i] = trackSidePadding + i / 2 * gap
                this[i + 1] = trackCenterY.toFloat()
            }
        }
    }

    private fun onValuesChanged() {

    }

    /**
     * Draws the segment between the normalized ends of the active range. Example: padding 16, w
     * 200 and range [0, 0.25] draw from x=16 to x=66.
     */
    private fun drawActiveTrack(canvas: Canvas?, w: Int, top: Int) {
        val activeRange = getActiveRange()
        val right = trackSidePadding + activeRange[1] * w
        val left = trackSidePadding + activeRange[0] * w
        canvas?.drawLine(left, top.toFloat(), right, top.toFloat(), activeTrackPaint)
    }

    /**
     * Draws the track outside the active range as up to two pieces, right of the active end and
     * left of the active start, skipping a piece whose length would be zero.
     */
    private fun drawInactiveTrack(canvas: Canvas?, w: Int, top: Int) {
        val activeRange = getActiveRange()
        val right = trackSidePadding + activeRange[1] * w
        if (right < trackSidePadding + w) {
            canvas?.drawLine(
                right,
                top.toFloat(),
                (trackSidePadding + w).toFloat(),
                top.toFloat(),
                inactiveTrackPaint
            )
        }
        val left = trackSidePadding + activeRange[0] * w
        if (left > trackSidePadding) {
            canvas?.drawLine(
                trackSidePadding.toFloat(),
                top.toFloat(),
                left,
                top.toFloat(),
                inactiveTrackPaint
            )
        }
    }

    /**
     * Two passes: first every halo is cleared, then every thumb is drawn, so one thumb's halo
     * cannot erase another thumb.
     */
    private fun drawThumbs(canvas: Canvas?, w: Int, top: Int) {
        for (value in values) {
            canvas?.drawCircle(
                trackSidePadding + normalize(value) * w,
                top.toFloat(),
                thumbRadius.toFloat(),
                haloPaint
            )
        }

        for (value in values) {
            canvas?.apply {
                save()
                // The thumb drawable's bounds sit at the origin, size 2r by 2r, so translating by
                // (cX − r, top − r) centers it on the value's point on the track.
                val cX =
                    trackSidePadding + (normalize(value) * w).toInt()
                translate(
                    (cX - thumbRadius).toFloat(),
                    (top - thumbRadius).toFloat()
                )
                thumbDrawable.draw(this)
                restore()
            }
        }
    }

    /**
     * Splits the ticks at the rounded tick indices of the active range. drawPoints counts floats,
     * so the pair index is doubled. Points from leftIndex up to but not including rightIndex are
     * active, and the rest are inactive.
     */
    private fun drawTicks(canvas: Canvas?) {
        val activeRange = getActiveRange()
        tickPoints?.apply {
            val leftIndex = toTickIndex(this, activeRange[0])
            val rightIndex = toTickIndex(this, activeRange[1])
            canvas?.drawPoints(this, 0, 2 * leftIndex, inactiveTickPaint)
            canvas?.drawPoints(this, 2 * leftIndex, 2 * rightIndex - 2 * leftIndex, activeTickPaint)
            canvas?.drawPoints(this, 2 * rightIndex, this.size - 2 * rightIndex, inactiveTickPaint)

            // activeRange[1] is normalized, while valueTo is in value units. normalize(valueTo) is
            // always 1, which maps to the last tick, so this redraws only the final tick with the
            // active paint.
            if (!isError && activeRange[1] < valueTo) {
                val activeThumbIndex =
                    toTickIndex(this, normalize(valueTo))
                canvas?.drawPoints(this, activeThumbIndex * 2, 2, activeTickPaint)
            }
        }
    }

    /**
     * Picks the color for the view's drawable state at the moment of the call, falling back to the
     * list's default color.
     */
    private fun resolveColor(colors: ColorStateList): Int {
        return colors.getColorForState(drawableState, colors.defaultColor)
    }

    /**
     * With one value the range runs from valueFrom to that value; with several it spans the
     * smallest to the largest. Both ends are returned normalized to 0..1.
     */
    private fun getActiveRange(): FloatArray {
        val rightIndex = values.max() as Float
        val leftIndex =
            if (values.size > 1) {
                values.min() as Float
            } else {
                valueFrom
            }

        return floatArrayOf(
            normalize(leftIndex),
            normalize(rightIndex)
        )
    }

    /**
     * Ticks are drawn at half the track's stroke width so they sit inside the track line.
     */
    private fun updateStrokeWidths() {
        inactiveTrackPaint.strokeWidth = trackHeight.toFloat()
        activeTrackPaint.strokeWidth = trackHeight.toFloat()
        inactiveTickPaint.strokeWidth = trackHeight.toFloat() / 2
        activeTickPaint.strokeWidth = trackHeight.toFloat() / 2
    }

    /**
     * Runs before attributes are read; progressHeight and the padding come only from resources.
     */
    private fun loadDimensions(res: Resources) {
        progressHeight = res.getDimensionPixelSize(AppResources.dimen.play_now_progress_height)
        trackSidePadding =
            res.getDimensionPixelOffset(AppResources.dimen.play_now_progress_side_padding)
        trackCenterY = progressHeight / 2
    }

    /**
     * Maps a value to 0..1 across the range. Example: with range 0..100, a value of 25 gives 0.25.
     * It relies on valueTo ≠ valueFrom.
     */
    private fun normalize(value: Float): Float {
        return (value - valueFrom) / (valueTo - valueFrom)
    }

    /**
     * Rounds a normalized position to the nearest tick. Example: with 7 ticks, 0.25 × 6 = 1.5
     * rounds to index 2.
     */
    private fun toTickIndex(tickPoints: FloatArray, activeRange: Float): Int {
        return (activeRange * (tickPoints.size / 2 - 1)).roundToInt()
    }

    /**
     * Colors missing for track and ticks fall back to the Material slider colors; thumb colors
     * have no fallback and may stay null.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(
            attrs,
            AppResources.styleable.RecommendProgressBar,
            defStyle,
            defaultStyleRes
        )
        valueFrom = a.getFloat(AppResources.styleable.RecommendProgressBar_android_valueFrom, 0.0f)
        valueTo = a.getFloat(AppResources.styleable.RecommendProgressBar_android_valueTo, 1.0f)

        // The start value is stored before stepSize is read. That is safe because validation is
        // deferred until values are next checked.
        val initialValues = arrayListOf<Float>(valueFrom)

        setValuesInternal(initialValues)
        stepSize = a.getFloat(AppResources.styleable.RecommendProgressBar_android_stepSize, 0.0f)

        val trackColorInactive =
            a.getColorStateList(AppResources.styleable.RecommendProgressBar_trackColorInactive)
                ?: AppCompatResources.getColorStateList(
                    context,
                    R.color.material_slider_inactive_track_color
                )
        setTrackInactiveTintList(trackColorInactive)
        val trackColorActive =
            a.getColorStateList(AppResources.styleable.RecommendProgressBar_trackColorActive)
                ?: AppCompatResources.getColorStateList(
                    context,
                    R.color.material_slider_active_track_color
                )
        setTrackActiveTintList(trackColorActive)
        thumbTintList = a.getColorStateList(AppResources.styleable.RecommendProgressBar_thumbColor)
        errorThumbTintList = a.getColorStateList(AppResources.styleable.RecommendProgressBar_errorThumbColor)
        // isError is still false during construction, so the normal thumb colors are chosen here.
        setThumbColor(if (!isError) thumbTintList else errorThumbTintList)

        val tickColorInactive =
            a.getColorStateList(AppResources.styleable.RecommendProgressBar_tickColorInactive)
                ?: AppCompatResources.getColorStateList(
                    context,
                    R.color.material_slider_inactive_tick_marks_color
                )
        setTickInactiveTintList(tickColorInactive)
        val tickColorActive =
            a.getColorStateList(AppResources.styleable.RecommendProgressBar_tickColorActive)
                ?: AppCompatResources.getColorStateList(
                    context,
                    R.color.material_slider_active_tick_marks_color
                )
        setTickActiveTintList(tickColorActive)

        setThumbRadius(
            a.getDimensionPixelSize(AppResources.styleable.RecommendProgressBar_thumbRadius, 0)
        )
        setThumbElevation(
            a.getDimension(AppResources.styleable.RecommendProgressBar_thumbElevation, 0f)
        )
        thumbStrokeTintList = a.getColorStateList(AppResources.styleable.RecommendProgressBar_thumbStrokeColor)
        errorThumbStrokeTintList = a.getColorStateList(AppResources.styleable.RecommendProgressBar_errorThumbStrokeColor)
        setThumbStrokeColor(if (!isError) thumbStrokeTintList else errorThumbStrokeTintList)
        setThumbStrokeWidth(
            a.getDimension(AppResources.styleable.RecommendProgressBar_thumbStrokeWidth, 0f)
        )

        // Setting the track height also sets the stroke widths of track and tick paints.
        setTrackHeight(
            a.getDimensionPixelSize(AppResources.styleable.RecommendProgressBar_trackHeight, 0)
        )


        a.recycle()
    }

    /**
     * Runs the range, step and value checks in order. Any failing check throws
     * IllegalStateException and leaves the dirty flag set, so the checks run again next time.
     */
    private fun validateIfDirty() {
        if (!valuesDirty) {
            return
        }

        validateValueFrom()
        validateValueTo()
        validateStepSize()
        validateValues()
        valuesDirty = false
    }

    /**
     * The range must be a whole number of steps. Example: range 1 with step 0.25 gives 4 % 1 = 0
     * and passes; step 0.3 gives a remainder of about 0.333 and fails.
     */
    private fun validateStepSize() {
        if (stepSize > 0.0f) {
            val valueRange = (valueTo - valueFrom)
            val stepCount = valueRange / stepSize
            val goodInput = stepCount % 1 <= RecommendProgressBar.EPSILON
            check(goodInput) {
                String.format(
                    RecommendProgressBar.ERROR_STEP_SIZE_NOT_FACTOR,
                    stepSize, valueFrom, valueTo
                )
            }
        }
    }

    private fun validateValueFrom() {
        val goodInput = valueFrom < valueTo
        check(goodInput) {
            String.format(
                RecommendProgressBar.ERROR_VALUE_FROM_NOT_BELOW_VALUE_TO,
                valueFrom, valueTo
            )
        }
    }

    private fun validateValueTo() {
        val goodInput = valueTo > valueFrom
        check(goodInput) {
            String.format(
                RecommendProgressBar.ERROR_VALUE_TO_NOT_ABOVE_VALUE_FROM,
                valueTo, valueFrom
            )
        }
    }

    /**
     * Each value must lie in the closed range and, when stepping, within EPSILON of a whole number
     * of steps from valueFrom. Example: from 0 with step 0.25, a value of 0.5 is 2 steps and
     * passes; 0.6 is 2.4 steps and fails.
     */
    private fun validateValues() {
        for (value in values) {
            val goodInput = value in valueFrom..valueTo
            check(goodInput) {
                String.format(
                    RecommendProgressBar.ERROR_VALUE_OUT_OF_RANGE,
                    value,
                    valueFrom,
                    valueTo
                )
            }
            if (stepSize > 0.0f) {
                val valueRange = (value - valueFrom)
                val valueSteps = valueRange / stepSize
                val goodValueInput =
                    abs(valueSteps - valueSteps.roundToInt()) <= RecommendProgressBar.EPSILON
                check(goodValueInput) {
                    String.format(
                        RecommendProgressBar.ERROR_VALUE_NOT_ON_STEP,
                        value, valueFrom, stepSize, stepSize
                    )
                }
            }
        }
    }

    private fun setThumbColor(colors: ColorStateList?) {
        thumbDrawable.fillColor = colors
        postInvalidate()
    }

    /**
     * Elevation alone does not request a redraw.
     */
    private fun setThumbElevation(elevation: Float) {
        thumbDrawable.elevation = elevation
    }

    /**
     * A corner radius equal to the radius on a 2r-square bounds makes the drawable a circle.
     * Example: r=10 gives bounds 0..20.
     */
    private fun setThumbRadius(thumbRadius: Int) {
        if (thumbRadius == this.thumbRadius) {
            return
        }
        this.thumbRadius = thumbRadius
        thumbDrawable.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, this.thumbRadius.toFloat())
            .build()
        thumbDrawable.setBounds(0, 0, this.thumbRadius * 2, this.thumbRadius * 2)
        postInvalidate()
    }

    private fun setThumbStrokeColor(colors: ColorStateList?) {
        thumbDrawable.strokeColor = colors
        postInvalidate()
    }

    private fun setThumbStrokeWidth(width: Float) {
        thumbDrawable.strokeWidth = width
        postInvalidate()
    }

    private fun setTickActiveTintList(tickColor: ColorStateList) {
        if (tickColor == tickActiveTintList) {
            return
        }
        tickActiveTintList = tickColor
        // The !! cannot fail, since the field was just assigned a non-null list.
        activeTickPaint.color = resolveColor(tickActiveTintList!!)
        invalidate()
    }

    private fun setTickInactiveTintList(tickColor: ColorStateList) {
        if (tickColor == tickInactiveTintList) {
            return
        }
        tickInactiveTintList = tickColor
        inactiveTickPaint.color = resolveColor(tickInactiveTintList!!)
        invalidate()
    }

    private fun setTrackActiveTintList(trackColor: ColorStateList) {
        if (trackColor == trackActiveTintList) {
            return
        }
        trackActiveTintList = trackColor
        activeTrackPaint.color = resolveColor(trackActiveTintList!!)
        invalidate()
    }

    /**
     * Tick points are not rebuilt here, so the tick spacing cap follows the new height only on the
     * next size change or value change.
     */
    private fun setTrackHeight(trackHeight: Int) {
        if (this.trackHeight != trackHeight) {
            this.trackHeight = trackHeight
            updateStrokeWidths()
            postInvalidate()
        }
    }

    private fun setTrackInactiveTintList(trackColor: ColorStateList) {
        if (trackColor == trackInactiveTintList) {
            return
        }
        trackInactiveTintList = trackColor
        inactiveTrackPaint.color = resolveColor(trackInactiveTintList!!)
        invalidate()
    }

    /**
     * Sorts the caller's list in place and keeps that same list object. An empty list throws
     * IllegalArgumentException, and an unchanged list is ignored without a redraw.
     */
    private fun setValuesInternal(values: ArrayList<Float>) {
        if (values.isEmpty()) {
            throw IllegalArgumentException("At least one value must be set")
        }
        values.sort()

        if (this.values.size == values.size && this.values == values) {
            return
        }

        this@RecommendProgressBar.values = values
        // Only marks the values for checking. A value outside the range throws later, on the next
        // draw, not here.
        valuesDirty = true
        onValuesChanged()
        postInvalidate()
    }

    /**
     * setValue runs first because it clears isError and restores the normal thumb colors; the
     * error state and colors are applied after it so they are the ones that remain.
     */
    fun showError() {
        setValue(0f)
        isError = true
        setThumbColor(errorThumbTintList)
        setThumbStrokeColor(errorThumbStrokeTintList)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Dirty values are checked before drawing, and ticks are rebuilt because their layout
        // depends on range and step.
        if (valuesDirty) {
            validateIfDirty()
            if (stepSize > 0f) updateTickPoints()
        }
        super.onDraw(canvas)
        val top = trackCenterY
        val w = trackWidth

        drawInactiveTrack(canvas, w, top)

        val maxValue = values.max() as Float
        // When the largest value equals valueFrom, the active segment is skipped and only the
        // inactive track shows.
        if (maxValue > valueFrom) {
            drawActiveTrack(canvas, w, top)
        }

        if (stepSize > 0.0f) {
            drawTicks(canvas)
        }
        // Thumbs come last so their clearing halos cut through the track and ticks already drawn.
        drawThumbs(canvas, w, top)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec; height is always exactly progressHeight.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(progressHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Example: a width of 360 with padding 16 leaves a track of 328; widths under twice the
        // padding give 0.
        trackWidth = max(w - trackSidePadding * 2, 0)
        if (stepSize > 0.0f) {
            updateTickPoints()
        }
    }

    /**
     * Any error state is cleared and the normal thumb colors restored before the single new value
     * is stored.
     */
    fun setValue(value: Float) {
        isError = false
        setThumbColor(thumbTintList)
        setThumbStrokeColor(thumbStrokeTintList)
        setValuesInternal(arrayListOf(value))
    }

    companion object {
        private const val ERROR_VALUE_OUT_OF_RANGE =
            "Slider value(%s) must be greater or equal to valueFrom(%s), and lower or equal to valueTo(%s)"
        private const val ERROR_VALUE_NOT_ON_STEP =
            "Value(%s) must be equal to valueFrom(%s) plus a multiple of stepSize(%s) when using stepSize(%s)"
        private const val ERROR_VALUE_FROM_NOT_BELOW_VALUE_TO =
            "valueFrom(%s) must be smaller than valueTo(%s)"
        private const val ERROR_VALUE_TO_NOT_ABOVE_VALUE_FROM =
            "valueTo(%s) must be greater than valueFrom(%s)"
        private const val ERROR_STEP_SIZE_NOT_FACTOR =
            "The stepSize(%s) must be 0, or a factor of the valueFrom(%s)-valueTo(%s) range"
        /**
         * A Double, so the Float remainders are widened before comparison.
         */
        private const val EPSILON = 0.0001

        /**
         * The Material slider style used as the default style for attribute lookup.
         */
        private val defaultStyleRes = R.style.Widget_MaterialComponents_Slider
    }

    /**
     * This block sits after all property initializers and Kotlin runs them in order, so the paints
     * and thumb drawable already exist when attributes are applied.
     */
    init {
        loadDimensions(context.resources)
        readAttributes(context, attrs, defStyle)
    }
}
