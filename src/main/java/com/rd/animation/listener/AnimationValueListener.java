package com.rd.animation.listener;

import android.support.annotation.Nullable;

import com.rd.animation.data.Value;

/**
 * Receives the values of an indicator animation each time they change.
 */
public interface AnimationValueListener {

    void onValueUpdated(@Nullable Value value);
}
