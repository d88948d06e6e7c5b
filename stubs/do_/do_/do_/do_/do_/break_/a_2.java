// Stands in for the string helpers of the obfuscated measurement library the ad SDK bundles
// (served by no registry here): r passes its text through, v tells whether a text is empty, and g
// makes the random 8-digit value VAST puts in place of the [CACHEBUSTING] macro.
package do_.do_.do_.do_.do_.break_;

import java.util.Random;

public final class a_2 {
    private static final Random RANDOM = new Random();

    private a_2() {
    }

    public static String r(String text) {
        return text;
    }

    public static boolean v(String text) {
        return text == null || text.length() == 0;
    }

    public static String g() {
        return String.valueOf(10000000 + RANDOM.nextInt(90000000));
    }
}
