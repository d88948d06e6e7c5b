/*
 * Holds an int constant equal to Integer.MIN_VALUE and a single instance, created in the static
 * initializer behind a private constructor.
 */
package com.skydoves.balloon;

public final class b0_2 {
   public static final int a = Integer.MIN_VALUE;
   @org.jetbrains.annotations.NotNull
   public static final b0_2 b;

   private b0_2() {
   }

   static {
      b0_2 instance = new b0_2();
      b = instance;
   }
}
