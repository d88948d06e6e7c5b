/*
 * Single-method interface whose method a takes no arguments and returns nothing.
 */
package com.skydoves.balloon;

public interface k0_2 {
   void a();
}
