package app.menu;

import com.brivalor.feature.carmode.model.object.CarModeItem;

/**
 * Car-mode entry row: a type, its title and its icon resource.
 */
public class CarModeEntryItem extends CarModeItem {
    public int type;

    public String title;

    public int iconRes;

    public CarModeEntryItem(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }
}
