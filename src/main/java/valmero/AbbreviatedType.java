/*
 * A KotlinType that exposes the non-null KotlinType it expands to.
 */
package valmero;

import org.jetbrains.annotations.NotNull;

public interface AbbreviatedType extends KotlinType {
    @NotNull
    KotlinType getExpandedType();
}
