package com.sdk.impl;

/**
 * The lock object of MeasurementSdk.
 */
final class MeasurementState {
}
