package valmero;

import java.util.List;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

public interface FunctionDescriptor extends MemberDescriptor, TypeParameterized {
    /**
     * Nullable receiver; return type and parameter list are declared non-null.
     */
    @Nullable2
    NamedDeclaration getExtensionReceiver();

    @NonNull2
    KotlinType getReturnType();

    @NonNull2
    List<ValueParameter> getValueParameters();

    boolean isSuspend();
}
