package valmero;

import app.annotation3.NonNull2;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface ModalityOwner extends DeclarationDescriptor {
    /**
     * Visibility is non-null; abstract, external and final are separate flags.
     */
    @NonNull2
    Visibility getVisibility();

    boolean isAbstract();

    boolean isExternal();

    boolean isFinal();
}
