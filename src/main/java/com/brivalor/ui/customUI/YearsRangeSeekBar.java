/*
 * A range seek bar with one discrete stop per entry of the mymix_years_range string array. It
 * draws a dot and a label above the track for each stop, and reports selections as tags from a
 * fixed four-entry array. On release, the pressed thumb snaps to the nearest whole step and is
 * pushed one step away if it lands on the other thumb. The listener then gets the min and max
 * tags.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.tortenia.brivalor.android.R;

public class YearsRangeSeekBar extends SeekBarBase {

	private Paint fillPaint;
	private Paint textPaint;
	/**
	 * A selected value v maps to tags[v / step]; the getters index this array directly, so values
	 * must lie from 0 to 3.
	 */
	private String[] tags = {"older","2000","2010","now" };
	private String[] yearLabels;
	private int lastIndex;
	private Context context;
	private static final int step = 1;

	public YearsRangeSeekBar(Context context) {
		super(context);
		yearLabels = getResources().getStringArray(R.array.mymix_years_range);
		lastIndex = yearLabels.length - 1;
		// One position per label: four labels give the range 0 to 3.
		setRange(0, lastIndex * step);
		init(context);
	}
	
	public YearsRangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		yearLabels = getResources().getStringArray(R.array.mymix_years_range);
		lastIndex = yearLabels.length - 1;
		setRange(0, lastIndex * step);
		init(context);	
	}
	
	private void init(Context context){
		this.context = context;
		initPaints();
	}

	
	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(context.getResources().getColor(R.color.text_gray));
		fillPaint.setTextSize(14);
		fillPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(context.getResources().getColor(R.color.text_gray));
		// Scales 12 by density against the 160 dpi default, so a 480 dpi screen gets 36 px text.
		int textSize = (int) (12 * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
	}
	
	public String getSelectedMaxTag()
	{
		// The cast drops any fraction; onThumbReleased snaps the value to a whole step before it
		// reads the tags.
		return tags[(int)getSelectedMaxValue()].toString();
	}
	
	public String getSelectedMinTag()
	{
		return tags[(int)getSelectedMinValue()].toString();
	}

	public void setSelectedMax(String tag){
		super.setSelectedMaxValue(indexOfTag(tag) * step);
	}
	
	public void setSelectedMin(String tag){
		super.setSelectedMinValue(indexOfTag(tag)  * step);
	}
	
	/**
	 * Returns -1 for an unknown tag, and the setters then pass -1·step on to the base class. A
	 * null tag throws NullPointerException.
	 */
	private int indexOfTag(String tag){
		for (int i = 0; i < tags.length; ++i)
			if (tag.equals(tags[i].toString()))
				return i;

		return -1;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handle = true;
		// ACTION_DOWN away from any thumb stops here and is consumed without reaching the base
		// class. A down on a thumb falls through to default. ACTION_UP never reaches the base
		// class.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Uses the most recently added pointer.
			final int pointerIndex = event.findPointerIndex(event.getPointerId(event.getPointerCount() - 1));
			final float x = event.getX(pointerIndex);
			if (evalPressedThumb(x) == null){
				break;
			}

		default:
			handle = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_UP:
			onThumbReleased();
			break;
		}
		return handle;
	}
	
	/**
	 * A release without a drag is wrapped in its own start and stop tracking calls, so a tap still
	 * snaps and reports like a finished drag.
	 */
	private void onThumbReleased(){
		if (isDragging){
			snapToStep();
			onStopTrackingTouch();
			setPressed(false);
		} else{
			onStartTrackingTouch();
			snapToStep();
			onStopTrackingTouch();
		}
	
		pressedThumb = null;
		invalidate();

		if (listener != null) {
			listener.onRangeSeekBarValuesChanged(this,
					getSelectedMinTag(),
					getSelectedMaxTag());
		}
	}
	/**
	 * If snapping makes both thumbs equal, the moved thumb steps back: with max at 2, min released
	 * at 1.7 rounds to 2 and is set to 1.
	 */
	private void snapToStep(){
		if (Thumb.MIN.equals(pressedThumb)){
			float newValue = roundToStep(getSelectedMinValue());
			if (newValue == getSelectedMaxValue()){
				setSelectedMinValue(newValue - step);
			} else {
				setSelectedMinValue(newValue);	
			}
		}
		else if (Thumb.MAX.equals(pressedThumb)){
			float newValue = roundToStep(getSelectedMaxValue());
			if (newValue == getSelectedMinValue()){
				setSelectedMaxValue(newValue + step);
			} else {
				setSelectedMaxValue(newValue);
			}
		}
	}
	private float roundToStep(float v){
		// Rounds relative to absoluteMinValue: with a minimum of 0, 1.4 gives 1 and 2.5 gives 3.
		int r =  Math.round((v - absoluteMinValue) / (float)step);
		return (r * step) + absoluteMinValue;
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The extra 60 px of height leaves room for the labels drawn above the track.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + 60);
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int min = 48;
		final float fragment = getWidth() - 2 * padding;
		// Spreads the stops across the padded width: width 1000, padding 50 and lastIndex 3 put
		// dots at x 50, 350, 650 and 950.
		final float eachWidth = fragment / (lastIndex);
		final float rawY = min;
		for (int i = 0; i <= lastIndex; ++i) {
			float x = padding + i * eachWidth;
			float y = rawY;
			// dot
			canvas.drawCircle(x, y, 3, fillPaint);
			// text
			String text = yearLabels[i].toString();
			float textWidth = textPaint.measureText(text);
			// Centres each label on its dot, with the text baseline 18 px above it.
			canvas.drawText(text, x - textWidth / 2, y - 18, textPaint);
		}
	}

}
