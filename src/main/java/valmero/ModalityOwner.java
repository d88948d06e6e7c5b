/*
 * Exposes a declaration's non-null Visibility along with its abstract, external and final flags.
 */
package valmero;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface ModalityOwner extends DeclarationDescriptor {
    @NotNull
    Visibility getVisibility();

    boolean isAbstract();

    boolean isExternal();

    boolean isFinal();
}
