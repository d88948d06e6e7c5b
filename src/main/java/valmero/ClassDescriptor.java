package valmero;

import java.util.Collection;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Collections here are declared non-null; single lookups like companion, FqName and primary
 * constructor are nullable.
 */
public interface ClassDescriptor extends ClassifierDescriptor, ModalityOwner, TypeParameterized {
    @Nullable2
    ClassDescriptor getCompanionObject();

    @NonNull2
    Collection<ConstructorDescriptor> getConstructors();

    @NonNull2
    Collection<FieldDescriptor> getFields();

    @Nullable2
    FqName getFqName();

    @NonNull2
    Collection<FunctionDescriptor> getFunctions();

    /**
     * Methods and secondary constructors both come as MethodSignature values.
     */
    @NonNull2
    Collection<MethodSignature> getMethods();

    @NonNull2
    Collection<Name> getNestedClassNames();

    /**
     * Nullable primary constructor; the others come from getSecondaryConstructors.
     */
    @Nullable2
    ClassConstructorDescriptor getPrimaryConstructor();

    @NonNull2
    Collection<ParameterDescriptor> getProperties();

    @NonNull2
    Collection<MethodSignature> getSecondaryConstructors();

    boolean isData();

    boolean isEnumClass();

    boolean isFunInterface();

    boolean isInline();

    boolean isInnerClass();

    boolean isSealed();
}
