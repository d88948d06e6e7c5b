/*
 * Integer size constants for five image roles: icon, hero, card, tile and banner. Each role has
 * its own holder class with small and large values, and sometimes a medium value. Every holder is
 * a singleton with a private constructor, and its sizes are read as static fields.
 */
package app.audio2;

import org.jetbrains.annotations.NotNull;

public final class ImageSizes {

    @NotNull
    public static final ImageSizes instance = new ImageSizes();

    private ImageSizes() {
    }

    /**
     * Icons have only two steps, 75 and 180, with no medium size.
     */
    public final static class IconSizes {

        @NotNull
        public static final IconSizes instance = new IconSizes();

        private IconSizes() {
        }

        public static final int smallSize = 75;

        public static final int largeSize = 180;
    }

    /**
     * Hero images have three steps: 140, 300 and 1000. The medium value, 300, equals
     * CardSizes.smallSize and TileSizes.largeSize.
     */
    public final static class HeroSizes {

        @NotNull
        public static final HeroSizes instance = new HeroSizes();

        private HeroSizes() {
        }

        public static final int smallSize = 140;

        public static final int mediumSize = 300;

        public static final int largeSize = 1000;
    }

    public final static class CardSizes {

        @NotNull
        public static final CardSizes instance = new CardSizes();

        private CardSizes() {
        }

        public static final int smallSize = 300;

        public static final int largeSize = 1000;
    }

    public final static class TileSizes {

        @NotNull
        public static final TileSizes instance = new TileSizes();

        private TileSizes() {
        }

        public static final int smallSize = 160;

        public static final int largeSize = 300;
    }

    /**
     * The small banner size, 160, equals TileSizes.smallSize.
     */
    public final static class BannerSizes {

        @NotNull
        public static final BannerSizes instance = new BannerSizes();

        private BannerSizes() {
        }

        public static final int smallSize = 160;

        public static final int mediumSize = 500;

        public static final int largeSize = 1000;
    }
}
