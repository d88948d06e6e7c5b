/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.brivalor.lanrivex.viewcontroller;

public final class LanriVexViewUtil {
}
