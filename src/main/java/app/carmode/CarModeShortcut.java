/*
 * Adds a home-screen shortcut that opens CarModeMainActivity, choosing the mechanism by Android
 * version. addCarModeShortcut is the only public entry: on API 25 and up it looks through the
 * pinned shortcuts for this shortcut's ID and otherwise asks the launcher to pin one through
 * ShortcutManagerCompat, while below API 25 it sends the old install-shortcut broadcast. Both
 * paths use the same label and icon resources and the same launch action, and every call goes
 * through the Context given to the constructor.
 */
package app.carmode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.brivalor.feature.carmode.v4.view.activity.CarModeMainActivity;
import com.brivalor.service.ResourceIds;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class CarModeShortcut {
    /**
     * Serves both as the ID of the shortcut that gets built and as the key for the already-pinned
     * check, so the two stay in step only while they share this value.
     */
    private final String shortcutId = "static_carmode";
    /**
     * Broadcast action that launchers handle to add a shortcut on versions without
     * ShortcutManager; it carries its data in the shortcut.NAME, ICON_RESOURCE and INTENT extras.
     */
    private final String installShortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";

    private Context context;

    public CarModeShortcut(@NonNull Context context) {
        this.context = context;
    }

    // On API 25+ asks the launcher to pin the shortcut, unless it is already pinned.
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void requestPinnedShortcut() {
        // If the service comes back null, the duplicate check is skipped and the pin request still
        // goes ahead.
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

        if (shortcutManager != null) {
            List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
            for (int i = 0; i < pinnedShortcuts.size(); i++) {
                // When the ID matches, the user gets an already-exists toast and no second pin
                // request is sent.
                if (shortcutId.equals(pinnedShortcuts.get(i).getId())) {
                    Toast.makeText(context, context.getString(ResourceIds.StringIds.car_mode_shortcut_already_exists),  Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Check if launcher support request code.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // The platform rejects shortcut intents that have no action, so the action must be set
            // before the intent goes into the builder.
            Intent pinShortcutIntent = new Intent(context, CarModeMainActivity.class);
            pinShortcutIntent.setAction("com.brivalor.carmode");

            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, shortcutId)
                    .setShortLabel(context.getString(ResourceIds.StringIds.car_mode))
                    .setLongLabel(context.getString(ResourceIds.StringIds.car_mode))
                    .setIntent(pinShortcutIntent)
                    .setIcon(IconCompat.createWithResource(context, AppResources.Drawable2.ic_shortcuts_carmode_48))
                    .build();
            // With a null callback, no result comes back when the user accepts or declines, and
            // unlike the legacy path no confirmation toast appears; when pinning is unsupported,
            // the method ends without showing anything.
            ShortcutManagerCompat.requestPinShortcut(context, info, null);
        }
    }
    //Android 7.1以下的匯入捷徑
    private void installLegacyShortcut() {
        Intent shortcutIntent = new Intent(installShortcutAction);
        shortcutIntent.putExtra("android.intent.extra.shortcut.NAME",
                context.getString(ResourceIds.StringIds.car_mode));

        Intent.ShortcutIconResource shortcutIconResource = Intent.ShortcutIconResource.fromContext(context, AppResources.Drawable2.ic_shortcuts_carmode_48);
        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", shortcutIconResource);
        // Asks the launcher not to add another copy if one is already there; whether it complies
        // is up to the launcher.
        shortcutIntent.putExtra("duplicate", false);

        Intent carModeIntent = new Intent();
        carModeIntent.setAction("com.brivalor.carmode");
        carModeIntent.setClass(context, CarModeMainActivity.class);
        carModeIntent.setData(Uri.parse("launch_car_mode_shortcut"));
        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", carModeIntent);

        // The broadcast returns no result, so the toast after it shows success whether or not a
        // launcher actually added the shortcut.
        context.sendBroadcast(shortcutIntent);
        Toast.makeText(context, context.getString(ResourceIds.StringIds.car_mode_shortcut_added), Toast.LENGTH_SHORT).show();
    }

    public void addCarModeShortcut() {
        // API 25 (7.1) is where ShortcutManager appears, so requestPinnedShortcut must not run
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            requestPinnedShortcut();
        } else {
            installLegacyShortcut();
        }
    }

}
