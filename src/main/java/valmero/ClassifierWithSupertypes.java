/*
 * A named declaration that lists its supertypes, in order, as named declarations.
 */
package valmero;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ClassifierWithSupertypes extends NamedDeclaration {
    @NotNull
    List<NamedDeclaration> getSupertypes();
}
