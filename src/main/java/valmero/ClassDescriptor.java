/*
 * Describes a class through its members, constructors, nested class names and kind flags, on top
 * of the classifier, modality and type-parameter views. Nullable results mark optional parts: a
 * companion object, a primary constructor or a fully qualified name may each be null.
 */
package valmero;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassDescriptor extends ClassifierDescriptor, ModalityOwner, TypeParameterized {
    @Nullable2
    ClassDescriptor getCompanionObject();

    @NotNull
    Collection<ConstructorDescriptor> getConstructors();

    @NotNull
    Collection<FieldDescriptor> getFields();

    @Nullable2
    FqName getFqName();

    @NotNull
    Collection<FunctionDescriptor> getFunctions();

    @NotNull
    Collection<MethodSignature> getMethods();

    @NotNull
    Collection<Name> getNestedClassNames();

    @Nullable2
    ClassConstructorDescriptor getPrimaryConstructor();

    @NotNull
    Collection<ParameterDescriptor> getProperties();

    /**
     * Secondary constructors come back as MethodSignature values, whereas getConstructors returns
     * ConstructorDescriptor values.
     */
    @NotNull
    Collection<MethodSignature> getSecondaryConstructors();

    boolean isData();

    boolean isEnumClass();

    boolean isFunInterface();

    boolean isInline();

    boolean isInnerClass();

    boolean isSealed();
}
