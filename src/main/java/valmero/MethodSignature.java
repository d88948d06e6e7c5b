/*
 * Describes a method by its JVM name, signature string, ordered parameter types and synthetic
 * flag, plus an owner that may be null. As a KotlinType subtype, it can appear wherever types are
 * expected.
 */
package valmero;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public interface MethodSignature extends KotlinType {

    @NotNull
    String getJvmName();

    @NotNull
    List<KotlinType> getParameterTypes();

    @Nullable2
    ClassifierDescriptor getOwnerContainer();

    @NotNull
    String getSignature();

    boolean isSynthetic();
}
