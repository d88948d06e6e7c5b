/*
 * Integer resource constants for a page indicator view, grouped in three nested holders: attribute
 * ids, ids for named option values, and styleable indices paired with the PageIndicatorView
 * attribute array. Every field is public static but not final. They are therefore not compile-time
 * constants and cannot serve as switch case labels. Private constructors keep any holder from
 * being instantiated.
 */
package app.pageindicator;

public final class R2 {

    private R2() {
    }

    /**
     * Attribute ids, one per piv_ attribute; each is referenced by position in
     * styleable.PageIndicatorView.
     */
    public static final class attr {

        public static int piv_animationDuration = 2130969597;
        public static int piv_animationType = 2130969598;
        public static int piv_autoVisibility = 2130969599;
        public static int piv_count = 2130969600;
        public static int piv_dynamicCount = 2130969601;
        public static int piv_interactiveAnimation = 2130969602;
        public static int piv_orientation = 2130969603;
        public static int piv_padding = 2130969604;
        public static int piv_radius = 2130969605;
        public static int piv_rtl_mode = 2130969606;
        public static int piv_scaleFactor = 2130969607;
        public static int piv_select = 2130969608;
        public static int piv_selectedColor = 2130969609;
        public static int piv_strokeWidth = 2130969610;
        public static int piv_unselectedColor = 2130969611;
        public static int piv_viewPager = 2130969612;

        private attr() {
        }
    }

    /**
     * Each name is its own constant; nothing in this holder ties an id to a particular attribute.
     */
    public static final class id {

        public static int auto = 2131361914;
        public static int color = 2131362298;
        public static int drop = 2131362388;
        public static int fill = 2131362467;
        public static int horizontal = 2131362545;
        public static int none = 2131363539;
        public static int off = 2131363748;
        public static int on = 2131363749;
        public static int scale = 2131363848;
        public static int slide = 2131363897;
        public static int swap = 2131363950;
        public static int thinWorm = 2131364058;
        public static int vertical = 2131364106;
        public static int worm = 2131364475;

        private id() {
        }
    }

    /**
     * Each PageIndicatorView_ constant is the position of the matching attribute in the
     * PageIndicatorView array. For example, PageIndicatorView_piv_radius is 8, and entry 8 of the
     * array is R2.attr.piv_radius.
     */
    public static final class styleable {

        public static int PageIndicatorView_piv_animationDuration = 0;
        public static int PageIndicatorView_piv_animationType = 1;
        public static int PageIndicatorView_piv_autoVisibility = 2;
        public static int PageIndicatorView_piv_count = 3;
        public static int PageIndicatorView_piv_dynamicCount = 4;
        public static int PageIndicatorView_piv_interactiveAnimation = 5;
        public static int PageIndicatorView_piv_orientation = 6;
        public static int PageIndicatorView_piv_padding = 7;
        public static int PageIndicatorView_piv_radius = 8;
        public static int PageIndicatorView_piv_rtl_mode = 9;
        public static int PageIndicatorView_piv_scaleFactor = 10;
        public static int PageIndicatorView_piv_select = 11;
        public static int PageIndicatorView_piv_selectedColor = 12;
        public static int PageIndicatorView_piv_strokeWidth = 13;
        public static int PageIndicatorView_piv_unselectedColor = 14;
        public static int PageIndicatorView_piv_viewPager = 15;
        /**
         * Order matters: the sixteen entries follow the index constants 0 through 15. Moving an
         * entry, or an index alone, makes lookups by index read the wrong attribute.
         */
        public static int[] PageIndicatorView = {
                R2.attr.piv_animationDuration, R2.attr.piv_animationType, R2.attr.piv_autoVisibility,
                R2.attr.piv_count, R2.attr.piv_dynamicCount, R2.attr.piv_interactiveAnimation,
                R2.attr.piv_orientation, R2.attr.piv_padding, R2.attr.piv_radius, R2.attr.piv_rtl_mode,
                R2.attr.piv_scaleFactor, R2.attr.piv_select, R2.attr.piv_selectedColor,
                R2.attr.piv_strokeWidth, R2.attr.piv_unselectedColor, R2.attr.piv_viewPager
        };

        private styleable() {
        }
    }
}
