/*
 * Groups static UI helpers: turning a Palette into GradientDrawables, shortening large counts to
 * k, K or M text, writing an Intent as readable text, pluralising a track count, and checking
 * whether an activity or context is still usable. The palette methods pick muted swatches when a
 * muted colour exists and vibrant ones otherwise, and every gradient goes through
 * createGradientDrawable as a top-left to bottom-right linear rectangle.
 */
package com.brivalor.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;

import com.brivalor.service.ResourceIds;

public class UiHelper {
    public static void setPaletteImageBackground(Palette palette, ImageView imageView) {
        if (palette == null || imageView == null) {
            return;
        }

        GradientDrawable gradientDrawable = createGradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                getPaletteGradientColors(palette));

        // Sets the three-stop gradient as the image content, not as the view background.
        imageView.setImageDrawable(gradientDrawable);
    }

    public static void setPaletteBackground(Palette palette, View view) {
        if (palette == null || view == null) {
            return;
        }
        int[] colors;
        // A muted colour equal to the gray fallback is read as no muted swatch, and the vibrant
        // pair is used instead.
        if (palette.getMutedColor(0xFF888888) != 0xFF888888) {
            colors = new int[]{
                    palette.getMutedColor(0xFF888888),
                    palette.getLightMutedColor(0xFFCCCCCC)
            };
        } else {
            colors = new int[]{
                    palette.getVibrantColor(0xFF888888),
                    palette.getLightVibrantColor(0xFFCCCCCC)
            };
        }
        // Uses only two stops here, unlike the three from getPaletteGradientColors.
        GradientDrawable shapeDrawable = createGradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        view.setBackground(shapeDrawable);
    }

    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation orientation, @NonNull int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * Format the count of followers/likes.
     * - Count less than 1000
     * ==> just return the count
     * - Count more than 1000 but less than 10000
     * ==> '1.9k' something like that
     * - Count more than 10000
     * ==> '50k' something like that
     *
     * @param count followers/likes count
     * @return String
     */
    public static String formatCount(int count) {
        // Negative counts show as 0.
        if (count < 0) {
            return String.valueOf(0);
        } else if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 10000) {
            // Truncates to one decimal: 1950 gives 1 and 950, so 1.9k, while 1050 has a remainder
            // under 100 and gives 1k.
            int previous = count / 1000;
            int rear = count % 1000;
            if (rear < 100) {
                return String.valueOf(previous + "k");
            } else {
                return String.valueOf(previous + "." + rear / 100) + "k";
            }
        } else if (count < 1000000) {
            // From 10000 up there is no decimal: 50500 gives 50k.
            int previous = count / 1000;
            return String.valueOf(previous) + "k";
        } else {
            // Counts of a million or more are capped at the text 999k.
            return "999k";
        }
    }

    public static String formatLongCount(long count) {
        // Zero and negatives give 0; unlike formatCount, the suffixes are upper case.
        if (count <= 0) {
            return String.valueOf(0);
        } else if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            // One truncated decimal up to a million: 12345 gives 12 and 345, so 12.3K, and 1000 to
            // 1099 give 1K.
            long previous = count / 1000;
            long rear = count % 1000;
            if (rear < 100) {
                return previous + "K";
            } else {
                return previous + "." + rear / 100 + "K";
            }
        } else if (count < 1000000000) {
            // Millions: 1500000 gives 1 and 500000, so 1.5M; remainders under 100000 drop the
            // decimal.
            long previous = count / 1000000;
            long rear = count % 1000000;
            if (rear < 100000) {
                return previous + "M";
            } else {
                return previous + "." + rear / 100000 + "M";
            }
        } else {
            // A billion or more is capped at 999M.
            return "999M";
        }
    }

    public static int[] getPaletteGradientColors(Palette palette) {
        int[] colors;
        // Returns dark, normal and light stops; gray fallbacks fill any swatch the chosen family
        // lacks.
        if (palette.getMutedColor(0xFF888888) != 0xFF888888) {
            colors = new int[]{
                    palette.getDarkMutedColor(0xFF444444),
                    palette.getMutedColor(0xFF888888),
                    palette.getLightMutedColor(0xFFCCCCCC)
            };
        } else {
            colors = new int[]{
                    palette.getDarkVibrantColor(0xFF444444),
                    palette.getVibrantColor(0xFF888888),
                    palette.getLightVibrantColor(0xFFCCCCCC)
            };
        }
        return colors;
    }

    public static String intentToString(Intent intent) {
        StringBuilder stringBuilder = new StringBuilder();
        if (intent == null) {
            // A null intent yields the bare word Null instead of the section layout.
            return "Null";
        }
        stringBuilder.append("\n[Action] : \n");
        stringBuilder.append("  - ").append(intent.getAction()).append("\n");
        stringBuilder.append("[Flag] : \n");
        // Flags print in hex without leading zeros.
        stringBuilder.append("  - 0x").append(Integer.toHexString(intent.getFlags())).append("\n");
        // The Category section is left out entirely when the intent has no categories.
        if (intent.getCategories() != null) {
            stringBuilder.append("[Category] : \n");
            for (String string : intent.getCategories()) {
                stringBuilder.append("  - ").append(string).append("\n");
            }
        }
        stringBuilder.append("[Package] : \n");
        stringBuilder.append("  - ").append(intent.getPackage()).append("\n");
        stringBuilder.append("[Data] : \n");
        stringBuilder.append("  - ").append(intent.getDataString()).append("\n");
        stringBuilder.append("[Extra] : \n");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Each extra prints as key_Type : value, with Null for both the type and the value
                // of a null entry.
                stringBuilder
                        .append("  - (").append(key)
                        .append("_").append((bundle.get(key) != null) ? bundle.get(key).getClass().getSimpleName() : "Null")
                        .append(" : ").append((bundle.get(key) != null) ? bundle.get(key).toString() : "Null")
                        .append(")").append("\n");
            }
        } else {
            // No trailing newline follows this line, unlike every other entry.
            stringBuilder.append("  - null");
        }
        return stringBuilder.toString();
    }

    public static String formatTrackCount(Context context, int trackCounts) {
        // Only counts above 1 take the plural; 0 and 1 use the singular string.
        String songWord = context.getString(trackCounts > 1 ? ResourceIds.StringIds.songs : ResourceIds.StringIds.song);
        return trackCounts + " " + songWord;
    }

    public static boolean isActivityAlive(Activity activity) {
        // A null activity counts as not alive, since both checks treat null as finishing and
        // destroyed.
        return !isActivityFinishing(activity) && !isActivityDestroyed(activity);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        // The Activity checks must come before the ContextWrapper one, because an Activity is
        // itself a ContextWrapper.
        if (context instanceof FragmentActivity) {
            return isActivityDestroyed((FragmentActivity)context);
        }
        if (context instanceof Activity) {
            return isActivityDestroyed((Activity)context);
        }
        if (context instanceof ContextWrapper) {
            // Unwraps wrapper layers until an Activity or a non-wrapper base is reached; a base
            // that is neither counts as not destroyed.
            return isContextDestroyed(((ContextWrapper) context).getBaseContext());
        }
        return false;
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }
}
