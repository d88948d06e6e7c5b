package app.crypto.keys;

import com.nimbusds.jose.JWSSignerOption;

import java.util.Set;

/**
 * Utilities for checking sets of keys by their classes.
 */
public class KeyTypes {
    /**
     * @param keys  Set containing the keys to perform a check for containing of key of given type;
     * @param clazz Specified clazz to check;
     * @return true if the set holds a key whose class is assignable from the specified class; otherwise false.
     */
    public static <T extends JWSSignerOption> boolean containsKeyOfType(Set<JWSSignerOption> keys, Class<T> clazz) {
        // A null or empty set returns false without iterating.
        if (keys == null || keys.isEmpty())
            return false;
        for (JWSSignerOption key : keys) {
            // Matches when the key's class equals clazz or is a supertype of clazz.
            if (key.getClass().isAssignableFrom(clazz))
                return true;
        }
        return false;
    }
}
