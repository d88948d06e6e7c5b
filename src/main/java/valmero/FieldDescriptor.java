/*
 * A member with a non-null type plus var and lateinit flags.
 */
package valmero;

import org.jetbrains.annotations.NotNull;

public interface FieldDescriptor extends MemberDescriptor {
    boolean isLateinit();

    boolean isVar();

    @NotNull
    KotlinType getType();
}
