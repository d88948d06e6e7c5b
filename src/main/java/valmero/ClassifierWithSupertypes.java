package valmero;

import java.util.List;

import app.annotation3.NonNull2;

public interface ClassifierWithSupertypes extends NamedDeclaration {
    /**
     * Declared non-null; the list keeps supertype order.
     */
    @NonNull2
    List<NamedDeclaration> getSupertypes();
}
