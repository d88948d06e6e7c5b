/*
 * Marks the app module for the data binding build with an empty annotated class.
 */
package com.tortenia.brivalor.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class AppBindingInfo {
}
