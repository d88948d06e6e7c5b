package valmero;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ValueParameter extends Annotated {
    boolean hasDefaultValue();

    /**
     * Name is nullable, while the type is declared non-null.
     */
    @Nullable2
    Name getName();

    @NonNull2
    KotlinType getType();
}
