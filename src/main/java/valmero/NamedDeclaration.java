/*
 * Base for named things whose Name may be null, unlike NamedElement, whose Name is marked
 * non-null.
 */
package valmero;

import app.annotation3.Nullable2;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedDeclaration {
    @Nullable2
    Name getName();
}
