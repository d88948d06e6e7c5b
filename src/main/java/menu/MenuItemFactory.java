/*
 * Builds menu row objects from integer type codes, each pairing a label read from string resources
 * through the stored Context with a drawable id. Each of the three creators maps a small set of
 * codes to concrete rows. Unknown codes get a placeholder row with an empty label and a zero icon
 * instead of null, so callers can use the result without a null check.
 */
package menu;

import android.content.Context;

import com.brivalor.service.ResourceIds;

import app.menu.IconRow;
import app.menu.CarModeEntryItem;
import app.menu.CountRow;

public class MenuItemFactory {
    /**
     * Used only to resolve string resources, and held for the factory's whole lifetime.
     */
    private Context context;

    public MenuItemFactory(Context context) {
        this.context = context;
    }

    /**
     * Code 1 gives the phone-mode row and code 2 the quit row. Any other code yields a row typed 0
     * with empty text.
     */
    public IconRow createActionItem(int itemType) {
        switch (itemType) {
            case 1:
                return new IconRow(itemType, context.getString(ResourceIds.Strings.switch_to_phone_mode), ResourceIds.Drawables.ic_phone_mode_44_text);
            case 2:
                return new IconRow(itemType, context.getString(ResourceIds.Strings.quit_brivalor), ResourceIds.Drawables.ic_quit_44_text);
            default:
                return new IconRow(0, "", 0);
        }
    }

    /**
     * Codes 1, 2 and 3 map to my playlists, recommended and charts. Any other code falls back to a
     * type-0 row with no label or icon.
     */
    public CarModeEntryItem createEntryItem(int type) {
        switch (type) {
            case 2:
                return new CarModeEntryItem(type, context.getString(ResourceIds.Strings.recommend_playlist), ResourceIds.Drawables.ic_recommend_44_text);
            case 1:
                return new CarModeEntryItem(type, context.getString(ResourceIds.Strings.my_playlists), ResourceIds.Drawables.ic_my_playlist_44_text);
            case 3:
                return new CarModeEntryItem(type, context.getString(ResourceIds.Strings.charts), ResourceIds.Drawables.ic_chart_44_text);
            default:
                return new CarModeEntryItem(0, "", 0);
        }
    }

    /**
     * The count is passed through only for codes 0 and 1. Other codes get type -1 and count 0, so
     * the placeholder cannot be confused with the valid type 0.
     */
    public CountRow createLibraryItem(int type, int count) {
        switch (type) {
            case 0:
                return new CountRow(type, context.getString(ResourceIds.Strings.offline_tracks), ResourceIds.Drawables.ic_downloaded_44_text, count);
            case 1:
                return new CountRow(type, context.getString(ResourceIds.Strings.collected_songs_title), ResourceIds.Drawables.ic_collect_44_text, count);
            default:
                return new CountRow(-1, "", 0, 0);
        }
    }
}
