/*
 * Groups int, float and long constants with two helpers: one maps the Integer.MIN_VALUE sentinel
 * to null and boxes any other value, the other negates an int on request.
 */
package com.skydoves.balloon;

public final class c0_2 {
   public static final int a = Integer.MIN_VALUE;
   public static final float b = 0.0F;
   public static final long c = -1L;
   public static final int d = 1;
   public static final int e = 1;

   // Integer.MIN_VALUE stands for "unset" and becomes null
   public static final Integer a(int value) {
      Integer result;
      if (value == a) {
         result = null;
      } else {
         result = value;
      }

      return result;
   }

   /**
    * Negates only when predicate is true: b(5, true) is -5 and b(5, false) is 5; negating
    * Integer.MIN_VALUE overflows back to Integer.MIN_VALUE.
    */
   public static final int b(int value, boolean predicate) {
      int result;
      if (predicate) {
         result = -value;
      } else {
         result = value;
      }

      return result;
   }
}
