/*
 * A named declaration whose getter for its ClassifierReference is marked non-null.
 */
package valmero;

import org.jetbrains.annotations.NotNull;

public interface ClassifierDeclaration extends NamedDeclaration {
    @NotNull
    ClassifierReference getClassifierReference();
}
