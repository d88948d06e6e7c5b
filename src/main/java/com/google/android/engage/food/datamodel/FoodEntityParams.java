package com.google.android.engage.food.datamodel;

/** The type of the unused argument of {@link FoodEntity}'s constructor; no instance is made. */
final class FoodEntityParams {
  private FoodEntityParams() {
  }
}
