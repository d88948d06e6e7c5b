package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation.
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Flagged {
    // Marker annotation – no members
}
