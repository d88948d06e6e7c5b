package com.brivalor.ui.customUI;

/**
 * A seek bar that picks a range, a lower and an upper value; SeekBarBase draws it and moves its two
 * thumbs. Its listener hears the chosen range when a thumb is let go.
 */
public interface RangeSeekBar {

    interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, String minValue, String maxValue);
    }

    void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener);
}
