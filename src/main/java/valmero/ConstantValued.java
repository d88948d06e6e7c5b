/*
 * A named declaration holding an untyped constant value that may be null.
 */
package valmero;

import app.annotation3.Nullable2;

public interface ConstantValued extends NamedDeclaration {
    @Nullable2
    Object getValue();
}
