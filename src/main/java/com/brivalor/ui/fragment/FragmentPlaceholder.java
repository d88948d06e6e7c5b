/*
 * An empty final class with no members, fields or behaviour.
 */
package com.brivalor.ui.fragment;

public final class FragmentPlaceholder {
}
