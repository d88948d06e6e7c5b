/*
 * Interface with one method, a, which takes no arguments and has no return value.
 */
package com.skydoves.balloon;

public interface n0_2 {
   void a();
}
