/*
 * Single-method interface whose method a receives a View annotated as non-null and returns
 * nothing.
 */
package com.skydoves.balloon;

import android.view.View;

public interface j0_2 {
   void a(@org.jetbrains.annotations.NotNull View view);
}
