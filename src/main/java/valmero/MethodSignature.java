package valmero;

import java.util.List;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

/**
 * Extends KotlinType, so a signature can stand where a type is expected.
 */
public interface MethodSignature extends KotlinType {

    @NonNull2
    String getJvmName();

    @NonNull2
    List<KotlinType> getParameterTypes();

    @Nullable2
    ClassifierDescriptor getOwnerContainer();

    @NonNull2
    String getSignature();

    boolean isSynthetic();
}
