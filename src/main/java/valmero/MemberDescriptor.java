package valmero;

import app.annotation3.NonNull2;

public interface MemberDescriptor extends Annotated, ModalityOwner, NamedElement {
    /**
     * Every member reports a non-null containing class.
     */
    @NonNull2
    ClassDescriptor getContainingClass();
}
