/*
 * A reference to a classifier, carrying its type arguments, an optional ClassId and inner and
 * local flags. resolve may return null instead of a ClassDescriptor.
 */
package valmero;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassifierReference extends DeclarationDescriptor {
    @NotNull
    Collection<NamedDeclaration> getArguments();

    @Nullable2
    ClassId getClassId();

    @Nullable2
    ClassDescriptor resolve();

    boolean isInner();

    boolean isLocal();
}
