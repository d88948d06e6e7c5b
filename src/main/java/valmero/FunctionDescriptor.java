/*
 * Describes a member function through its ordered value parameters, non-null return type, type
 * parameters and suspend flag. It also has an extension receiver that may be null.
 */
package valmero;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public interface FunctionDescriptor extends MemberDescriptor, TypeParameterized {
    @Nullable2
    NamedDeclaration getExtensionReceiver();

    @NotNull
    KotlinType getReturnType();

    @NotNull
    List<ValueParameter> getValueParameters();

    boolean isSuspend();
}
