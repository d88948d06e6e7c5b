package app.home;

/**
 * Returns the number of RecommendSection constants by counting values(), which is five.
 */
public final class RecommendSectionUtil {
    public static final int countSections() {
        return RecommendSection.values().length;
    }
}
