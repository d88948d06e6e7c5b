package valmero;

import app.annotation3.NonNull2;

public interface ReceiverOwner extends NamedDeclaration {
    /**
     * Non-null, unlike the nullable extension receiver in FunctionDescriptor.
     */
    @NonNull2
    KotlinType getReceiverType();
}
