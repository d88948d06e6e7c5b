/*
 * Car-mode list item with a type code, title and icon resource; IconType holds codes 0, 1 and 2,
 * which the constructor stores without checking.
 */
package app.menu;

import com.brivalor.feature.carmode.model.object.CarModeItem;

public class IconRow extends CarModeItem {
    public static class IconType {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    public int type;

    public String title;

    public int iconRes;

    public IconRow(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }
}
