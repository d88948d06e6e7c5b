/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.brivalor.badge.view.viewholder;

public final class BadgeViewHolder {
}
