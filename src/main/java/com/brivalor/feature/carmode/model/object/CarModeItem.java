/*
 * Serializable common base type for the car mode list entries.
 */
package com.brivalor.feature.carmode.model.object;

import java.io.Serializable;

public abstract class CarModeItem implements Serializable {}
