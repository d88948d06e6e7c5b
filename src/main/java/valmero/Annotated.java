package valmero;

import java.util.Collection;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface Annotated extends DeclarationDescriptor {
    /**
     * Nullable single lookup; getAnnotations is declared non-null instead.
     */
    @Nullable2
    ClassifierReference findAnnotation(@NonNull2 FqName fqName);

    @NonNull2
    Collection<ClassifierReference> getAnnotations();

    boolean isAnnotated();
}
