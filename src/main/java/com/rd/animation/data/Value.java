package com.rd.animation.data;

/**
 * The values an indicator animation hands to its listener on each update.
 */
public interface Value {
}
