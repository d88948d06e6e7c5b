/*
 * A declaration that carries annotations. findAnnotation looks one up by fully qualified name and
 * may return null. getAnnotations returns the whole non-null collection, and isAnnotated is a
 * boolean flag.
 */
package valmero;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface Annotated extends DeclarationDescriptor {
    @Nullable2
    ClassifierReference findAnnotation(@NotNull FqName fqName);

    @NotNull
    Collection<ClassifierReference> getAnnotations();

    boolean isAnnotated();
}
