/*
 * Enum of six side and edge constants whose ordinals follow declaration order, from LEFT at 0 to
 * BOTTOM at 5.
 */
package com.skydoves.balloon;

public enum i0_2 {
   LEFT,
   RIGHT,
   START,
   END,
   TOP,
   BOTTOM
}
