/*
 * A named declaration that may also expose a ClassId and a simple Name; either getter can return
 * null.
 */
package valmero;

import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassLikeReference extends NamedDeclaration {
    @Nullable2
    ClassId getClassId();

    @Nullable2
    Name getSimpleName();
}
