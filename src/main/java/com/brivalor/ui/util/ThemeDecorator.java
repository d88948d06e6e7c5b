/*
 * Colors and decorates toolbars, tab bars, sliding tabs, search views, the status bar and
 * now-playing views from a per-user theme stored as theme.json plus image files in a directory
 * read from user-scoped preferences. Every decorating path starts from built-in resource colors
 * and overrides them only with colors parsed from the theme JSON. isThemeEnabled gates theming,
 * and it also clears the stored theme settings once their expiry time has passed. loadThemeJson
 * reads and parses the file again on each call; nothing is cached between calls. applyToolbarTheme
 * records the last toolbar background and title colors in fields that getBackgroundColor and
 * getTitleColor return later.
 */
package com.brivalor.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.tabs.TabLayout;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.DarkModeHelper;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.customUI.SlidingTabLayout;
import com.brivalor.ui.customUI.TabNavigationView;
import com.brivalor.ui.customUI.TabRadioButton;
import com.tortenia.brivalor.android.AppResources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Serves as a toolbar callback through onAttached, onWindowStyle and onPosted, and also offers
 * public decorate methods that callers invoke directly for each kind of view.
 */
public class ThemeDecorator implements ToolbarBuilder.ToolbarCallback {
    /**
     * Holds the activity from the constructor, so the instanceof MainActivity checks below test
     * that same activity.
     */
    private final Context context;
    private final Resources resources;
    /**
     * Last title color passed to applyToolbarTheme; it stays 0 until a toolbar has been themed.
     */
    private int toolbarTitleColor;
    /**
     * Last toolbar background color passed to applyToolbarTheme; it stays 0 until a toolbar has
     * been themed.
     */
    private int toolbarBackgroundColor;
    /**
     * Icon size offset in pixels from the last decorateNavigation call; each such call resets it
     * to 0 first.
     */
    private int tabBarOffset;

    public ThemeDecorator(Activity activity) {
        this.context = activity;
        this.resources = activity.getResources();
    }

    /**
     * Returns null if the theme is not enabled, if the file is missing, or if its content is not
     * valid JSON. Every failure is logged and swallowed. Because the method calls isThemeEnabled,
     * a call can also clear expired theme preferences as a side effect.
     */
    public static JSONObject loadThemeJson(Context context) {
        JSONObject result = null;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            if (isThemeEnabled()) {
                // The directory comes from getUserInfo, and the file name is resolved inside it by
                // the File constructor.
                File file = new File(PreferenceManager2.getUserScopedStoreN().getUserInfo(), "theme.json");
                fr = new FileReader(file);
                StringBuilder fileContent = new StringBuilder();
                br = new BufferedReader(fr);
                String line;
                while ((line = br.readLine()) != null) {
                    // The line breaks that readLine removes are put back. JSON ignores them
                    // between tokens, so the parsed result does not change.
                    fileContent.append(line).append('\n');
                }
                result = new JSONObject(fileContent.toString());
            }

        } catch (Exception e) {
            KKDebug.error("Get theme json object exception " + Log.getStackTraceString(e));
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception ie) {
                //ignore
            }
        }
        return result;
    }

    /**
     * Static form of getNavigationTintColor with the same logic, for callers that hold no
     * instance. Example: "#FF0000" in the JSON gives 0xFFFF0000. An empty, missing or unparsable
     * value keeps the primary_icon color.
     */
    public static int resolveNavigationTintColor(Context context) {
        int defaultTintColor = ContextCompat.getColor(context, ResourceIds.color.primary_icon);
        if (isThemeEnabled()) {
            JSONObject themeJsonObject = loadThemeJson(context);
            if (themeJsonObject != null) {
                try {
                    String tilColorStr = themeJsonObject.optString("navigationBarTintColor");
                    if (!TextUtils.isEmpty(tilColorStr)) {
                        // Color.parseColor throws IllegalArgumentException on a malformed string.
                        // The catch below then keeps the default.
                        defaultTintColor = Color.parseColor(tilColorStr);
                    }
                } catch (Exception e) {
                    KKDebug.error("decorateToolbar exception " + Log.getStackTraceString(e));
                }
            }
        }
        return defaultTintColor;
    }

    /**
     * Enabled means a non-empty theme directory and an expiry greater than 0. The expiry is stored
     * in seconds and scaled to milliseconds for Date, so a stored value of 100 becomes 100000 ms
     * after the epoch.
     */
    public static boolean isThemeEnabled() {
        boolean isEnabled = !TextUtils.isEmpty(PreferenceManager2.getUserScopedStoreN().getUserInfo()) &&
                (PreferenceManager2.getUserScopedStoreN().getExpireTime() > 0);
        if (isEnabled) {
            Date now = Calendar.getInstance().getTime();
            Date targetTime = new Date(PreferenceManager2.getUserScopedStoreN().getExpireTime() * 1000); // 預期的時間點
            // Once expired, the directory, name and expiry are cleared. Later calls then fail at
            // the empty-directory and zero-expiry checks without reaching this comparison again.
            if (targetTime.before(now)) {
                PreferenceManager2.getUserScopedStoreN().setThemeDirectory("");
                PreferenceManager2.getUserScopedStoreN().setThemeName("");
                PreferenceManager2.getUserScopedStoreN().setExpireTime(0l);
                isEnabled = false;
            }
        }
        return isEnabled;
    }

    /**
     * Sets a ripple background. For pressed and focused, the ripple color is the palette's light
     * vibrant color, falling back to the list-item pressed color. For activated and every other
     * state, it is the given ripple color. The mask has the same color and only limits where the
     * ripple is drawn.
     */
    private void applyPaletteRipple(int rippleColorResId, View view, Palette palette) {
        int pressedColor = palette.getLightVibrantColor(
                ContextCompat.getColor(context, ResourceIds.color.listview_item_background_pressed)
        );

        int[] colors = new int[]{
                pressedColor,
                pressedColor,
                ContextCompat.getColor(context, rippleColorResId),
                ContextCompat.getColor(context, rippleColorResId)
        };

        // ColorStateList takes the first matching entry, so the empty state array must stay last
        // as the catch-all.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_activated},
                new int[]{}
        };

        ColorStateList csl = new ColorStateList(states, colors);
        int fallbackColor = ContextCompat.getColor(context, rippleColorResId);
        ColorDrawable mask = new ColorDrawable(fallbackColor);
        Drawable ripple = new RippleDrawable(csl, mask, null);
        view.setBackground(ripple);
    }

    /**
     * Decodes the resource into a full-size bitmap before palette extraction.
     */
    public void applyPaletteFromResource(View view, int drawableResId, int rippleColorResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableResId);
        applyPaletteTint(view, bitmap, rippleColorResId);
    }

    /**
     * Does nothing unless the stored app preference flag is true. Palette generation runs
     * asynchronously, so the background changes only once the listener fires, after this method
     * has returned.
     */
    public void applyPaletteTint(View view, Bitmap bitmap, int rippleColorResId) {
        if (PreferenceManager2.getUserScopedStoreN().getAppPreferences()) {
            Palette.from(bitmap).generate(palette -> applyPaletteRipple(rippleColorResId, view, palette));
        }
    }

    /**
     * Resolves the three resource IDs to colors and applies them. A null toolbar is ignored.
     */
    public void applyToolbarColors(Toolbar toolbar, int backgroundColorResId, int titleColorResId, int tintColorResId) {
        if (toolbar != null) {
            applyToolbarTheme(toolbar, ContextCompat.getColor(context, backgroundColorResId),
                    ContextCompat.getColor(context, titleColorResId), ContextCompat.getColor(context, tintColorResId));
        }
    }

    /**
     * With tabBarUseCustomButtonImages true, the background becomes the theme image. If that image
     * fails to load, setBackground receives null and the background is cleared. Otherwise the bar
     * uses getAppBackgroundColor, which reads the theme JSON again.
     */
    private void applyTabBarBackground(TabNavigationView tabNavigationView, JSONObject themeJsonObject) {
        if (themeJsonObject != null) {
            boolean tabBarUseCustomButtonImages = themeJsonObject.optBoolean("tabBarUseCustomButtonImages");
            if (tabBarUseCustomButtonImages) {
                tabNavigationView.setBackground(loadDrawable("tabbg_ip6+@3x.png"));
            } else {
                tabNavigationView.setBackgroundColor(getAppBackgroundColor());
            }
        } else {
            tabNavigationView.setBackgroundColor(getAppBackgroundColor());
        }
    }

    /**
     * Tints the image only when the found view is an ImageView. A missing ID or another view type
     * leaves everything unchanged.
     */
    private void tintImageViewById(View parentView, int viewId, int color) {
        View target = parentView.findViewById(viewId);
        if (target instanceof ImageView) {
            ImageView imageView = (ImageView) target;
            Drawable tintDrawable = imageView.getDrawable();
            DrawableCompat.setTint(tintDrawable, color);
            tintDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Returns true only when the name is non-empty and the file decoded. On false the ImageView
     * keeps its previous drawable, so the caller decides whether to hide it.
     */
    private boolean setImageFromFile(ImageView imageView, String fileName) {
        boolean result = false;
        if (!TextUtils.isEmpty(fileName)) {
            Drawable drawable = loadDrawable(fileName);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                result = true;
            }
        }
        return result;
    }

    /**
     * Unselected and selected label colors default to the tab_bar_icon and brivalor_stdblue_hc_60
     * colors. Either one is replaced by its theme key when present. A malformed value throws out
     * of this method into decorateNavigation's catch, which then skips the tab bar background and
     * the icons.
     */
    private void applyTabTextColors(TabNavigationView tabNavigationView, JSONObject themeJsonObject) {
        int unselectedColor = ContextCompat.getColor(context, ResourceIds.color.tab_bar_icon);
        int selectedColor = ContextCompat.getColor(context, ResourceIds.color.brivalor_stdblue_hc_60);
        if (themeJsonObject != null) {
            String tbButtonTextColor = themeJsonObject.optString("tbButtonTextColor");// unselect
            String tbButtonTextHighLightColor = themeJsonObject.optString("tbButtonTextHighligtColor");// selected
            if (!TextUtils.isEmpty(tbButtonTextColor)) {
                unselectedColor = Color.parseColor(tbButtonTextColor);
            }
            if (!TextUtils.isEmpty(tbButtonTextHighLightColor)) {
                selectedColor = Color.parseColor(tbButtonTextHighLightColor);
            }
        }

        // The checked entry is listed first, so a checked tab takes the selected color. Every
        // other tab matches the negated-checked entry.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_checked},
                },
                new int[]{
                        selectedColor,
                        unselectedColor}
        );
        tabNavigationView.setItemTextColor(colorStateList);
    }

    /**
     * The file path is the stored directory string concatenated directly with the name. The stored
     * value must therefore end with a path separator for the name to resolve inside that
     * directory. A decode failure returns null.
     */
    private Drawable loadDrawable(String drawableName) {
        Drawable drawable = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager2.getUserScopedStoreN().getUserInfo() + drawableName);
            if (bitmap != null) {
                drawable = new BitmapDrawable(resources, bitmap);
            }
        } catch (Exception e) {
            KKDebug.error("Get drawable " + drawableName + " exception " + Log.getStackTraceString(e));
        }
        return drawable;
    }

    /**
     * Returns the theme's navigationBarTintColor when the theme is enabled and the value parses.
     * Otherwise it returns primary_icon, resolved through the context that is passed in rather
     * than the stored one.
     */
    public int getNavigationTintColor(Context context) {
        int defaultTintColor = ContextCompat.getColor(context, ResourceIds.color.primary_icon);
        if (isThemeEnabled()) {
            JSONObject themeJsonObject = loadThemeJson(context);
            if (themeJsonObject != null) {
                try {
                    String tilColorStr = themeJsonObject.optString("navigationBarTintColor");
                    if (!TextUtils.isEmpty(tilColorStr)) {
                        defaultTintColor = Color.parseColor(tilColorStr);
                    }
                } catch (Exception e) {
                    KKDebug.error("decorateToolbar exception " + Log.getStackTraceString(e));
                }
            }
        }
        return defaultTintColor;
    }

    /**
     * Picks the built-in selector and the two theme image keys from the button's ID. The
     * tab_for_you button reads tbMoreImage first and falls back to tbRadioImage when that key is
     * absent. An ID matching none of the five branches keeps the resource ID at -1.
     */
    private void applyTabIcon(RadioButton radioButton, int imageSize, JSONObject themeJsonObject) {
        int tabIconDrawableId = -1;
        // Checked once here. The themed images are used only when the theme is still enabled, even
        // if a JSON object was passed in.
        boolean isNewTheme = isThemeEnabled();
        String tabImage = "";
        String tabSelectedImage = "";

        if (radioButton.getId() == ResourceIds.id.tab_my) {
            tabIconDrawableId = AppResources.Drawable2.selector_nav_my;
            if (themeJsonObject != null) {
                tabImage = themeJsonObject.optString("tbMyLibraryImage");
                tabSelectedImage = themeJsonObject.optString("tbMyLibrarySelectedImage");
            }
        } else if (radioButton.getId() == ResourceIds.id.tab_discover) {
            tabIconDrawableId = AppResources.Drawable2.selector_nav_discover;
            if (themeJsonObject != null) {
                tabImage = themeJsonObject.optString("tbExploreImage");
                tabSelectedImage = themeJsonObject.optString("tbExploreSelectedImage");
            }
        } else if (radioButton.getId() == ResourceIds.id.tab_listen_with) {
            tabIconDrawableId = AppResources.Drawable2.selector_nav_listen_with;
            if (themeJsonObject != null) {
                tabImage = themeJsonObject.optString("tbFollowMeImage");
                tabSelectedImage = themeJsonObject.optString("tbFollowMeSelectedImage");
            }
        } else if (radioButton.getId() == ResourceIds.id.tab_search) {
            tabIconDrawableId = AppResources.Drawable2.selector_nav_search;
            if (themeJsonObject != null) {
                tabImage = themeJsonObject.optString("tbSearchImage");
                tabSelectedImage = themeJsonObject.optString("tbSearchSelectedImage");
            }
        } else if (radioButton.getId() == ResourceIds.id.tab_for_you) {
            tabIconDrawableId = AppResources.Drawable2.selector_nav_for_you;
            if (themeJsonObject != null) {
                tabImage = themeJsonObject.optString("tbMoreImage", themeJsonObject.optString("tbRadioImage"));
                tabSelectedImage = themeJsonObject.optString("tbMoreSelectedImage", themeJsonObject.optString("tbRadioSelectedImage"));
            }
        }

        Drawable tabIconDrawable = null;
        // With a theme active, the theme files are used first, and the built-in selector is the
        // fallback when createSelectorDrawable returns null. Any
        // exception here propagates to the catch in decorateNavigation, which stops the remaining
        // tabs.
        if (isNewTheme) {
            tabIconDrawable = createSelectorDrawable(imageSize, tabImage, tabSelectedImage);
        }
        if (tabIconDrawable == null) {
            tabIconDrawable = ContextCompat.getDrawable(context, tabIconDrawableId);
        }

        // Setting bounds is required, because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws using the bounds already set. imageSize is used for both width and
        // height, which keeps the icon square.
        tabIconDrawable.setBounds(0, 0, imageSize, imageSize);
        radioButton.setCompoundDrawables(null, tabIconDrawable, null, null);
    }

    /**
     * Returns the pixel offset computed by the last decorateNavigation call, or 0 if that method
     * has not run.
     */
    public int getTabBarOffset() {
        return tabBarOffset;
    }

    /**
     * Decodes a theme file and scales it to exactly width by height with filtering, ignoring the
     * aspect ratio. Any failure while decoding or scaling is logged and yields null.
     */
    private Drawable loadScaledDrawable(String drawableName, int width, int height) {
        Drawable drawable = null;
        try {
            Bitmap originalBitmap = BitmapFactory.decodeFile(PreferenceManager2.getUserScopedStoreN().getUserInfo() + drawableName);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
            if (resizedBitmap != null) {
                drawable = new BitmapDrawable(resources, resizedBitmap);
            }
        } catch (Exception e) {
            KKDebug.error("Get drawable " + drawableName + " exception " + Log.getStackTraceString(e));
        }
        return drawable;
    }

    /**
     * Returns null when the normal image is unavailable, which makes applyTabIcon fall back to the
     * built-in selector. A missing selected image is replaced by the normal one, so the icon then
     * looks the same in every state.
     */
    private Drawable createSelectorDrawable(int imageSize, String imageName, String selectedImageName) {
        Drawable normalDrawable = loadScaledDrawable(imageName, imageSize, imageSize);
        Drawable selectedDrawable = loadScaledDrawable(selectedImageName, imageSize, imageSize);

        if (normalDrawable == null) {
            return null;
        }

        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_selected},
                selectedDrawable != null ? selectedDrawable : normalDrawable);
        selector.addState(new int[]{android.R.attr.state_pressed},
                selectedDrawable != null ? selectedDrawable : normalDrawable);
        // StateListDrawable picks the first matching state set, so the empty catch-all set is
        // added last.
        selector.addState(new int[]{}, normalDrawable);
        return selector;
    }

    /**
     * Starts from the text, primary_icon and app_background colors, resolved through the toolbar's
     * own context. The theme's navigationBarTintColor replaces both the title and the icon tint,
     * and navigationBarBarTintColor replaces the background.
     */
    @Override
    public void onAttached(Toolbar toolbar) {
        Context context = toolbar.getContext();

        int titleColor = ContextCompat.getColor(context, ResourceIds.color.text);
        int tintColor = ContextCompat.getColor(context, ResourceIds.color.primary_icon);
        int backgroundColor = ContextCompat.getColor(context, ResourceIds.color.app_background);

        if (isThemeEnabled()) {
            JSONObject themeJsonObject = loadThemeJson(context);
            if (themeJsonObject != null) {
                try {
                    String tilColorStr = themeJsonObject.optString("navigationBarTintColor");
                    // optString returns an empty string when the key is absent. A theme without a
                    // bar tint color then keeps the default background, while the title and tint
                    // still follow navigationBarTintColor.
                    String barTintColorStr = themeJsonObject.optString("navigationBarBarTintColor");
                    if (!TextUtils.isEmpty(tilColorStr)) {
                        // If this parse throws, none of the three colors change. If only the bar
                        // tint parse below throws, the title and tint stay themed and the
                        // background stays at its default.
                        titleColor = Color.parseColor(tilColorStr);
                        tintColor = Color.parseColor(tilColorStr);
                    }
                    if (!TextUtils.isEmpty(barTintColorStr)) {
                        backgroundColor = Color.parseColor(barTintColorStr);
                    }

                } catch (Exception e) {
                    KKDebug.error("decorateToolbar exception " + Log.getStackTraceString(e));
                }
            }
        }

        applyToolbarTheme(toolbar, backgroundColor, titleColor, tintColor);
    }

    /**
     * Changes the translucent-status flag only when the current window flags differ from the
     * request. A matching state leaves the window untouched.
     */
    @Override
    public void onWindowStyle(Window window, boolean isTranslucent) {
        if (isTranslucent && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (!isTranslucent && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Applies the resolved navigation tint to the drawable of each direct ImageButton child with a
     * SRC_ATOP filter, and restores it to full opacity.
     */
    @Override
    public void onPosted(Toolbar toolbar) {
        int tintColor = resolveNavigationTintColor(toolbar.getContext());
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childView = toolbar.getChildAt(i);
            if (childView instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) childView;
                imageButton.getDrawable().setColorFilter(porterDuffColorFilter);
                imageButton.getDrawable().setAlpha(255);
            }
        }
    }

    /**
     * Saves the background and title colors for the getters before painting. The subtitle uses the
     * title color. tintToolbar then colors the icons and also passes the tint to MainActivity's
     * cast button.
     */
    private void applyToolbarTheme(Toolbar toolbar, int backgroundColor, int titleColor, int tintColor) {
        toolbarBackgroundColor = backgroundColor;
        toolbarTitleColor = titleColor;
        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setTitleTextColor(titleColor);
        toolbar.setSubtitleTextColor(titleColor);
        tintToolbar(toolbar, tintColor);
    }

    /**
     * Skips all work when the status bar already has this color. Otherwise the window must draw
     * system bar backgrounds and must not be translucent, or setStatusBarColor has no visible
     * effect.
     */
    private void setStatusBarColorSafe(Window window, int color) {
        if (window.getStatusBarColor() == color) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /**
     * Scales each RGB channel by ratio, truncating toward zero, and fixes alpha at 180, dropping
     * the input's alpha. Example: 0xFFC8641E, which is RGB 200, 100, 30, with ratio 0.8 gives 160,
     * 80, 24, or 0xB4A05018.
     */
    private static int dimColor(int color, float ratio) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = 180;
        return Color.argb(
                alpha,
                Math.max((int) (red * ratio), 0),
                Math.max((int) (green * ratio), 0),
                Math.max((int) (blue * ratio), 0));
    }

    /**
     * Defaults are color_primary for the background and brivalor_stdblue_hc_60 for the indicator.
     * Without a theme, titles use the selector_tab_text_color resource. With an enabled theme
     * whose JSON cannot be read, the title colors are left unchanged.
     */
    public void decorateSlidingTab(SlidingTabLayout slidingTabLayout) {
        if (slidingTabLayout != null) {
            int backgroundColor = ContextCompat.getColor(context, ResourceIds.color.color_primary);
            int tabSelectBarColor = ContextCompat.getColor(context, ResourceIds.color.brivalor_stdblue_hc_60);
            if (isThemeEnabled()) {
                JSONObject themeJsonObject = loadThemeJson(context);
                if (themeJsonObject != null) {
                    try {
                        String tabBarTintColorStr = themeJsonObject.optString("navigationBarBarTintColor");
                        if (!TextUtils.isEmpty(tabBarTintColorStr)) {
                            backgroundColor = Color.parseColor(tabBarTintColorStr);
                        }
                        slidingTabLayout.setBackgroundColor(backgroundColor);

                        String tilColorStr = themeJsonObject.optString("navigationBarTintColor");
                        // Both strings read navigationBarTintColor. Example: "#3366CC" gives
                        // unselected labels 0xB23366CC, at alpha 178 or about 70 percent, and
                        // selected labels 0xFF3366CC. The indicator uses that same selected color.
                        String tabLabelTintColorStr = themeJsonObject.optString("navigationBarTintColor");

                        int tabLabelNormalColor = TextUtils.isEmpty(tilColorStr) ? ContextCompat.getColor(context, ResourceIds.color.text) : ColorUtils.setAlphaComponent(Color.parseColor(tilColorStr), 178);
                        int tabLabelSelectedColor = TextUtils.isEmpty(tabLabelTintColorStr) ? ContextCompat.getColor(context, ResourceIds.color.brivalor_stdblue_hc_60) : Color.parseColor(tabLabelTintColorStr);
                        tabSelectBarColor = tabLabelSelectedColor;
                        ColorStateList colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{android.R.attr.state_selected},
                                        new int[]{-android.R.attr.state_selected},
                                },
                                new int[]{
                                        tabLabelSelectedColor,
                                        tabLabelNormalColor}
                        );
                        slidingTabLayout.setTabTitleViewColor(colorStateList);
                    } catch (Exception e) {
                        KKDebug.error("decorateSlidingTab exception " + Log.getStackTraceString(e));
                    }
                }
            } else {
                slidingTabLayout.setTabTitleViewColor(ContextCompat.getColorStateList(context, AppResources.color.selector_tab_text_color));
            }
            // Runs in every branch, so the background and indicator get at least their defaults
            // even when the theme JSON fails to parse.
            slidingTabLayout.setBackgroundColor(backgroundColor);
            slidingTabLayout.setSelectedIndicatorColors(tabSelectBarColor);
        }
    }

    /**
     * Has no separate isThemeEnabled check because loadThemeJson returns null when no theme is
     * enabled. Labels default to the text color for unselected tabs and the brivalor_stdblue_hc_60
     * color for selected tabs. An enabled theme applies the same alpha-178 rule as
     * decorateSlidingTab.
     */
    public void decorateTabLayout(TabLayout tabLayout) {
        int backgroundColor = ContextCompat.getColor(context, ResourceIds.color.app_background);
        int tabSelectBarColor = ContextCompat.getColor(context, ResourceIds.color.brivalor_stdblue_hc_60);
        int tabLabelNormalColor = ContextCompat.getColor(context, ResourceIds.color.text);
        int tabLabelSelectedColor = ContextCompat.getColor(context, ResourceIds.color.brivalor_stdblue_hc_60);

        JSONObject themeJsonObject = loadThemeJson(context);
        if (themeJsonObject != null) {
            try {
                String tabBarTintColorStr = themeJsonObject.optString("navigationBarBarTintColor");
                if (!TextUtils.isEmpty(tabBarTintColorStr)) {
                    backgroundColor = Color.parseColor(tabBarTintColorStr);
                }
                tabLayout.setBackgroundColor(backgroundColor);

                String tilColorStr = themeJsonObject.optString("navigationBarTintColor");
                String tabLabelTintColorStr = themeJsonObject.optString("navigationBarTintColor");

                if (!TextUtils.isEmpty(tilColorStr)) {
                    tabLabelNormalColor = ColorUtils.setAlphaComponent(Color.parseColor(tilColorStr), 178);
                }
                if (!TextUtils.isEmpty(tabLabelTintColorStr)) {
                    tabSelectBarColor = Color.parseColor(tabLabelTintColorStr);
                    tabLabelSelectedColor = Color.parseColor(tabLabelTintColorStr);
                }
                // If any parse above throws, this line is skipped and the tab text colors are not
                // set. The background and indicator lines after the catch still run.
                tabLayout.setTabTextColors(tabLabelNormalColor, tabLabelSelectedColor);
            } catch (Exception e) {
                KKDebug.error("decorateSlidingTab exception " + Log.getStackTraceString(e));
            }
        } else {
            tabLayout.setTabTextColors(tabLabelNormalColor, tabLabelSelectedColor);
        }

        tabLayout.setBackgroundColor(backgroundColor);
        tabLayout.setSelectedTabIndicatorColor(tabSelectBarColor);
    }

    /**
     * Tints the overflow icon and toolbar children again with the current navigation tint color,
     * without changing the background or title.
     */
    public void decorateToolbarOverflow(Toolbar toolbar) {
        tintToolbar(toolbar, getNavigationTintColor(toolbar.getContext()));
    }

    /**
     * Sets the tab text colors, then the bar background, then the icons, in that order. Any
     * exception stops the remaining steps and is logged. The icon size is the nav_icon_height
     * dimension plus the theme offset. For example, a 72 px dimension with a 12 px offset gives 84
     * px icons.
     */
    public void decorateNavigation(TabNavigationView tabNavigationView) {
        int[] tabIds = {ResourceIds.id.tab_for_you, ResourceIds.id.tab_discover, ResourceIds.id.tab_listen_with, ResourceIds.id.tab_search, ResourceIds.id.tab_my};
        tabBarOffset = 0;
        try {
            JSONObject themeJsonObject = loadThemeJson(context);
            if (themeJsonObject != null) {
                // The JSON value is in dp and missing values count as 0. It is stored in pixels
                // for getTabBarOffset and for the icon size.
                tabBarOffset = DimensionUtils.dpToPxInt(themeJsonObject.optInt("tabBarOffset", 0));
            }
            applyTabTextColors(tabNavigationView, themeJsonObject);
            applyTabBarBackground(tabNavigationView, themeJsonObject);

            int imageSize = context.getResources().getDimensionPixelSize(AppResources.DimenIds.nav_icon_height) + tabBarOffset;
            // Tabs are visited in array order. A tab that findTab does not return is skipped
            // without affecting the others.
            for (int i = 0; i < tabIds.length; i++) {
                TabRadioButton tab = tabNavigationView.findTab(tabIds[i]);
                if (tab != null) {
                    applyTabIcon(tab, imageSize, themeJsonObject);
                }
            }

        } catch (Exception e) {
            KKDebug.error("decoratedNavigation exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * Defaults to a transparent background with white title and icons. The theme colors apply only
     * when the theme is enabled and isKeepToolbar is true.
     */
    public void decorateNowPlayingNavBar(View navBarParentView, boolean isKeepToolbar) {
        int toolbarBackgroundColor = ContextCompat.getColor(context, ResourceIds.color.transparent);
        int titleTextColor = ContextCompat.getColor(context, ResourceIds.color.brivalor_white);
        int iconColor = ContextCompat.getColor(context, ResourceIds.color.brivalor_white);
        if (isThemeEnabled() && isKeepToolbar) {
            JSONObject themeJsonObject = loadThemeJson(context);
            if (themeJsonObject != null) {
                try {
                    // optString gives "" for an absent key, so only that key's colors keep their
                    // defaults.
                    String tabBarTintColorStr = themeJsonObject.optString("navigationBarBarTintColor");
                    String tilColorStr = themeJsonObject.optString("navigationBarTintColor");
                    if (!TextUtils.isEmpty(tabBarTintColorStr)) {
                        toolbarBackgroundColor = Color.parseColor(tabBarTintColorStr);
                    }
                    if (!TextUtils.isEmpty(tilColorStr)) {
                        titleTextColor = Color.parseColor(tilColorStr);
                        iconColor = Color.parseColor(tilColorStr);
                    }
                } catch (Exception e) {
                    KKDebug.error("decoratedNowplayingNavigationBar exception " + Log.getStackTraceString(e));
                }
            }
        }

        // All four views must exist in navBarParentView. The list and overflow buttons are cast to
        // ImageButton, so they must be of that type.
        ImageView btnList = (ImageButton) navBarParentView.findViewById(AppResources.Id.button_nowplaying_list);
        ImageView btnOverFlow = (ImageButton) navBarParentView.findViewById(AppResources.Id.button_nowplaying_overflow);
        TextView labelTitle = (TextView) navBarParentView.findViewById(AppResources.Id.label_nowplaying_title);
        ImageView imageNavArrow = (ImageView) navBarParentView.findViewById(AppResources.Id.view_navigation_arrow);
        btnOverFlow.setColorFilter(iconColor);
        btnList.setColorFilter(iconColor);
        imageNavArrow.setColorFilter(iconColor);
        labelTitle.setTextColor(titleTextColor);
        navBarParentView.setBackgroundColor(toolbarBackgroundColor);
    }

    /**
     * Shows the theme's now-playing banner only while a theme is enabled and the device is in
     * portrait. In every other case an existing first child is hidden.
     */
    public void decorateNowPlayingBanner(ViewGroup bannerParentView) {
        boolean isPortraitMode = isThemeEnabled() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortraitMode) {
            ImageView imageViewBanner;
            if (bannerParentView.getChildCount() == 0) {
                imageViewBanner = new ImageView(bannerParentView.getContext());
                // Keeps a 1600 by 550 proportion with integer arithmetic, multiplying before
                // dividing. Example: a maxWidth of 1080 gives 594000 / 1600 = 371 px.
                int imageViewBannerHeight = WindowSizeHelper.maxWidth * 550 / 1600;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageViewBannerHeight);
                bannerParentView.addView(imageViewBanner, layoutParams);
            } else {
                // The banner is expected to be the first child, which is the ImageView this method
                // added on an earlier call.
                imageViewBanner = (ImageView) bannerParentView.getChildAt(0);
            }
            boolean result = setImageFromFile(imageViewBanner, "nowplaying_banner@3x.png");
            // The banner is hidden when the image file is missing or fails to decode, so no empty
            // space is shown.
            imageViewBanner.setVisibility(result ? View.VISIBLE : View.GONE);
        } else {
            if (bannerParentView.getChildCount() > 0) {
                bannerParentView.getChildAt(0).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up SearchView's internal views by the AppCompat IDs. Text and hint get their own
     * colors. The voice, close and magnifier icons share one SRC_ATOP filter, applied only where a
     * drawable is set.
     */
    private void tintSearchView(SearchView searchView, int tintColor, int subTintColor) {
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

        ImageView micImageView = (ImageView) searchView.findViewById(R.id.search_voice_btn);
        ImageView crossImageView = (ImageView) searchView.findViewById(R.id.search_close_btn);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        ImageView searchFilterImageView = (ImageView) searchView.findViewById(R.id.search_mag_icon);

        searchEditText.setTextColor(tintColor);
        searchEditText.setHintTextColor(subTintColor);
        if (micImageView.getDrawable() != null) {
            micImageView.getDrawable().setColorFilter(porterDuffColorFilter);
        }
        if (crossImageView.getDrawable() != null) {
            crossImageView.getDrawable().setColorFilter(porterDuffColorFilter);
        }
        if (searchFilterImageView.getDrawable() != null) {
            searchFilterImageView.getDrawable().setColorFilter(porterDuffColorFilter);
        }
    }

    /**
     * Defaults to the text and sub_text colors. With a theme tint, the hint uses the same color as
     * the typed text.
     */
    public void decorateSearchView(SearchView searchView) {
        int tintColor = ContextCompat.getColor(context, ResourceIds.color.text);
        int subTintColor = ContextCompat.getColor(context, ResourceIds.color.sub_text);

        if (isThemeEnabled()) {
            JSONObject themeJsonObject = loadThemeJson(context);
            if (themeJsonObject != null) {
                try {
                    String tilColorStr = themeJsonObject.optString("navigationBarTintColor");
                    if (!TextUtils.isEmpty(tilColorStr)) {
                        tintColor = Color.parseColor(tilColorStr);
                        subTintColor = Color.parseColor(tilColorStr);
                    }
                } catch (Exception e) {
                    KKDebug.error("decorateToolbar exception " + Log.getStackTraceString(e));
                }
            }
        }

        tintSearchView(searchView, tintColor, subTintColor);
    }

    /**
     * With a theme enabled, the status bar and navArea get the theme background dimmed by 0.8 at
     * alpha 180. Otherwise they get app_background as is. Status bar icons are dark outside night
     * mode and light in it.
     */
    public void decorateStatusBar(Window window, View navArea) {
        if (isThemeEnabled()) {
            try {
                int backgroundColor = getAppBackgroundColor();
                int dimmedColor = dimColor(backgroundColor, 0.8f);
                setStatusBarColorSafe(window, dimmedColor);
                if (navArea != null) {
                    navArea.setBackgroundColor(dimmedColor);
                }
            } catch (Exception e) {
                KKDebug.error("decoratedStatusBar exception " + Log.getStackTraceString(e));
            }
        } else {
            int backgroundColor = ContextCompat.getColor(context, ResourceIds.color.app_background);
            setStatusBarColorSafe(window, backgroundColor);
            if (navArea != null) {
                navArea.setBackgroundColor(backgroundColor);
            }
        }
        // The insets controller is obtained from navArea, so the icon appearance is updated only
        // when that view is supplied.
        if (navArea != null) {
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(window, navArea);
            windowInsetsController.setAppearanceLightStatusBars(!DarkModeHelper.isNightMode());
        }
    }

    /**
     * Only the title follows the theme. The icon tint stays primary_icon and the background is
     * always transparent.
     */
    public void decorateToolbarWithMain(Toolbar toolbar) {
        int titleColor = ContextCompat.getColor(context, ResourceIds.color.text);
        int tintColor = ContextCompat.getColor(context, ResourceIds.color.primary_icon);
        if (isThemeEnabled()) {
            JSONObject themeJsonObject = loadThemeJson(context);
            if (themeJsonObject != null) {
                try {
                    String tilColorStr = themeJsonObject.optString("navigationBarTintColor");
                    if (!TextUtils.isEmpty(tilColorStr)) {
                        titleColor = Color.parseColor(tilColorStr);
                    }
                } catch (Exception e) {
                    KKDebug.error("decorateToolbar exception " + Log.getStackTraceString(e));
                }
            }
        }

        int backgroundColor = ContextCompat.getColor(context, ResourceIds.color.transparent);
        applyToolbarTheme(toolbar, backgroundColor, titleColor, tintColor);
        if (context instanceof MainActivity) {
            ((MainActivity) context).setupCastButton(tintColor);
        }
    }

    /**
     * Walks only the overflow icon, the direct children, and one level inside ConstraintLayout and
     * ActionMenuView children. Deeper views are not reached. Each drawable gets both a tint and a
     * SRC_ATOP color filter of the same color.
     */
    private void tintToolbar(Toolbar toolbar, int color) {
        Drawable overflowDrawable = toolbar.getOverflowIcon();
        if (overflowDrawable != null) {
            // Drawable 在多个 View 中复用很正常，所以需要先 mutate()，避免和别人的 tint 共享了状态
            overflowDrawable.mutate();
            DrawableCompat.setTint(overflowDrawable, color);
            overflowDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childView = toolbar.getChildAt(i);
            if (childView instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) childView;
                Drawable drawable = imageButton.getDrawable();
                if (drawable != null) {
                    // Drawable 在多个 View 中复用很正常，所以需要先 mutate()，避免和别人的 tint 共享了状态
                    drawable.mutate();
                    DrawableCompat.setTint(drawable, color);
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }
            if (childView instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) childView;
                for (int j = 0; j < constraintLayout.getChildCount(); j++) {
                    View grandChildView = constraintLayout.getChildAt(j);
                    if (grandChildView instanceof AppCompatImageView) {
                        AppCompatImageView imageView = (AppCompatImageView) grandChildView;
                        Drawable drawable = imageView.getDrawable();
                        if (drawable != null) {
                            // Drawable 在多个 View 中复用很正常，所以需要先 mutate()，避免和别人的 tint 共享了状态
                            drawable.mutate();
                            DrawableCompat.setTint(drawable, color);
                            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            }
            if (childView instanceof ActionMenuView) {
                ActionMenuView actionMenuView = (ActionMenuView) childView;

                for (int j = 0; j < actionMenuView.getChildCount(); j++) {
                    View grandChildView = actionMenuView.getChildAt(j);
                    if (grandChildView instanceof ActionMenuItemView) {
                        tintMenuItem((ActionMenuItemView) grandChildView, color);
                    }
                    // Runs for every menu child, whatever its type. tintImageViewById ignores
                    // children that lack these IDs.
                    tintImageViewById(grandChildView, AppResources.Id.view_notification, color);
                    tintImageViewById(grandChildView, AppResources.Id.view_settings, color);
                }
            }
        }

        // Passes the same color to the cast button when this decorator belongs to MainActivity.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setupCastButton(color);
        }
    }

    /**
     * Colors every non-null compound drawable of the menu item, which is where the item's icon is
     * drawn.
     */
    private void tintMenuItem(ActionMenuItemView menuItemView, int color) {
        Drawable[] drawables = menuItemView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                DrawableCompat.setTint(drawable, color);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Returns the title color from the last applyToolbarTheme call, or 0 before any call.
     */
    public int getTitleColor() {
        return toolbarTitleColor;
    }

    /**
     * Returns the background color from the last applyToolbarTheme call, or 0 before any call.
     */
    public int getBackgroundColor() {
        return toolbarBackgroundColor;
    }

    /**
     * Defaults to brivalor_black. getString throws when the key is absent, and the catch keeps the
     * default, as it does for an invalid color.
     */
    public int getStatusBarBackgroundColor() {
        int scrollNavigationBarColor = ContextCompat.getColor(context, ResourceIds.color.brivalor_black);
        JSONObject themeJsonObject = loadThemeJson(context);
        if (themeJsonObject != null) {
            try {
                String barTintColorStr = themeJsonObject.getString("navigationBarBarTintColor");
                if (!TextUtils.isEmpty(barTintColorStr)) {
                    scrollNavigationBarColor = Color.parseColor(barTintColorStr);
                }
            } catch (Exception e) {
                KKDebug.error("decoratedStatusBar exception " + Log.getStackTraceString(e));
            }
        }
        return scrollNavigationBarColor;
    }

    /**
     * Same lookup as getStatusBarBackgroundColor, but the default is app_background. With a theme
     * enabled, the app background equals the toolbar bar tint color.
     */
    public int getAppBackgroundColor() {
        int scrollNavigationBarColor = ContextCompat.getColor(context, ResourceIds.color.app_background);
        JSONObject themeJsonObject = loadThemeJson(context);
        if (themeJsonObject != null) {
            try {
                String barTintColorStr = themeJsonObject.getString("navigationBarBarTintColor");
                if (!TextUtils.isEmpty(barTintColorStr)) {
                    scrollNavigationBarColor = Color.parseColor(barTintColorStr);
                }
            } catch (Exception e) {
                KKDebug.error("decoratedStatusBar exception " + Log.getStackTraceString(e));
            }
        }
        return scrollNavigationBarColor;
    }
}
