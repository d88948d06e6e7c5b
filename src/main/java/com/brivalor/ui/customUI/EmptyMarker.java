/*
 * Declares a final class with no members, state or behaviour.
 */
package com.brivalor.ui.customUI;

public final class EmptyMarker {

}
