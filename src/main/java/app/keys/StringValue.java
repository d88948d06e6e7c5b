package app.keys;

import app.annotation3.NonNull2;

/**
 * Implementations expose one string, and the getter is declared never null.
 */
public interface StringValue extends org.koin.core.qualifier.Qualifier {

    // Returns the string value.
    @NonNull2
    String getValue();
}
