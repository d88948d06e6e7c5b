/*
 * Final class with no members; it holds no state or behaviour.
 */
package com.brivalor.lanrivex.presenter;

public final class LanriVexHelper {
}
