package valmero;

import java.util.Collection;

import app.annotation3.NonNull2;
import functional.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface PackageDescriptor extends Annotated, DeclarationDescriptor {
    @NonNull2
    FqName getFqName();

    /**
     * Takes a function from Name to Boolean; the result is declared non-null. FqName here is
     * non-null.
     */
    @NonNull2
    Collection<ClassDescriptor> getNestedClasses(@NonNull2 Function1<? super Name, Boolean> function1);

    @NonNull2
    Collection<PackageDescriptor> getSubPackages();
}
