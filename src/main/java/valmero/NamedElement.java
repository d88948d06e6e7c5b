/*
 * A declaration whose Name is marked non-null.
 */
package valmero;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedElement extends DeclarationDescriptor {
    @NotNull
    Name getName();
}
