/*
 * An annotated parameter with a non-null type, a name that may be null, and a default-value flag.
 */
package valmero;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ValueParameter extends Annotated {
    boolean hasDefaultValue();

    @Nullable2
    Name getName();

    @NotNull
    KotlinType getType();
}
