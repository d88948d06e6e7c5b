package com.brivalor.toolkit;

public final class DrawableIds {
    public static final int background_search_text = R.drawable.background_search_text;
    public static final int background_tab_shadow = R.drawable.background_tab_shadow;
    public static final int circular_image_mask = R.drawable.circular_image_mask;
    public static final int icon_actionbar_arrow = R.drawable.icon_actionbar_arrow;
    public static final int icon_actionbar_search = R.drawable.icon_actionbar_search;
    public static final int icon_clear_text = R.drawable.icon_clear_text;
    public static final int icon_voice_search = R.drawable.icon_voice_search;
    public static final int image_pull_to_refresh_arrow = R.drawable.image_pull_to_refresh_arrow;
}
