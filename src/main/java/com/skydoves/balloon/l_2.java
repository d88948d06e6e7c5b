/*
 * Enum of two constants, NONE with ordinal 0 and HEARTBEAT with ordinal 1.
 */
package com.skydoves.balloon;

public enum l_2 {
   NONE,
   HEARTBEAT
}
