/*
 * Enum of five constants whose ordinals follow declaration order, from NONE at 0 to OVERSHOOT at
 * 4.
 */
package com.skydoves.balloon;

public enum j_2 {
   NONE,
   ELASTIC,
   FADE,
   CIRCULAR,
   OVERSHOOT
}
