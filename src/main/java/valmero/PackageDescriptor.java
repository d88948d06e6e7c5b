/*
 * Describes a package by its fully qualified name and its sub-packages. Its nested classes are
 * picked by a name predicate passed to getNestedClasses.
 */
package valmero;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import functional.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface PackageDescriptor extends Annotated, DeclarationDescriptor {
    @NotNull
    FqName getFqName();

    /**
     * The Function1 takes a Name and returns a Boolean. The result is non-null.
     */
    @NotNull
    Collection<ClassDescriptor> getNestedClasses(@NotNull Function1<? super Name, Boolean> function1);

    @NotNull
    Collection<PackageDescriptor> getSubPackages();
}
