package valmero;

import app.annotation3.NonNull2;

public interface ClassifierDeclaration extends NamedDeclaration {
    /**
     * Declared non-null, though the inherited name may be null.
     */
    @NonNull2
    ClassifierReference getClassifierReference();
}
