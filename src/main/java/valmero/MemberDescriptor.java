/*
 * Combines the annotation, modality and naming views with a non-null link to the containing class.
 */
package valmero;

import org.jetbrains.annotations.NotNull;

public interface MemberDescriptor extends Annotated, ModalityOwner, NamedElement {
    @NotNull
    ClassDescriptor getContainingClass();
}
