/*
 * A named declaration with a non-null receiver type.
 */
package valmero;

import org.jetbrains.annotations.NotNull;

public interface ReceiverOwner extends NamedDeclaration {
    @NotNull
    KotlinType getReceiverType();
}
