package com.sdk.imp.picks;

/**
 * Marks an ad that loads its picks through a PicksLoader.
 */
public interface PicksAdLoadCallback {
}
