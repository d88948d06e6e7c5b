/*
 * Play states reported by a remote service; Loading triggers no play callback.
 */
package com.brivalor.kklinx;

public enum KKLinxServicePlayStatus {
    Stopped, Loading, Playing, Paused
}
