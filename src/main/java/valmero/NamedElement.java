package valmero;

import app.annotation3.NonNull2;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedElement extends DeclarationDescriptor {
    /**
     * Non-null name, unlike NamedDeclaration whose name is nullable.
     */
    @NonNull2
    Name getName();
}
