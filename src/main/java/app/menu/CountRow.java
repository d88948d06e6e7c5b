/*
 * Car-mode list item holding a type code, title, icon resource and count, all set by the
 * constructor; CountType lists the codes -1, 0 and 1, which are not checked.
 */
package app.menu;

import com.brivalor.feature.carmode.model.object.CarModeItem;

public class CountRow extends CarModeItem {
    public static class CountType {
        public static final int VALUE_MINUS_1 = -1;
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
    }

    public int type;

    public String title;

    public int iconRes;

    public int count;

    public CountRow(int type, String title, int iconRes, int count) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.count = count;
    }
}
